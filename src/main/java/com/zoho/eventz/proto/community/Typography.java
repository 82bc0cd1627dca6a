/*
 * Holds an immutable protobuf message with two optional nested fields, a FontSizes at tag 11 and a
 * TextSetting at tag 12, built on the Wire runtime. Instances come from the constructors or from
 * Builder, whose build call copies the builder's fields and collected unknown fields into a new
 * message. The private adapter, shared through ADAPTER, converts messages to and from the wire
 * format and makes redacted copies. encode and encodedSize must skip the same null fields and use
 * the same tags so that the computed size matches the written bytes. Unknown tags read during
 * decode are kept and written back on encode.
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

public final class Typography extends Message<Typography, Typography.Builder> {
  /**
   * Shared adapter that every constructor call passes to the Message superclass.
   */
  public static final ProtoAdapter<Typography> ADAPTER = new ProtoAdapter_Typography();

  public static final long serialVersionUID = 0L;

  /**
   * Nullable: null means tag 11 is absent, and encode then writes nothing for it.
   */
  @WireField(
      tag = 11,
      adapter = "com.zoho.eventz.proto.community.FontSizes#ADAPTER"
  )
  public final FontSizes fontSizes;

  @WireField(
      tag = 12,
      adapter = "com.zoho.eventz.proto.community.TextSetting#ADAPTER"
  )
  public final TextSetting textSetting;

  public Typography(FontSizes fontSizes, TextSetting textSetting) {
    // Builds a message with no unknown fields by delegating with an empty ByteString.
    this(fontSizes, textSetting, ByteString.EMPTY);
  }

  public Typography(FontSizes fontSizes, TextSetting textSetting,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.fontSizes = fontSizes;
    this.textSetting = textSetting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fontSizes = fontSizes;
    builder.textSetting = textSetting;
    // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes the
    // tags it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Typography)) return false;
    Typography o = (Typography) other;
    // Equality includes unknown fields, so two messages with the same known fields but different
    // unrecognised tags are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(fontSizes, o.fontSizes)
        && Internal.equals(textSetting, o.textSetting);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed, so a hash that really is zero is recomputed
    // on every call.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Each field is folded in with multiplier 37, and an absent field adds 0, which matches the
      // null-tolerant equals.
      result = (result + (fontSizes != null ? fontSizes.hashCode() : 0)) * 37;
      result = result + (textSetting != null ? textSetting.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed. Each piece starts with a separator, and finishToString
    // gets the builder along with the opening and closing text.
    if (fontSizes != null) builder.append(", fontSizes=").append(fontSizes);
    if (textSetting != null) builder.append(", textSetting=").append(textSetting);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Typography{", '}');
  }

  public static final class Builder extends Message.Builder<Typography, Builder> {
    public FontSizes fontSizes;

    public TextSetting textSetting;

    public Builder() {
    }

    public Builder fontSizes(FontSizes fontSizes) {
      this.fontSizes = fontSizes;
      return this;
    }

    public Builder textSetting(TextSetting textSetting) {
      this.textSetting = textSetting;
      return this;
    }

    @Override
    public Typography build() {
      // buildUnknownFields collects whatever addUnknownFields or decode put into this builder.
      return new Typography(fontSizes, textSetting, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Typography extends ProtoAdapter<Typography> {
    public ProtoAdapter_Typography() {
      super(FieldEncoding.LENGTH_DELIMITED, Typography.class);
    }

    @Override
    public int encodedSize(Typography value) {
      // Example: with only textSetting set and no unknown fields, the size is just TextSetting's
      // tagged size; with nothing set it is 0.
      return (value.fontSizes != null ? FontSizes.ADAPTER.encodedSizeWithTag(11, value.fontSizes) : 0)
          + (value.textSetting != null ? TextSetting.ADAPTER.encodedSizeWithTag(12, value.textSetting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Typography value) throws IOException {
      if (value.fontSizes != null) FontSizes.ADAPTER.encodeWithTag(writer, 11, value.fontSizes);
      if (value.textSetting != null) TextSetting.ADAPTER.encodeWithTag(writer, 12, value.textSetting);
      // Unknown bytes are appended after the known fields, so a decode followed by an encode keeps
      // them, placed after tags 11 and 12.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Typography decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once every tag is consumed.
      // nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 11: {
            // A repeated tag 11 replaces the earlier value instead of merging with it.
            builder.fontSizes(FontSizes.ADAPTER.decode(reader));
            break;
          }
          case 12: {
            builder.textSetting(TextSetting.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Tags other than 11 and 12 are not parsed here; they go to readUnknownField together
            // with the builder and their peeked wire encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Typography redact(Typography value) {
      // Redaction works on a copy: each nested message is redacted by its own adapter and unknown
      // fields are cleared, so the input message is left as it was.
      Builder builder = value.newBuilder();
      if (builder.fontSizes != null) builder.fontSizes = FontSizes.ADAPTER.redact(builder.fontSizes);
      if (builder.textSetting != null) builder.textSetting = TextSetting.ADAPTER.redact(builder.textSetting);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
