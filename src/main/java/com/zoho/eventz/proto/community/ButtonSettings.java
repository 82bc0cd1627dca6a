/*
 * Defines an immutable protobuf message holding two optional ButtonType choices, one for the
 * default section and one for the alternate section, plus the ButtonType enum with wire values 1
 * and 2. Instances come from the constructors, from a Builder via build(), or from decoding
 * through ADAPTER; newBuilder() copies an instance back for edits. Decoding stores an enum number
 * it does not recognise as an unknown varint field under the same tag, so encode writes it out
 * again after the known fields. Redaction removes only unknown fields.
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

public final class ButtonSettings extends Message<ButtonSettings, ButtonSettings.Builder> {
  public static final ProtoAdapter<ButtonSettings> ADAPTER = new ProtoAdapter_ButtonSettings();

  public static final long serialVersionUID = 0L;

  /**
   * The constructors, decode and build never apply these defaults, so an absent field stays null;
   * code that wants NORMAL for a missing value must use these constants itself.
   */
  public static final ButtonType DEFAULT_DEFAULTSECTIONBUTTONTYPE = ButtonType.NORMAL;

  public static final ButtonType DEFAULT_ALTERNATESECTIONBUTTONTYPE = ButtonType.NORMAL;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.ButtonSettings$ButtonType#ADAPTER"
  )
  public final ButtonType defaultSectionButtonType;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.ButtonSettings$ButtonType#ADAPTER"
  )
  public final ButtonType alternateSectionButtonType;

  public ButtonSettings(ButtonType defaultSectionButtonType,
      ButtonType alternateSectionButtonType) {
    this(defaultSectionButtonType, alternateSectionButtonType, ByteString.EMPTY);
  }

  /**
   * Either field may be null, meaning absent. unknownFields can hold enum numbers that decode
   * could not map, which keeps them for re-encoding.
   */
  public ButtonSettings(ButtonType defaultSectionButtonType, ButtonType alternateSectionButtonType,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.defaultSectionButtonType = defaultSectionButtonType;
    this.alternateSectionButtonType = alternateSectionButtonType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.defaultSectionButtonType = defaultSectionButtonType;
    builder.alternateSectionButtonType = alternateSectionButtonType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ButtonSettings)) return false;
    ButtonSettings o = (ButtonSettings) other;
    // Unknown bytes count toward equality, so a message holding an unrecognised enum number
    // differs from one where that field is simply absent.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(defaultSectionButtonType, o.defaultSectionButtonType)
        && Internal.equals(alternateSectionButtonType, o.alternateSectionButtonType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning not yet computed; the 37
    // multiplier keeps the two fields from being interchangeable in the result.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (defaultSectionButtonType != null ? defaultSectionButtonType.hashCode() : 0)) * 37;
      result = result + (alternateSectionButtonType != null ? alternateSectionButtonType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only set fields are listed, each with a leading comma and space; finishToString shapes the
    // buffer into the final ButtonSettings{...} text.
    if (defaultSectionButtonType != null) builder.append(", defaultSectionButtonType=").append(defaultSectionButtonType);
    if (alternateSectionButtonType != null) builder.append(", alternateSectionButtonType=").append(alternateSectionButtonType);
    return LogMessageBuilder.finishToString(builder, 0, 2, "ButtonSettings{", '}');
  }

  public static final class Builder extends Message.Builder<ButtonSettings, Builder> {
    public ButtonType defaultSectionButtonType;

    public ButtonType alternateSectionButtonType;

    /**
     * Setters accept null, which clears the field so that encode leaves it out.
     */
    public Builder defaultSectionButtonType(ButtonType defaultSectionButtonType) {
      this.defaultSectionButtonType = defaultSectionButtonType;
      return this;
    }

    public Builder alternateSectionButtonType(ButtonType alternateSectionButtonType) {
      this.alternateSectionButtonType = alternateSectionButtonType;
      return this;
    }

    @Override
    public ButtonSettings build() {
      // Unknown fields collected on the builder, including ones added during decode, travel into
      // the new message.
      return new ButtonSettings(defaultSectionButtonType, alternateSectionButtonType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ButtonSettings extends ProtoAdapter<ButtonSettings> {
    public ProtoAdapter_ButtonSettings() {
      super(FieldEncoding.LENGTH_DELIMITED, ButtonSettings.class);
    }

    @Override
    public ButtonSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below; nextTag returns -1 at the end of this message's
      // bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If the varint is not 1 or 2, the enum adapter throws EnumConstantNotFoundException
              // carrying the raw number. The catch keeps that number as an unknown VARINT field
              // under tag 1 instead of failing the whole decode. defaultSectionButtonType then
              // stays unset, or keeps a value set by an earlier tag 1.
              builder.defaultSectionButtonType(ButtonType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              // Tag 2 is handled the same way. For example, a value of 7 becomes the unknown field
              // (2, VARINT, 7), and alternateSectionButtonType stays as it was.
              builder.alternateSectionButtonType(ButtonType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are preserved as unknown fields using the encoding read from
            // the stream.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ButtonSettings value) throws IOException {
      if (value.defaultSectionButtonType != null) {
        ButtonType.ADAPTER.encodeWithTag(writer, 1, value.defaultSectionButtonType);
      }
      if (value.alternateSectionButtonType != null) {
        ButtonType.ADAPTER.encodeWithTag(writer, 2, value.alternateSectionButtonType);
      }
      // Unknown bytes, including enum numbers preserved by decode, follow the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ButtonSettings value) {
      // Example: NORMAL in field 1 costs 2 bytes, the key 0x08 plus the varint 1. HIGHLIGHT in
      // field 2 adds the key 0x10 plus the varint 2, another 2 bytes, so the total is 4 when there
      // are no unknown fields.
      return (value.defaultSectionButtonType != null ? ButtonType.ADAPTER.encodedSizeWithTag(1, value.defaultSectionButtonType) : 0)
          + (value.alternateSectionButtonType != null ? ButtonType.ADAPTER.encodedSizeWithTag(2, value.alternateSectionButtonType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ButtonSettings redact(ButtonSettings value) {
      Builder builder = value.newBuilder();
      // The enum fields are copied as they are; only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire numbers start at 1, and no constant maps to 0.
   */
  public enum ButtonType implements WireEnum {
    NORMAL(1),

    HIGHLIGHT(2);

    /**
     * Maps wire numbers to these constants for decoding and writes getValue() when encoding.
     */
    public static final ProtoAdapter<ButtonType> ADAPTER = ProtoAdapter.newEnumAdapter(ButtonType.class);

    public final int value;

    private ButtonType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 1 or 2, so callers must handle a missing constant.
     */
    public static ButtonType fromValue(int value) {
      switch (value) {
        case 1: return NORMAL;
        case 2: return HIGHLIGHT;
        default: return null;
      }
    }
  }
}
