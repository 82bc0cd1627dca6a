/*
 * Wraps one optional setting, the text transform applied to section titles, as an immutable Wire
 * protobuf message with a Builder and a nested adapter for the binary form. A null
 * sectionTitleCase means the field is absent: it is not encoded, not printed, and stays null after
 * decode. Enum numbers outside 1 to 4 are kept as unknown fields, which equals and hashCode also
 * take into account.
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

import okio.ByteString;
import unnamed.LogMessageBuilder;

public final class TextSetting extends Message<TextSetting, TextSetting.Builder> {
  public static final ProtoAdapter<TextSetting> ADAPTER = new ProtoAdapter_TextSetting();

  public static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply this default, so an absent sectionTitleCase stays
   * null.
   */
  public static final TextTransform DEFAULT_SECTIONTITLECASE = TextTransform.UPPER_CASE;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.TextSetting$TextTransform#ADAPTER"
  )
  public final TextTransform sectionTitleCase;

  public TextSetting(TextTransform sectionTitleCase) {
    this(sectionTitleCase, ByteString.EMPTY);
  }

  /**
   * The value is stored as passed, null included; unknownFields keeps bytes that decode could not
   * map to the field.
   */
  public TextSetting(TextTransform sectionTitleCase, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sectionTitleCase = sectionTitleCase;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sectionTitleCase = sectionTitleCase;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextSetting)) return false;
    TextSetting o = (TextSetting) other;
    // Two settings are equal only if their unknown bytes also match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sectionTitleCase, o.sectionTitleCase);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed. Enum hashes are identity-based in Java, so the
    // result is stable only within one JVM run.
    int result = hashCode;
    if (result == 0) {
      // Seed already multiplied by 37
      result = LogMessageBuilder.hashSeed(this, 37);
      // With a single field there is no further multiply by 37; the field's hash is simply added
      // to the seed.
      result = result + (sectionTitleCase != null ? sectionTitleCase.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sectionTitleCase != null) builder.append(", sectionTitleCase=").append(sectionTitleCase);
    return LogMessageBuilder.finishToString(builder, 0, 2, "TextSetting{", '}');
  }

  public static final class Builder extends Message.Builder<TextSetting, Builder> {
    public TextTransform sectionTitleCase;

    public Builder() {
    }

    public Builder sectionTitleCase(TextTransform sectionTitleCase) {
      this.sectionTitleCase = sectionTitleCase;
      return this;
    }

    @Override
    public TextSetting build() {
      return new TextSetting(sectionTitleCase, super.buildUnknownFields());
    }
  }

  /**
   * Numbering starts at 1, so a 0 on the wire maps to no constant and is treated as unknown.
   */
  public enum TextTransform implements WireEnum {
    UPPER_CASE(1),

    LOWER_CASE(2),

    CAPITALIZE(3),

    NONE(4);

    public static final ProtoAdapter<TextTransform> ADAPTER = ProtoAdapter.newEnumAdapter(TextTransform.class);

    public final int value;

    private TextTransform(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number outside 1 to 4, and the enum adapter turns that null into
     * EnumConstantNotFoundException during decode.
     */
    public static TextTransform fromValue(int value) {
      switch (value) {
        case 1: return UPPER_CASE;
        case 2: return LOWER_CASE;
        case 3: return CAPITALIZE;
        case 4: return NONE;
        default: return null;
      }
    }
  }

  private static final class ProtoAdapter_TextSetting extends ProtoAdapter<TextSetting> {
    ProtoAdapter_TextSetting() {
      super(FieldEncoding.LENGTH_DELIMITED, TextSetting.class);
    }

    @Override
    public int encodedSize(TextSetting value) {
      // Zero when the field is null and there are no unknown fields. Otherwise UPPER_CASE, for
      // example, costs one key byte for tag 1 plus one varint byte for value 1.
      return (value.sectionTitleCase != null ? TextTransform.ADAPTER.encodedSizeWithTag(1, value.sectionTitleCase) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextSetting value) throws IOException {
      if (value.sectionTitleCase != null) {
        TextTransform.ADAPTER.encodeWithTag(writer, 1, value.sectionTitleCase);
      }
      // Unknown bytes follow the known field, written exactly as decode kept them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextSetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();

      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; if tag 1 repeats, the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            try {
              // A value of 0 or 5 throws EnumConstantNotFoundException, so it is saved as a varint
              // unknown field under tag 1 and sectionTitleCase stays null.
              builder.sectionTitleCase(TextTransform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          default: {
            FieldEncoding encoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(encoding, reader, builder, tag, encoding);
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TextSetting redact(TextSetting value) {
      // Keeps sectionTitleCase unchanged and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
