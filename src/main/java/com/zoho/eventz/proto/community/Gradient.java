/*
 * Holds a gradient as opaque bytes: no tag is known, so decoding stores every field as unknown and
 * encoding writes those bytes back unchanged. Equality and the hash depend only on those bytes,
 * and the text form never shows them.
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
 * A gradient. The code reads no field of it; its bytes are kept as unknown fields.
 */
public final class Gradient extends Message<Gradient, Gradient.Builder> {
  public static final ProtoAdapter<Gradient> ADAPTER = new ProtoAdapter_Gradient();

  public static final long serialVersionUID = 0L;

  public Gradient() {
    this(ByteString.EMPTY);
  }

  /**
   * The given bytes become the whole content of the gradient.
   */
  public Gradient(ByteString unknownFields) {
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
    if (!(other instanceof Gradient)) return false;
    // Equal only when the unknown bytes match byte for byte.
    return unknownFields().equals(((Gradient) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Derived from the unknown bytes; since 0 marks the cache as unset, a hash of 0 is
      // recomputed on every call.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    return "Gradient{}";
  }

  public static final class Builder extends Message.Builder<Gradient, Builder> {
    @Override
    public Gradient build() {
      return new Gradient(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Gradient extends ProtoAdapter<Gradient> {
    ProtoAdapter_Gradient() {
      super(FieldEncoding.LENGTH_DELIMITED, Gradient.class);
    }

    @Override
    public int encodedSize(Gradient value) {
      // An empty gradient has size 0; otherwise the size is the count of unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Gradient value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Gradient decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag, whatever its number, goes to LogMessageBuilder.readUnknownField with its wire
      // encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Gradient redact(Gradient value) {
      // All content is unknown, so clearing it yields an empty gradient.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
