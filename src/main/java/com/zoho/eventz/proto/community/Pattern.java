/*
 * Describes a fill from an optional background color plus at most one of a repeating gradient or a
 * pattern image, as an immutable Wire protobuf message with a Builder and a nested adapter. The
 * two patterns are exclusive: the Builder's setters clear each other, and the constructor throws
 * if both are set. Every field is optional, so an empty message is valid and encodes to no bytes
 * beyond any unknown fields. Decoding fills a Builder tag by tag and calls build(), and redacting
 * rebuilds each present field through its own adapter.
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

public final class Pattern extends Message<Pattern, Pattern.Builder> {
  public static final ProtoAdapter<Pattern> ADAPTER = new ProtoAdapter_Pattern();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color bgColor;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.RepeatedGradient#ADAPTER"
  )
  public final RepeatedGradient gradientPattern;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.PatternImage#ADAPTER"
  )
  public final PatternImage imagePattern;

  public Pattern(Color bgColor, RepeatedGradient gradientPattern, PatternImage imagePattern) {
    this(bgColor, gradientPattern, imagePattern, ByteString.EMPTY);
  }

  public Pattern(Color bgColor, RepeatedGradient gradientPattern, PatternImage imagePattern,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Enforces the exclusive pair for paths that bypass the setters, such as this public
    // constructor or direct assignment to the Builder's fields. bgColor is not part of the check.
    if (Internal.countNonNull(gradientPattern, imagePattern) > 1) {
      throw new IllegalArgumentException("at most one of gradientPattern, imagePattern may be non-null");
    }
    this.bgColor = bgColor;
    this.gradientPattern = gradientPattern;
    this.imagePattern = imagePattern;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bgColor = bgColor;
    builder.gradientPattern = gradientPattern;
    builder.imagePattern = imagePattern;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Pattern)) return false;
    Pattern o = (Pattern) other;
    // All three fields are optional, so each is compared through the null-accepting
    // Internal.equals, and unknown fields count as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bgColor, o.bgColor)
        && Internal.equals(gradientPattern, o.gradientPattern)
        && Internal.equals(imagePattern, o.imagePattern);
  }

  @Override
  public int hashCode() {
    // Same cached scheme as other messages: zero means not yet computed, each field is added after
    // multiplying by 37, and a null field adds 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bgColor != null ? bgColor.hashCode() : 0);
      result = result * 37 + (gradientPattern != null ? gradientPattern.hashCode() : 0);
      result = result * 37 + (imagePattern != null ? imagePattern.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Any of the three may be absent, so the text before finishing can be empty; each present
    // field adds ", name=value".
    if (bgColor != null) builder.append(", bgColor=").append(bgColor);
    if (gradientPattern != null) builder.append(", gradientPattern=").append(gradientPattern);
    if (imagePattern != null) builder.append(", imagePattern=").append(imagePattern);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Pattern{", '}');
  }

  public static final class Builder extends Message.Builder<Pattern, Builder> {
    public Color bgColor;

    public RepeatedGradient gradientPattern;

    public PatternImage imagePattern;

    public Builder() {
    }

    public Builder bgColor(Color bgColor) {
      this.bgColor = bgColor;
      return this;
    }

    public Builder gradientPattern(RepeatedGradient gradientPattern) {
      // Setting one pattern clears the other, so the later call wins. For example,
      // gradientPattern(g) followed by imagePattern(i) builds with only i, and passing null clears
      // both.
      this.gradientPattern = gradientPattern;
      this.imagePattern = null;
      return this;
    }

    public Builder imagePattern(PatternImage imagePattern) {
      this.imagePattern = imagePattern;
      this.gradientPattern = null;
      return this;
    }

    @Override
    public Pattern build() {
      // There are no required fields, so nothing is reported missing. The constructor still throws
      // if both pattern fields were assigned directly.
      return new Pattern(bgColor, gradientPattern, imagePattern, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Pattern extends ProtoAdapter<Pattern> {
    public ProtoAdapter_Pattern() {
      super(FieldEncoding.LENGTH_DELIMITED, Pattern.class);
    }

    @Override
    public int encodedSize(Pattern value) {
      // Counts only present fields. Tags 1 to 3 take one key byte each, so a Color that encodes to
      // 5 bytes costs 1 + 1 + 5 = 7.
      return (value.bgColor != null ? Color.ADAPTER.encodedSizeWithTag(1, value.bgColor) : 0)
          + (value.gradientPattern != null ? RepeatedGradient.ADAPTER.encodedSizeWithTag(2, value.gradientPattern) : 0)
          + (value.imagePattern != null ? PatternImage.ADAPTER.encodedSizeWithTag(3, value.imagePattern) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Pattern value) throws IOException {
      // Must skip exactly the fields encodedSize skips, so the size and the written bytes agree.
      if (value.bgColor != null) {
        Color.ADAPTER.encodeWithTag(writer, 1, value.bgColor);
      }
      if (value.gradientPattern != null) {
        RepeatedGradient.ADAPTER.encodeWithTag(writer, 2, value.gradientPattern);
      }
      if (value.imagePattern != null) {
        PatternImage.ADAPTER.encodeWithTag(writer, 3, value.imagePattern);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Pattern decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bgColor(Color.ADAPTER.decode(reader)); break;
          // When both tag 2 and tag 3 appear in the input, the later setter clears the earlier
          // value. The built message keeps only the last pattern, and the constructor check does
          // not fire during decoding.
          case 2: builder.gradientPattern(RepeatedGradient.ADAPTER.decode(reader)); break;
          case 3: builder.imagePattern(PatternImage.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Pattern redact(Pattern value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted through its own adapter only when present; unknown fields
      // are then dropped before rebuilding.
      if (builder.bgColor != null) builder.bgColor = Color.ADAPTER.redact(builder.bgColor);
      if (builder.gradientPattern != null) builder.gradientPattern = RepeatedGradient.ADAPTER.redact(builder.gradientPattern);
      if (builder.imagePattern != null) builder.imagePattern = PatternImage.ADAPTER.redact(builder.imagePattern);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
