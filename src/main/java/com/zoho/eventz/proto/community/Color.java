/*
 * Holds a colour whose content this code never reads: decoding sends every tag to the unknown
 * fields, and encoding writes those same bytes back. Equality and hashing go by those bytes alone,
 * and toString shows none of them.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * A colour. The code reads no field of it; its bytes are kept as unknown fields.
 */
public final class Color extends Message<Color, Color.Builder> {
  public static final ProtoAdapter<Color> ADAPTER = new ProtoAdapter_Color();

  public static final long serialVersionUID = 0L;

  public Color() {
    this(ByteString.EMPTY);
  }

  public Color(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Color)) return false;
    // Two colours are equal only when their unknown-field bytes match exactly.
    return unknownFields().equals(((Color) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash comes from the unknown bytes; a result of 0 is recomputed on each call, since 0
      // marks the cached value as unset.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Always the same text, whatever bytes the colour holds.
    return "Color{}";
  }

  public static final class Builder extends Message.Builder<Color, Builder> {
    @Override
    public Color build() {
      return new Color(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Color extends ProtoAdapter<Color> {
    ProtoAdapter_Color() {
      super(FieldEncoding.LENGTH_DELIMITED, Color.class);
    }

    @Override
    public int encodedSize(Color value) {
      // The size is just the unknown bytes; an empty colour encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Color value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Color decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No tag is recognised, so each field read is handed to LogMessageBuilder.readUnknownField.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Color redact(Color value) {
      // Clearing the unknown fields leaves nothing, so a redacted colour is empty and encodes to 0
      // bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
