/*
 * Holds a link's properties as opaque bytes: no tag is recognised when decoding, so every field is
 * stored as unknown, and encoding writes those bytes back as read. Equality and hashing depend on
 * those bytes alone, and toString shows none of them.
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
 * Properties of a link. The code reads no field of it; its bytes are kept as unknown fields.
 */
public final class LinkProperties extends Message<LinkProperties, LinkProperties.Builder> {
  public static final ProtoAdapter<LinkProperties> ADAPTER = new ProtoAdapter_LinkProperties();

  public static final long serialVersionUID = 0L;

  /**
   * An instance with no bytes, which encodes to 0 bytes.
   */
  public LinkProperties() {
    this(ByteString.EMPTY);
  }

  public LinkProperties(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // The builder starts with this message's bytes, so building it unchanged gives an equal
    // message.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkProperties)) return false;
    // Compares the unknown bytes only.
    return unknownFields().equals(((LinkProperties) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Taken from the unknown bytes; a hash of 0 is recomputed on each call because 0 means not
      // yet cached.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    return "LinkProperties{}";
  }

  public static final class Builder extends Message.Builder<LinkProperties, Builder> {
    @Override
    public LinkProperties build() {
      return new LinkProperties(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkProperties extends ProtoAdapter<LinkProperties> {
    ProtoAdapter_LinkProperties() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkProperties.class);
    }

    @Override
    public int encodedSize(LinkProperties value) {
      // Exactly the length of the unknown bytes that encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkProperties value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkProperties decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // All fields go to LogMessageBuilder.readUnknownField, each with the wire encoding peeked
      // for it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LinkProperties redact(LinkProperties value) {
      // Nothing known remains after the unknown fields are cleared, so the result is empty.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
