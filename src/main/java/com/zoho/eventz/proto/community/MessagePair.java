/*
 * Carries one translation entry as a protobuf message made of a string id, a string key and a
 * LocalizedString value, all three marked required. Builder.build() rejects any missing field.
 * ProtoAdapter_MessagePair.decode builds through the same method, so a stream lacking any of tags
 * 1 to 3 fails to decode. Because build() guarantees non-null fields, equals, hashCode, toString
 * and the adapter use those fields without null checks.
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
 * Translation key paired with its localized value.
 */
public final class MessagePair extends Message<MessagePair, MessagePair.Builder> {
  public static final ProtoAdapter<MessagePair> ADAPTER = new ProtoAdapter_MessagePair();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String key;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LocalizedString value;

  /**
   * Keeps no unknown fields. Unlike build(), this constructor does no required-field check.
   */
  public MessagePair(String id, String key, LocalizedString value) {
    this(id, key, value, ByteString.EMPTY);
  }

  public MessagePair(String id, String key, LocalizedString value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.key = key;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.key = key;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessagePair)) return false;
    MessagePair o = (MessagePair) other;
    // Unknown bytes are compared first. The three fields are then compared with plain equals,
    // since build() never leaves them null.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && key.equals(o.key)
        && value.equals(o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed.
      // The id and key are folded in through LogMessageBuilder.combineHash, and value's hash is
      // added last.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = LogMessageBuilder.combineHash(id, result, 37);
      result = LogMessageBuilder.combineHash(key, result, 37) + value.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field is printed unconditionally because required fields are expected to be set. The
    // result is then handed to finishToString with the MessagePair{ prefix.
    final StringBuilder builder = LogMessageBuilder.newStringBuilder(", id=").append(id).append(", key=").append(key).append(", value=").append(value);
    return LogMessageBuilder.finishToString(builder, 0, 2, "MessagePair{", '}');
  }

  public static final class Builder extends Message.Builder<MessagePair, Builder> {
    public String id;

    public String key;

    public LocalizedString value;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(LocalizedString value) {
      this.value = value;
      return this;
    }

    @Override
    public MessagePair build() {
      // Any null required field makes build() throw the exception returned by
      // Internal.missingRequiredFields, which receives each value paired with its field name.
      if (id == null
          || key == null
          || value == null) {
        throw Internal.missingRequiredFields(id, "id", key, "key", value, "value");
      }
      return new MessagePair(id, key, value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MessagePair extends ProtoAdapter<MessagePair> {
    public ProtoAdapter_MessagePair() {
      super(FieldEncoding.LENGTH_DELIMITED, MessagePair.class);
    }

    @Override
    public int encodedSize(MessagePair value) {
      // No null checks are made here: all three tags are always sized, just as encode always
      // writes them, so the two stay in step.
      return STRING.encodedSizeWithTag(1, value.id)
          + STRING.encodedSizeWithTag(2, value.key)
          + LocalizedString.ADAPTER.encodedSizeWithTag(3, value.value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessagePair value) throws IOException {
      STRING.encodeWithTag(writer, 1, value.id);
      STRING.encodeWithTag(writer, 2, value.key);
      LocalizedString.ADAPTER.encodeWithTag(writer, 3, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessagePair decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Required fields may arrive in any order. Their presence is only checked when build() runs
      // after the last tag, so a missing id, key or value throws there.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(STRING.decode(reader)); break;
          case 2: builder.key(STRING.decode(reader)); break;
          case 3: builder.value(LocalizedString.ADAPTER.decode(reader)); break;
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
    public MessagePair redact(MessagePair value) {
      Builder builder = value.newBuilder();
      // Only the nested value is redacted, while id and key are kept as they are and unknown bytes
      // are dropped. value needs no null check because the input was built with it set.
      builder.value = LocalizedString.ADAPTER.redact(builder.value);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
