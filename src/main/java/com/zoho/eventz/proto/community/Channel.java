/*
 * An immutable protobuf message for a channel, built with the Wire library: nine tagged fields, of
 * which only description is optional. Instances are made through Builder, whose build() rejects
 * any missing required field; ProtoAdapter_Channel turns instances into bytes and back. Decoding
 * fills a Builder tag by tag and finishes with build(), so the required-field check also applies
 * to parsed input. Tags the schema does not know are carried in the unknownFields bytes, which
 * encode writes back after the known fields.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class Channel extends Message<Channel, Channel.Builder> {
  /**
   * The constructor passes this adapter to super, so it is declared before the other statics and
   * is set before any instance is created.
   */
  public static final ProtoAdapter<Channel> ADAPTER = new ProtoAdapter_Channel();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  /**
   * BUILT_IN is the enum constant with wire value 0.
   */
  public static final ChannelType DEFAULT_TYPE = ChannelType.BUILT_IN;

  public static final String DEFAULT_WMSCHATID = "";

  public static final String DEFAULT_CREATEDBY = "";

  public static final String DEFAULT_LASTUPDATEDBY = "";

  public static final String DEFAULT_CREATEDTIME = "";

  public static final String DEFAULT_LASTUPDATEDTIME = "";

  /**
   * REQUIRED is enforced only by Builder.build(), which throws while this is null; the public
   * constructors accept whatever they are given.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LocalizedString name;

  /**
   * The only optional field: equals uses a null-tolerant comparison, hashCode adds 0, toString
   * skips it, and encode writes nothing for it while it is null.
   */
  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER"
  )
  public final LocalizedString description;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Channel$ChannelType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ChannelType type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String wmsChatId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String createdBy;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String lastUpdatedBy;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String createdTime;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String lastUpdatedTime;

  public Channel(String id, LocalizedString name, LocalizedString description, ChannelType type,
      String wmsChatId, String createdBy, String lastUpdatedBy, String createdTime,
      String lastUpdatedTime) {
    // With ByteString.EMPTY the message carries no unknown fields.
    this(id, name, description, type, wmsChatId, createdBy, lastUpdatedBy, createdTime, lastUpdatedTime, ByteString.EMPTY);
  }

  public Channel(String id, LocalizedString name, LocalizedString description, ChannelType type,
      String wmsChatId, String createdBy, String lastUpdatedBy, String createdTime,
      String lastUpdatedTime, ByteString unknownFields) {
    // super keeps the adapter and the unknown-field bytes that unknownFields() later returns.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.description = description;
    this.type = type;
    this.wmsChatId = wmsChatId;
    this.createdBy = createdBy;
    this.lastUpdatedBy = lastUpdatedBy;
    this.createdTime = createdTime;
    this.lastUpdatedTime = lastUpdatedTime;
  }

  @Override
  public Builder newBuilder() {
    // Fields are assigned by reference, so the builder starts from this instance's exact values,
    // including its unknown fields.
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.description = description;
    builder.type = type;
    builder.wmsChatId = wmsChatId;
    builder.createdBy = createdBy;
    builder.lastUpdatedBy = lastUpdatedBy;
    builder.createdTime = createdTime;
    builder.lastUpdatedTime = lastUpdatedTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Channel)) return false;
    Channel o = (Channel) other;
    // Required fields are dereferenced without null checks, so both messages must have them set,
    // as build() ensures.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && name.equals(o.name)
        && Internal.equals(description, o.description)
        && type.equals(o.type)
        && wmsChatId.equals(o.wmsChatId)
        && createdBy.equals(o.createdBy)
        && lastUpdatedBy.equals(o.lastUpdatedBy)
        && createdTime.equals(o.createdTime)
        && lastUpdatedTime.equals(o.lastUpdatedTime);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, so with a running value of 2
      // and a field hash of 5 the result becomes 2 * 37 + 5 = 79.
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + type.hashCode();
      result = result * 37 + wmsChatId.hashCode();
      result = result * 37 + createdBy.hashCode();
      result = result * 37 + lastUpdatedBy.hashCode();
      result = result * 37 + createdTime.hashCode();
      result = result * 37 + lastUpdatedTime.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every segment begins with ", ". The replace below swaps the first two characters for the
    // prefix, turning ", id=a, name=..." into "Channel{id=a, name=...}".
    builder.append(", id=").append(id);
    builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    builder.append(", type=").append(type);
    builder.append(", wmsChatId=").append(wmsChatId);
    builder.append(", createdBy=").append(createdBy);
    builder.append(", lastUpdatedBy=").append(lastUpdatedBy);
    builder.append(", createdTime=").append(createdTime);
    builder.append(", lastUpdatedTime=").append(lastUpdatedTime);
    return builder.replace(0, 2, "Channel{").append('}').toString();
  }

  /**
   * Wire numbers 0 and 1. A number outside these makes ADAPTER.decode throw, which the message
   * decoder handles for tag 4.
   */
  public enum ChannelType implements WireEnum {
    BUILT_IN(0),

    CUSTOM(1);

    public static final ProtoAdapter<ChannelType> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelType.class);

    public final int value;

    ChannelType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any other number, for example 2.
     */
    public static ChannelType fromValue(int value) {
      switch (value) {
        case 0: return BUILT_IN;
        case 1: return CUSTOM;
        default: return null;
      }
    }
  }

  /**
   * Fields are public and can be set directly or through the chained setters. Each setter
   * overwrites the previous value.
   */
  public static final class Builder extends Message.Builder<Channel, Builder> {
    public String id;

    public LocalizedString name;

    public LocalizedString description;

    public ChannelType type;

    public String wmsChatId;

    public String createdBy;

    public String lastUpdatedBy;

    public String createdTime;

    public String lastUpdatedTime;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(LocalizedString name) {
      this.name = name;
      return this;
    }

    public Builder description(LocalizedString description) {
      this.description = description;
      return this;
    }

    public Builder type(ChannelType type) {
      this.type = type;
      return this;
    }

    public Builder wmsChatId(String wmsChatId) {
      this.wmsChatId = wmsChatId;
      return this;
    }

    public Builder createdBy(String createdBy) {
      this.createdBy = createdBy;
      return this;
    }

    public Builder lastUpdatedBy(String lastUpdatedBy) {
      this.lastUpdatedBy = lastUpdatedBy;
      return this;
    }

    public Builder createdTime(String createdTime) {
      this.createdTime = createdTime;
      return this;
    }

    public Builder lastUpdatedTime(String lastUpdatedTime) {
      this.lastUpdatedTime = lastUpdatedTime;
      return this;
    }

    @Override
    public Channel build() {
      // All eight required fields are checked; description alone may stay null.
      if (id == null
          || name == null
          || type == null
          || wmsChatId == null
          || createdBy == null
          || lastUpdatedBy == null
          || createdTime == null
          || lastUpdatedTime == null) {
        // Given value and name pairs, this builds the exception so its message names the fields
        // that are null.
        throw Internal.missingRequiredFields(id, "id",
            name, "name",
            type, "type",
            wmsChatId, "wmsChatId",
            createdBy, "createdBy",
            lastUpdatedBy, "lastUpdatedBy",
            createdTime, "createdTime",
            lastUpdatedTime, "lastUpdatedTime");
      }
      // Unknown fields added to this builder through addUnknownField or addUnknownFields become
      // the new message's unknown bytes.
      return new Channel(id, name, description, type, wmsChatId, createdBy, lastUpdatedBy, createdTime, lastUpdatedTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Channel extends ProtoAdapter<Channel> {
    public ProtoAdapter_Channel() {
      // LENGTH_DELIMITED, because an embedded Channel is written as a length prefix followed by
      // its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Channel.class);
    }

    @Override
    public int encodedSize(Channel value) {
      // The total must match what encode writes byte for byte: the tagged size of each field, 0
      // for a null description, plus the raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + LocalizedString.ADAPTER.encodedSizeWithTag(2, value.name)
          + (value.description != null ? LocalizedString.ADAPTER.encodedSizeWithTag(3, value.description) : 0)
          + ChannelType.ADAPTER.encodedSizeWithTag(4, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.wmsChatId)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.createdBy)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.lastUpdatedBy)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.createdTime)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.lastUpdatedTime)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Channel value) throws IOException {
      // Known fields are written in ascending tag order, and the preserved unknown bytes are
      // appended unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      LocalizedString.ADAPTER.encodeWithTag(writer, 2, value.name);
      if (value.description != null) LocalizedString.ADAPTER.encodeWithTag(writer, 3, value.description);
      ChannelType.ADAPTER.encodeWithTag(writer, 4, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.wmsChatId);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.createdBy);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.lastUpdatedBy);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.createdTime);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.lastUpdatedTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Channel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice goes through its setter
      // again, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(LocalizedString.ADAPTER.decode(reader)); break;
          case 3: builder.description(LocalizedString.ADAPTER.decode(reader)); break;
          // An unrecognised enum number, for example 5, is kept as an unknown varint under tag 4
          // so re-encoding preserves it. type stays null, so build() below throws unless another
          // tag 4 entry supplies a known value.
          case 4: {
            try {
              builder.type(ChannelType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.wmsChatId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.createdBy(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.lastUpdatedBy(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.createdTime(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.lastUpdatedTime(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is handed to LogMessageBuilder.readUnknownField together with the peeked
          // field encoding (passed twice), the reader, the builder and the tag.
          default: {
            FieldEncoding encoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(encoding, reader, builder, tag, encoding);
          }
        }
      }
      // Closes the message bounds before validation, so the reader is positioned past this message
      // even when build() then throws.
      reader.endMessage(token);
      // Required-field validation happens here, so input missing any required tag fails to decode.
      return builder.build();
    }

    @Override
    public Channel redact(Channel value) {
      // Starts from a copy of every field. The string fields and type are kept as they are, and
      // only the nested LocalizedString values pass through their own redaction.
      Builder builder = value.newBuilder();
      builder.name = LocalizedString.ADAPTER.redact(builder.name);
      // The null check keeps an absent description absent instead of passing null to the nested
      // adapter.
      if (builder.description != null) builder.description = LocalizedString.ADAPTER.redact(builder.description);
      // Unknown fields are dropped entirely, since their contents cannot be redacted field by
      // field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
