/*
 * Protobuf message holding four optional Color values: title, body, secondary text and link, at
 * tags 1 to 4. Any unknown-field bytes are kept alongside them. Every field uses Color.ADAPTER,
 * and the private adapter always handles them in tag order: size and encode visit tags 1 to 4 and
 * then append unknown bytes. Decode fills a Builder one tag at a time and calls build, and redact
 * rebuilds through newBuilder with each present color redacted and unknown bytes removed. Builder
 * and newBuilder move values between the mutable and final forms.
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

public final class TextColors extends Message<TextColors, TextColors.Builder> {
  /**
   * Shared adapter given to the superclass by each constructor and referenced by other messages'
   * adapter strings.
   */
  public static final ProtoAdapter<TextColors> ADAPTER = new ProtoAdapter_TextColors();

  public static final long serialVersionUID = 0L;

  /**
   * Each of the four colors is optional, and null means the tag is absent from the encoded bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color titleTextColor;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color bodyTextColor;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color secondaryTextColor;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color linkColor;

  public TextColors(Color titleTextColor, Color bodyTextColor, Color secondaryTextColor,
      Color linkColor) {
    // Supplies ByteString.EMPTY so that unknownFields is never null for size, encode and equals.
    this(titleTextColor, bodyTextColor, secondaryTextColor, linkColor, ByteString.EMPTY);
  }

  public TextColors(Color titleTextColor, Color bodyTextColor, Color secondaryTextColor,
      Color linkColor, ByteString unknownFields) {
    // Null colors are stored as given. All later methods check each field before use.
    super(ADAPTER, unknownFields);
    this.titleTextColor = titleTextColor;
    this.bodyTextColor = bodyTextColor;
    this.secondaryTextColor = secondaryTextColor;
    this.linkColor = linkColor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.titleTextColor = titleTextColor;
    builder.bodyTextColor = bodyTextColor;
    builder.secondaryTextColor = secondaryTextColor;
    builder.linkColor = linkColor;
    // Carrying the unknown bytes over means building straight back yields an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextColors)) return false;
    TextColors o = (TextColors) other;
    // Unknown bytes are compared first and then each color in tag order. Internal.equals treats
    // two null colors as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(titleTextColor, o.titleTextColor)
        && Internal.equals(bodyTextColor, o.bodyTextColor)
        && Internal.equals(secondaryTextColor, o.secondaryTextColor)
        && Internal.equals(linkColor, o.linkColor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means uncomputed. A computed hash of exactly 0 is not cached and gets recomputed on
    // each call.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Each of the first three colors is added and then multiplied by 37, and linkColor is added
      // last without multiplying. With color hashes 1, 2, 3 and 4, the result is ((seed + 1) * 37
      // + 2) * 37 + 3) * 37 + 4. A null color adds 0 but still takes part in the multiplication.
      result = (result + (titleTextColor != null ? titleTextColor.hashCode() : 0)) * 37;
      result = (result + (bodyTextColor != null ? bodyTextColor.hashCode() : 0)) * 37;
      result = (result + (secondaryTextColor != null ? secondaryTextColor.hashCode() : 0)) * 37;
      result = result + (linkColor != null ? linkColor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent colors are omitted. Each present one gets a leading ", " separator, which the
    // finishing call receives with the prefix and '}'.
    if (titleTextColor != null) builder.append(", titleTextColor=").append(titleTextColor);
    if (bodyTextColor != null) builder.append(", bodyTextColor=").append(bodyTextColor);
    if (secondaryTextColor != null) builder.append(", secondaryTextColor=").append(secondaryTextColor);
    if (linkColor != null) builder.append(", linkColor=").append(linkColor);
    return LogMessageBuilder.finishToString(builder, 0, 2, "TextColors{", '}');
  }

  /**
   * Mutable holder used by decode, newBuilder and redact. Its public fields are read and
   * reassigned directly by redact.
   */
  public static final class Builder extends Message.Builder<TextColors, Builder> {
    public Color titleTextColor;

    public Color bodyTextColor;

    public Color secondaryTextColor;

    public Color linkColor;

    public Builder() {
    }

    /**
     * Setters return this for chaining. A color never set stays null and is omitted when encoded.
     */
    public Builder bodyTextColor(Color bodyTextColor) {
      this.bodyTextColor = bodyTextColor;
      return this;
    }

    public Builder linkColor(Color linkColor) {
      this.linkColor = linkColor;
      return this;
    }

    public Builder secondaryTextColor(Color secondaryTextColor) {
      this.secondaryTextColor = secondaryTextColor;
      return this;
    }

    public Builder titleTextColor(Color titleTextColor) {
      this.titleTextColor = titleTextColor;
      return this;
    }

    @Override
    public TextColors build() {
      // Passes the builder's unknown bytes, gathered while decoding or copied by newBuilder, into
      // the new message.
      return new TextColors(titleTextColor, bodyTextColor, secondaryTextColor, linkColor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TextColors extends ProtoAdapter<TextColors> {
    public ProtoAdapter_TextColors() {
      // LENGTH_DELIMITED because the message is written as a length-prefixed block when embedded
      // in another message.
      super(FieldEncoding.LENGTH_DELIMITED, TextColors.class);
    }

    @Override
    public int encodedSize(TextColors value) {
      // Must agree with encode byte for byte. Each present color counts its tag plus Color's
      // encoded size, an absent one counts 0, and unknown bytes count at their raw length.
      return (value.titleTextColor != null ? Color.ADAPTER.encodedSizeWithTag(1, value.titleTextColor) : 0)
          + (value.bodyTextColor != null ? Color.ADAPTER.encodedSizeWithTag(2, value.bodyTextColor) : 0)
          + (value.secondaryTextColor != null ? Color.ADAPTER.encodedSizeWithTag(3, value.secondaryTextColor) : 0)
          + (value.linkColor != null ? Color.ADAPTER.encodedSizeWithTag(4, value.linkColor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextColors value) throws IOException {
      // Colors are written in ascending tag order, and unknown bytes are written last.
      if (value.titleTextColor != null) Color.ADAPTER.encodeWithTag(writer, 1, value.titleTextColor);
      if (value.bodyTextColor != null) Color.ADAPTER.encodeWithTag(writer, 2, value.bodyTextColor);
      if (value.secondaryTextColor != null) Color.ADAPTER.encodeWithTag(writer, 3, value.secondaryTextColor);
      if (value.linkColor != null) Color.ADAPTER.encodeWithTag(writer, 4, value.linkColor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextColors decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds this message and must be returned to endMessage once
      // reading ends.
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message's bytes, which stops the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites the earlier color, so the last value
          // read wins.
          case 1: builder.titleTextColor(Color.ADAPTER.decode(reader)); break;
          case 2: builder.bodyTextColor(Color.ADAPTER.decode(reader)); break;
          case 3: builder.secondaryTextColor(Color.ADAPTER.decode(reader)); break;
          case 4: builder.linkColor(Color.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags above 4 or otherwise unknown go to the builder's unknown-field handling along
            // with their wire encoding, instead of raising an error.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      // Closes the scope opened by beginMessage before the message is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TextColors redact(TextColors value) {
      // Redacts a copy and leaves the input unchanged. Only non-null colors are passed to
      // Color.ADAPTER.redact.
      Builder builder = value.newBuilder();
      if (builder.titleTextColor != null) builder.titleTextColor = Color.ADAPTER.redact(builder.titleTextColor);
      if (builder.bodyTextColor != null) builder.bodyTextColor = Color.ADAPTER.redact(builder.bodyTextColor);
      if (builder.secondaryTextColor != null) builder.secondaryTextColor = Color.ADAPTER.redact(builder.secondaryTextColor);
      if (builder.linkColor != null) builder.linkColor = Color.ADAPTER.redact(builder.linkColor);
      // Unknown bytes are cleared because their contents can't be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
