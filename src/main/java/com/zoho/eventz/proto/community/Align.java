/*
 * A protobuf message with no declared fields, so an Align carries only the unknown fields it was
 * decoded or built with. Its nested TYPE enum maps LEFT, RIGHT and CENTER to wire values 0, 1 and
 * 2. ProtoAdapter_Align decodes by passing every tag to the unknown-field reader and encodes by
 * writing those saved bytes back. The Builder assembles those bytes into a new instance.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class Align extends Message<Align, Align.Builder> {
  public static final ProtoAdapter<Align> ADAPTER = new ProtoAdapter_Align();

  public static final long serialVersionUID = 0L;

  public Align() {
    super(ADAPTER, ByteString.EMPTY);
  }

  public Align(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over lets a copy made through the builder re-encode the same
    // bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Any two Align instances compare equal, so hashCode is the same for all of them.
    return other instanceof Align;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On the empty builder, replace(0, 2, ...) simply inserts the prefix, so the result is always
    // Align{}.
    builder.replace(0, 2, "Align{");
    builder.append('}');
    return builder.toString();
  }

  public static final class Builder extends Message.Builder<Align, Builder> {
    @Override
    public Align build() {
      return new Align(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Align extends ProtoAdapter<Align> {
    public ProtoAdapter_Align() {
      super(FieldEncoding.LENGTH_DELIMITED, Align.class);
    }

    @Override
    public Align decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of the message; with no known tags, every field
      // takes the unknown path.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Align value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Align value) {
      // The size is just the saved byte count, matching what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public Align redact(Align value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves an Align with no content at all.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum TYPE implements WireEnum {
    LEFT(0),

    RIGHT(1),

    CENTER(2);

    public static final ProtoAdapter<TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(TYPE.class);

    public final int value;

    private TYPE(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static TYPE fromValue(int value) {
      switch (value) {
        case 0: return LEFT;
        case 1: return RIGHT;
        case 2: return CENTER;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
