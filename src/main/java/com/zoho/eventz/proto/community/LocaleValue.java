/*
 * Holds one language's version of a text as two optional strings, a language id under tag 1 and
 * the text under tag 2, and moves it to and from protobuf bytes through Wire. Unknown tags are
 * kept and written back after the two strings. LocalizedString stores a list of these under its
 * own tag 1.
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

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * The value of a text in one language.
 */
public final class LocaleValue extends Message<LocaleValue, LocaleValue.Builder> {
  public static final ProtoAdapter<LocaleValue> ADAPTER = new ProtoAdapter_LocaleValue();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String languageId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  public LocaleValue(String languageId, String value) {
    this(languageId, value, ByteString.EMPTY);
  }

  /**
   * Either string may be null, meaning absent: encoding writes no tag for it, and equality treats
   * two nulls as equal.
   */
  public LocaleValue(String languageId, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.languageId = languageId;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.languageId = languageId;
    builder.value = value;
    // Keeps the unknown bytes, so a message rebuilt from this builder still carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocaleValue)) return false;
    LocaleValue o = (LocaleValue) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(languageId, o.languageId)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Adds the language id's hash and multiplies by 37 before adding the text's hash; nulls add
      // 0, so with both null the result is the seed times 37.
      result = (result + (languageId != null ? languageId.hashCode() : 0)) * 37;
      result = result + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null strings appear in the text.
    if (languageId != null) builder.append(", languageId=").append(languageId);
    if (value != null) builder.append(", value=").append(value);
    return LogMessageBuilder.finishToString(builder, 0, 2, "LocaleValue{", '}');
  }

  public static final class Builder extends Message.Builder<LocaleValue, Builder> {
    public String languageId;

    public String value;

    /**
     * Setters return the builder so calls can be chained.
     */
    public Builder languageId(String languageId) {
      this.languageId = languageId;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public LocaleValue build() {
      return new LocaleValue(languageId, value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LocaleValue extends ProtoAdapter<LocaleValue> {
    ProtoAdapter_LocaleValue() {
      super(FieldEncoding.LENGTH_DELIMITED, LocaleValue.class);
    }

    @Override
    public int encodedSize(LocaleValue value) {
      // For languageId "en" and value "hi", each string costs 1 key byte, 1 length byte and 2
      // bytes of text, so 4 + 4 = 8, plus the unknown bytes.
      return (value.languageId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.languageId) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocaleValue value) throws IOException {
      // The language id is written before the value, and the unknown bytes last.
      if (value.languageId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.languageId);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocaleValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; if tag 1 or 2 appears twice, the later string replaces the
      // earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.languageId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is passed, with its wire encoding, to
          // LogMessageBuilder.readUnknownField.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LocaleValue redact(LocaleValue value) {
      // Both strings are kept; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
