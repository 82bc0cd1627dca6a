/*
 * Message with no declared fields. Every tag it reads goes to the unknown-field path, and encode
 * writes those bytes back, so the content passes through unchanged. equals and hashCode depend
 * only on those bytes, while toString prints a fixed text whatever they hold.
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
 * The site navigation bar. The code reads no field of it; its bytes are kept as unknown fields.
 */
public final class NavBar extends Message<NavBar, NavBar.Builder> {
  public static final ProtoAdapter<NavBar> ADAPTER = new ProtoAdapter_NavBar();

  public static final long serialVersionUID = 0L;

  public NavBar() {
    // An empty NavBar; encoding it writes nothing.
    this(ByteString.EMPTY);
  }

  public NavBar(ByteString unknownFields) {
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
    if (!(other instanceof NavBar)) return false;
    // Two NavBars are equal exactly when their unrecognised bytes match.
    return unknownFields().equals(((NavBar) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Depends on nothing but the unknown bytes, matching equals; it is cached in the inherited
      // field, as in the other messages.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fixed text, so two NavBars with different bytes print the same.
    return "NavBar{}";
  }

  public static final class Builder extends Message.Builder<NavBar, Builder> {
    @Override
    public NavBar build() {
      return new NavBar(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NavBar extends ProtoAdapter<NavBar> {
    ProtoAdapter_NavBar() {
      super(FieldEncoding.LENGTH_DELIMITED, NavBar.class);
    }

    @Override
    public int encodedSize(NavBar value) {
      // Equals the byte count written by encode, which a parent uses as the length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NavBar value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NavBar decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no known tags there is no switch: every field is handed on with its peeked encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NavBar redact(NavBar value) {
      // Clearing the unknown fields leaves the builder empty, so the redacted copy holds no
      // content.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
