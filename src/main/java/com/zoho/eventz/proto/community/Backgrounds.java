/*
 * Protobuf message holding two optional Background values, a default one and a mobile one, plus
 * any unknown fields. Instances are immutable: changes go through newBuilder, which copies every
 * field into a Builder whose setters chain, and build creates a fresh message.
 * ProtoAdapter_Backgrounds reads fields by tag into a Builder and writes each non-null field under
 * its tag, followed by the unknown bytes. It also computes a size that mirrors that write.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class Backgrounds extends Message<Backgrounds, Backgrounds.Builder> {
  public static final ProtoAdapter<Backgrounds> ADAPTER = new ProtoAdapter_Backgrounds();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Background#ADAPTER"
  )
  public final Background defaultBg;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Background#ADAPTER"
  )
  public final Background defaultMobileBg;

  public Backgrounds(Background defaultBg, Background defaultMobileBg) {
    this(defaultBg, defaultMobileBg, ByteString.EMPTY);
  }

  /**
   * Both fields may be null; the unknown-field bytes are kept so that re-encoding writes back data
   * this class does not model.
   */
  public Backgrounds(Background defaultBg, Background defaultMobileBg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.defaultBg = defaultBg;
    this.defaultMobileBg = defaultMobileBg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.defaultBg = defaultBg;
    builder.defaultMobileBg = defaultMobileBg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Backgrounds)) return false;
    Backgrounds o = (Backgrounds) other;
    // Unknown fields take part in equality, so two messages with the same backgrounds but
    // different extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(defaultBg, o.defaultBg)
        && Internal.equals(defaultMobileBg, o.defaultMobileBg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The computed hash is cached in the inherited hashCode field; a result that happens to be 0
    // is recomputed on each call.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37) + (defaultBg != null ? defaultBg.hashCode() : 0);
      // Each step multiplies by 37 and adds the next field's hash, and a null field adds 0. For
      // example, with a null defaultMobileBg the result is just the first step's value times 37.
      result = result * 37 + (defaultMobileBg != null ? defaultMobileBg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and finishToString gets the range 0 to
    // 2, the width of that separator.
    if (defaultBg != null) builder.append(", defaultBg=").append(defaultBg);
    if (defaultMobileBg != null) builder.append(", defaultMobileBg=").append(defaultMobileBg);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Backgrounds{", '}');
  }

  public static final class Builder extends Message.Builder<Backgrounds, Builder> {
    public Background defaultBg;

    public Background defaultMobileBg;

    public Builder() {
    }

    public Builder defaultBg(Background defaultBg) {
      this.defaultBg = defaultBg;
      return this;
    }

    public Builder defaultMobileBg(Background defaultMobileBg) {
      this.defaultMobileBg = defaultMobileBg;
      return this;
    }

    @Override
    public Backgrounds build() {
      return new Backgrounds(defaultBg, defaultMobileBg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Backgrounds extends ProtoAdapter<Backgrounds> {
    public ProtoAdapter_Backgrounds() {
      super(FieldEncoding.LENGTH_DELIMITED, Backgrounds.class);
    }

    @Override
    public Backgrounds decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.defaultBg(Background.ADAPTER.decode(reader)); break;
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.defaultMobileBg(Background.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are handed, with the builder and their peeked encoding, to
            // readUnknownField.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Backgrounds value) throws IOException {
      if (value.defaultBg != null) Background.ADAPTER.encodeWithTag(writer, 1, value.defaultBg);
      if (value.defaultMobileBg != null) Background.ADAPTER.encodeWithTag(writer, 2, value.defaultMobileBg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Backgrounds value) {
      // Must add up to exactly what encode writes: each null field adds 0, and the same fields are
      // skipped in both.
      return (value.defaultBg != null ? Background.ADAPTER.encodedSizeWithTag(1, value.defaultBg) : 0)
          + (value.defaultMobileBg != null ? Background.ADAPTER.encodedSizeWithTag(2, value.defaultMobileBg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Backgrounds redact(Backgrounds value) {
      Builder builder = value.newBuilder();
      // Nested backgrounds are redacted through their own adapter; null ones stay null.
      if (builder.defaultBg != null) builder.defaultBg = Background.ADAPTER.redact(builder.defaultBg);
      if (builder.defaultMobileBg != null) builder.defaultMobileBg = Background.ADAPTER.redact(builder.defaultMobileBg);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
