/*
 * Groups three optional Color values (a main, a dark and a light border colour) into one protobuf
 * message and serializes it through the Wire library. The Builder holds the values, and build()
 * freezes them into the immutable message. The private adapter writes each present Color as a
 * nested, length-delimited message under tags 1 to 3, and it reads them back through
 * Color.ADAPTER. Redaction goes down into each present Color through Color.ADAPTER.redact. equals
 * and hashCode depend on all three colours plus any unknown-field bytes kept from decoding.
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

public final class BorderColors extends Message<BorderColors, BorderColors.Builder> {
  public static final long serialVersionUID = 0L;

  /**
   * The Message base class holds this adapter, and encodedSize, encode and decode below delegate
   * each colour to Color.ADAPTER.
   */
  public static final ProtoAdapter<BorderColors> ADAPTER = new ProtoAdapter_BorderColors();

  /**
   * The colour fields are independent and each may be null. Nothing requires the dark or light
   * variant to exist when borderColor does.
   */
  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color borderColor;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color darkBorderColor;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color lightBorderColor;

  public BorderColors(Color borderColor, Color darkBorderColor, Color lightBorderColor) {
    // Convenience form with ByteString.EMPTY, so a hand-built value carries no unknown tags.
    this(borderColor, darkBorderColor, lightBorderColor, ByteString.EMPTY);
  }

  public BorderColors(Color borderColor, Color darkBorderColor, Color lightBorderColor,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.borderColor = borderColor;
    this.darkBorderColor = darkBorderColor;
    this.lightBorderColor = lightBorderColor;
  }

  @Override
  public Builder newBuilder() {
    // Shares the same Color references instead of copying them. Because each message is immutable,
    // the copy and the original can reuse them.
    Builder builder = new Builder();
    builder.borderColor = borderColor;
    builder.darkBorderColor = darkBorderColor;
    builder.lightBorderColor = lightBorderColor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BorderColors)) return false;
    BorderColors o = (BorderColors) other;
    // Compares unknown bytes first, then each colour through Internal.equals, which treats two
    // nulls as equal and otherwise defers to Color.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(borderColor, o.borderColor)
        && Internal.equals(darkBorderColor, o.darkBorderColor)
        && Internal.equals(lightBorderColor, o.lightBorderColor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result. A stored 0 means the hash has not been
    // computed, so a real hash of 0 is recomputed on each call. Each null colour contributes 0
    // before the total is multiplied by 37.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37) + (borderColor != null ? borderColor.hashCode() : 0);
      result = result * 37 + (darkBorderColor != null ? darkBorderColor.hashCode() : 0);
      result = result * 37 + (lightBorderColor != null ? lightBorderColor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent colours are omitted, so a message with only lightBorderColor set prints just that
    // entry.
    if (borderColor != null) builder.append(", borderColor=").append(borderColor);
    if (darkBorderColor != null) builder.append(", darkBorderColor=").append(darkBorderColor);
    if (lightBorderColor != null) builder.append(", lightBorderColor=").append(lightBorderColor);
    return LogMessageBuilder.finishToString(builder, 0, 2, "BorderColors{", '}');
  }

  /**
   * Setters return the builder so that calls can be chained. Nothing is checked until build(), and
   * even build() accepts all-null colours.
   */
  public static final class Builder extends Message.Builder<BorderColors, Builder> {
    public Color borderColor;

    public Color darkBorderColor;

    public Color lightBorderColor;

    public Builder borderColor(Color borderColor) {
      this.borderColor = borderColor;
      return this;
    }

    public Builder darkBorderColor(Color darkBorderColor) {
      this.darkBorderColor = darkBorderColor;
      return this;
    }

    public Builder lightBorderColor(Color lightBorderColor) {
      this.lightBorderColor = lightBorderColor;
      return this;
    }

    @Override
    public BorderColors build() {
      // Passes the unknown fields gathered on this builder into the new message, so they are kept
      // when it is re-encoded.
      return new BorderColors(borderColor, darkBorderColor, lightBorderColor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BorderColors extends ProtoAdapter<BorderColors> {
    public ProtoAdapter_BorderColors() {
      // LENGTH_DELIMITED lets a BorderColors be nested inside another message behind a length
      // prefix taken from encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, BorderColors.class);
    }

    @Override
    public int encodedSize(BorderColors value) {
      // Each present colour costs a tag byte, a length prefix and the Color's own size. Example: a
      // Color whose body is 5 bytes, under tag 2, takes 1 + 1 + 5 = 7 bytes. The null checks and
      // tags must stay in step with encode.
      return (value.borderColor != null ? Color.ADAPTER.encodedSizeWithTag(1, value.borderColor) : 0)
          + (value.darkBorderColor != null ? Color.ADAPTER.encodedSizeWithTag(2, value.darkBorderColor) : 0)
          + (value.lightBorderColor != null ? Color.ADAPTER.encodedSizeWithTag(3, value.lightBorderColor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BorderColors value) throws IOException {
      if (value.borderColor != null) Color.ADAPTER.encodeWithTag(writer, 1, value.borderColor);
      if (value.darkBorderColor != null) Color.ADAPTER.encodeWithTag(writer, 2, value.darkBorderColor);
      if (value.lightBorderColor != null) Color.ADAPTER.encodeWithTag(writer, 3, value.lightBorderColor);
      // Unknown bytes go out last and unchanged, so tags this version does not recognise are not
      // lost on a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BorderColors decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must bracket the loop with the same token. nextTag returns -1
      // once this message's bytes are used up.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each Color is decoded as a nested message. A repeated tag replaces the earlier Color
          // rather than merging with it.
          case 1: builder.borderColor(Color.ADAPTER.decode(reader)); break;
          case 2: builder.darkBorderColor(Color.ADAPTER.decode(reader)); break;
          case 3: builder.lightBorderColor(Color.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags set no colour. They are passed with the builder and the peeked
            // encoding to LogMessageBuilder.readUnknownField.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BorderColors redact(BorderColors value) {
      Builder builder = value.newBuilder();
      // Each present colour is replaced by whatever Color.ADAPTER.redact returns for it. Null
      // colours stay null.
      if (builder.borderColor != null) builder.borderColor = Color.ADAPTER.redact(builder.borderColor);
      if (builder.darkBorderColor != null) builder.darkBorderColor = Color.ADAPTER.redact(builder.darkBorderColor);
      if (builder.lightBorderColor != null) builder.lightBorderColor = Color.ADAPTER.redact(builder.lightBorderColor);
      // Unknown fields are always dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
