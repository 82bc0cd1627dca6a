/*
 * Holds a text in several languages as a list of LocaleValue entries under repeated tag 1, and
 * moves it to and from protobuf bytes through Wire. Decoding appends each tag-1 entry in the order
 * read. Encoding writes the list back in that order, each entry as its own tag-1 field, followed
 * by any unknown bytes. The message keeps an immutable copy of its list, while Builder and
 * newBuilder work on a mutable one.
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
import java.util.List;

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * A text in several languages.
 */
public final class LocalizedString extends Message<LocalizedString, LocalizedString.Builder> {
  public static final ProtoAdapter<LocalizedString> ADAPTER = new ProtoAdapter_LocalizedString();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.LocaleValue#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LocaleValue> localeValues;

  public LocalizedString(List<LocaleValue> localeValues) {
    this(localeValues, ByteString.EMPTY);
  }

  public LocalizedString(List<LocaleValue> localeValues, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an immutable list means later changes to the list passed in do not reach this
    // message.
    this.localeValues = Internal.immutableCopyOf("localeValues", localeValues);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits through the builder leave this message unchanged.
    builder.localeValues = Internal.copyOf("localeValues", localeValues);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalizedString)) return false;
    LocalizedString o = (LocalizedString) other;
    // Lists compare in order, so the same entries in another order make a different message.
    return unknownFields().equals(o.unknownFields())
        && localeValues.equals(o.localeValues);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = result + localeValues.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text.
    if (!localeValues.isEmpty()) builder.append(", localeValues=").append(localeValues);
    return LogMessageBuilder.finishToString(builder, 0, 2, "LocalizedString{", '}');
  }

  public static final class Builder extends Message.Builder<LocalizedString, Builder> {
    public List<LocaleValue> localeValues = Internal.newMutableList();

    public Builder localeValues(List<LocaleValue> localeValues) {
      // The list is checked for null entries, then stored as given rather than copied; build makes
      // the copy.
      Internal.checkElementsNotNull(localeValues);
      this.localeValues = localeValues;
      return this;
    }

    @Override
    public LocalizedString build() {
      return new LocalizedString(localeValues, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LocalizedString extends ProtoAdapter<LocalizedString> {
    ProtoAdapter_LocalizedString() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalizedString.class);
    }

    @Override
    public int encodedSize(LocalizedString value) {
      // For one entry with languageId "en" and value "hi", the entry is 8 bytes, plus 1 key byte
      // and 1 length byte, 10 in all; an empty list adds 0.
      return LocaleValue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.localeValues)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalizedString value) throws IOException {
      LocaleValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.localeValues);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalizedString decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field adds one entry, so duplicates are kept and the order follows the
          // bytes.
          case 1: builder.localeValues.add(LocaleValue.ADAPTER.decode(reader)); break;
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
    public LocalizedString redact(LocalizedString value) {
      Builder builder = value.newBuilder();
      // Each entry is redacted through LocaleValue's adapter before the unknown fields are
      // dropped.
      Internal.redactElements(builder.localeValues, LocaleValue.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
