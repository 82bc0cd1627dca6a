/*
 * Holds one theme variation as an immutable Wire protobuf message: a required code string, an
 * optional name and hidden flag, and nested color, button, overlay, menu and background messages
 * under tags 1 to 14. Callers build instances with the Builder, which refuses to build without
 * code. The nested adapter decodes by feeding tagged fields into a Builder and then building it.
 * Its encodedSize and encode walk the fields in the same ascending tag order and skip null
 * optional fields, so the computed size matches the bytes written. Unrecognized fields are kept as
 * unknown bytes and written back on encode, while redact drops them.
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

/**
 * Represents theme variations for a theme
 */
public final class ThemeVariation extends Message<ThemeVariation, ThemeVariation.Builder> {
  /**
   * The constructor hands this single adapter to Message, so every instance encodes, decodes and
   * redacts through it; other messages can also reach it by the "ThemeVariation#ADAPTER" style
   * reference used in the field annotations here.
   */
  public static final ProtoAdapter<ThemeVariation> ADAPTER = new ProtoAdapter_ThemeVariation();

  public static final long serialVersionUID = 0L;

  /**
   * Default values for the scalar fields: decode and build leave an absent field null rather than
   * substituting these constants, so readers that need a default must apply it themselves.
   */
  public static final String DEFAULT_CODE = "";

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_HIDDEN = false;

  /**
   * Tag 1, optional: null means the field is absent, so encodedSize and encode skip it and
   * toString omits it.
   */
  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color previewColor;

  /**
   * Tag 2, the only required field. Builder.build throws when it is null, encode writes it with no
   * null check, and equals calls code.equals directly rather than the null-tolerant
   * Internal.equals.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String code;

  /**
   * Represents the name of variation
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Tags 4 to 7 are four independent optional Color values; each is encoded, compared, hashed and
   * redacted on its own, with null meaning absent.
   */
  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color defaultSectionTitleColor;

  @WireField(
      tag = 5,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color alternativeSectionTitleColor;

  @WireField(
      tag = 6,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color bannerTitleColor;

  @WireField(
      tag = 7,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color innerBannerTitleColor;

  /**
   * Represents the type of button color
   */
  @WireField(
      tag = 8,
      adapter = "com.zoho.eventz.proto.community.ButtonColors#ADAPTER"
  )
  public final ButtonColors buttonColors;

  /**
   * Specifies overlay information for the main banner
   */
  @WireField(
      tag = 9,
      adapter = "com.zoho.eventz.proto.community.Overlay#ADAPTER"
  )
  public final Overlay bannerOverlay;

  /**
   * Specifies overlay information for the inner banner
   */
  @WireField(
      tag = 10,
      adapter = "com.zoho.eventz.proto.community.Overlay#ADAPTER"
  )
  public final Overlay innerBannerOverlay;

  /**
   * Tag 11, optional; redact replaces it with the result of MenuColors.ADAPTER.redact.
   */
  @WireField(
      tag = 11,
      adapter = "com.zoho.eventz.proto.community.MenuColors#ADAPTER"
  )
  public final MenuColors menuColors;

  /**
   * Tags 12 and 13 both use the Backgrounds adapter, and a null value in either is left out of the
   * encoding.
   */
  @WireField(
      tag = 12,
      adapter = "com.zoho.eventz.proto.community.Backgrounds#ADAPTER"
  )
  public final Backgrounds defaultSectionBackground;

  @WireField(
      tag = 13,
      adapter = "com.zoho.eventz.proto.community.Backgrounds#ADAPTER"
  )
  public final Backgrounds alternativeSectionBackground;

  /**
   * Mention whether or not this theme variation is hidden
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  /**
   * Convenience form for building in code: it passes ByteString.EMPTY, so the message carries no
   * unknown fields.
   */
  public ThemeVariation(Color previewColor, String code, String name,
      Color defaultSectionTitleColor, Color alternativeSectionTitleColor, Color bannerTitleColor,
      Color innerBannerTitleColor, ButtonColors buttonColors, Overlay bannerOverlay,
      Overlay innerBannerOverlay, MenuColors menuColors, Backgrounds defaultSectionBackground,
      Backgrounds alternativeSectionBackground, Boolean hidden) {
    this(previewColor, code, name, defaultSectionTitleColor, alternativeSectionTitleColor, bannerTitleColor, innerBannerTitleColor, buttonColors, bannerOverlay, innerBannerOverlay, menuColors, defaultSectionBackground, alternativeSectionBackground, hidden, ByteString.EMPTY);
  }

  /**
   * Stores the arguments exactly as given and does not check that code is non-null; only
   * Builder.build enforces that rule, so direct callers must supply code themselves.
   */
  public ThemeVariation(Color previewColor, String code, String name,
      Color defaultSectionTitleColor, Color alternativeSectionTitleColor, Color bannerTitleColor,
      Color innerBannerTitleColor, ButtonColors buttonColors, Overlay bannerOverlay,
      Overlay innerBannerOverlay, MenuColors menuColors, Backgrounds defaultSectionBackground,
      Backgrounds alternativeSectionBackground, Boolean hidden, ByteString unknownFieldBytes) {
    // The super call must come first; it records the adapter and the unknown-field bytes that
    // unknownFields() later returns to encode, equals and newBuilder.
    super(ADAPTER, unknownFieldBytes);
    this.previewColor = previewColor;
    this.code = code;
    this.name = name;
    this.defaultSectionTitleColor = defaultSectionTitleColor;
    this.alternativeSectionTitleColor = alternativeSectionTitleColor;
    this.bannerTitleColor = bannerTitleColor;
    this.innerBannerTitleColor = innerBannerTitleColor;
    this.buttonColors = buttonColors;
    this.bannerOverlay = bannerOverlay;
    this.innerBannerOverlay = innerBannerOverlay;
    this.menuColors = menuColors;
    this.defaultSectionBackground = defaultSectionBackground;
    this.alternativeSectionBackground = alternativeSectionBackground;
    this.hidden = hidden;
  }

  /**
   * Copies every field reference and the unknown bytes into a fresh Builder. Building it unchanged
   * therefore yields a message equal to this one, and redact relies on this copy as its starting
   * point.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.previewColor = previewColor;
    builder.code = code;
    builder.name = name;
    builder.defaultSectionTitleColor = defaultSectionTitleColor;
    builder.alternativeSectionTitleColor = alternativeSectionTitleColor;
    builder.bannerTitleColor = bannerTitleColor;
    builder.innerBannerTitleColor = innerBannerTitleColor;
    builder.buttonColors = buttonColors;
    builder.bannerOverlay = bannerOverlay;
    builder.innerBannerOverlay = innerBannerOverlay;
    builder.menuColors = menuColors;
    builder.defaultSectionBackground = defaultSectionBackground;
    builder.alternativeSectionBackground = alternativeSectionBackground;
    builder.hidden = hidden;
    // Without this call, the unknown bytes would be lost whenever a message goes through
    // newBuilder and build, including in redact before it clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ThemeVariation)) return false;
    ThemeVariation o = (ThemeVariation) other;
    // Unknown bytes are compared first, so two variations with identical known fields but
    // different unrecognized data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(previewColor, o.previewColor)
        && code.equals(o.code)
        && Internal.equals(name, o.name)
        && Internal.equals(defaultSectionTitleColor, o.defaultSectionTitleColor)
        && Internal.equals(alternativeSectionTitleColor, o.alternativeSectionTitleColor)
        && Internal.equals(bannerTitleColor, o.bannerTitleColor)
        && Internal.equals(innerBannerTitleColor, o.innerBannerTitleColor)
        && Internal.equals(buttonColors, o.buttonColors)
        && Internal.equals(bannerOverlay, o.bannerOverlay)
        && Internal.equals(innerBannerOverlay, o.innerBannerOverlay)
        && Internal.equals(menuColors, o.menuColors)
        && Internal.equals(defaultSectionBackground, o.defaultSectionBackground)
        && Internal.equals(alternativeSectionBackground, o.alternativeSectionBackground)
        && Internal.equals(hidden, o.hidden);
  }

  /**
   * Computes the hash lazily and caches it in the inherited hashCode field, where 0 means not yet
   * computed. If the computed hash happens to be 0, it is simply recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The seed comes from LogMessageBuilder.hashSeed with multiplier 37. After that, each field
      // adds its hash (0 when null) and the sum is multiplied by 37, so field order affects the
      // result.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (previewColor != null ? previewColor.hashCode() : 0)) * 37;
      // code goes through LogMessageBuilder.combineHash with the same multiplier instead of the
      // inline null check used for the optional fields.
      result = LogMessageBuilder.combineHash(code, result, 37);
      result = (result + (name != null ? name.hashCode() : 0)) * 37;
      result = (result + (defaultSectionTitleColor != null ? defaultSectionTitleColor.hashCode() : 0)) * 37;
      result = (result + (alternativeSectionTitleColor != null ? alternativeSectionTitleColor.hashCode() : 0)) * 37;
      result = (result + (bannerTitleColor != null ? bannerTitleColor.hashCode() : 0)) * 37;
      result = (result + (innerBannerTitleColor != null ? innerBannerTitleColor.hashCode() : 0)) * 37;
      result = (result + (buttonColors != null ? buttonColors.hashCode() : 0)) * 37;
      result = (result + (bannerOverlay != null ? bannerOverlay.hashCode() : 0)) * 37;
      result = (result + (innerBannerOverlay != null ? innerBannerOverlay.hashCode() : 0)) * 37;
      result = (result + (menuColors != null ? menuColors.hashCode() : 0)) * 37;
      result = (result + (defaultSectionBackground != null ? defaultSectionBackground.hashCode() : 0)) * 37;
      result = (result + (alternativeSectionBackground != null ? alternativeSectionBackground.hashCode() : 0)) * 37;
      // The last field is added without a final multiply. For example, two messages that differ
      // only in hidden (true versus null) differ by exactly Boolean.TRUE.hashCode() before
      // caching.
      result = result + (hidden != null ? hidden.hashCode() : 0);
      // Caching is safe only because every field is final; any state added later would have to be
      // covered here or the cached value would go stale.
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", " separator. Null optional fields are
   * skipped, but code is always appended, even when it is null. The builder, the opening text
   * "ThemeVariation{" and the closing brace are then passed to LogMessageBuilder.finishToString to
   * produce the result.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (previewColor != null) builder.append(", previewColor=").append(previewColor);
    builder.append(", code=").append(code);
    if (name != null) builder.append(", name=").append(name);
    if (defaultSectionTitleColor != null) builder.append(", defaultSectionTitleColor=").append(defaultSectionTitleColor);
    if (alternativeSectionTitleColor != null) builder.append(", alternativeSectionTitleColor=").append(alternativeSectionTitleColor);
    if (bannerTitleColor != null) builder.append(", bannerTitleColor=").append(bannerTitleColor);
    if (innerBannerTitleColor != null) builder.append(", innerBannerTitleColor=").append(innerBannerTitleColor);
    if (buttonColors != null) builder.append(", buttonColors=").append(buttonColors);
    if (bannerOverlay != null) builder.append(", bannerOverlay=").append(bannerOverlay);
    if (innerBannerOverlay != null) builder.append(", innerBannerOverlay=").append(innerBannerOverlay);
    if (menuColors != null) builder.append(", menuColors=").append(menuColors);
    if (defaultSectionBackground != null) builder.append(", defaultSectionBackground=").append(defaultSectionBackground);
    if (alternativeSectionBackground != null) builder.append(", alternativeSectionBackground=").append(alternativeSectionBackground);
    if (hidden != null) builder.append(", hidden=").append(hidden);
    return LogMessageBuilder.finishToString(builder, 0, 2, "ThemeVariation{", '}');
  }

  /**
   * A mutable staging area with public fields and chainable setters; it starts with every field
   * null, and decode, newBuilder and redact all go through it.
   */
  public static final class Builder extends Message.Builder<ThemeVariation, Builder> {
    public Color previewColor;

    public String code;

    public String name;

    public Color defaultSectionTitleColor;

    public Color alternativeSectionTitleColor;

    public Color bannerTitleColor;

    public Color innerBannerTitleColor;

    public ButtonColors buttonColors;

    public Overlay bannerOverlay;

    public Overlay innerBannerOverlay;

    public MenuColors menuColors;

    public Backgrounds defaultSectionBackground;

    public Backgrounds alternativeSectionBackground;

    public Boolean hidden;

    public Builder() {
    }

    public Builder previewColor(Color previewColor) {
      this.previewColor = previewColor;
      return this;
    }

    /**
     * Accepts null without complaint; the required-field check is deferred to build, so a chain
     * may set code at any point before that call.
     */
    public Builder code(String code) {
      this.code = code;
      return this;
    }

    /**
     * Represents the name of variation
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder defaultSectionTitleColor(Color defaultSectionTitleColor) {
      this.defaultSectionTitleColor = defaultSectionTitleColor;
      return this;
    }

    public Builder alternativeSectionTitleColor(Color alternativeSectionTitleColor) {
      this.alternativeSectionTitleColor = alternativeSectionTitleColor;
      return this;
    }

    public Builder bannerTitleColor(Color bannerTitleColor) {
      this.bannerTitleColor = bannerTitleColor;
      return this;
    }

    public Builder innerBannerTitleColor(Color innerBannerTitleColor) {
      this.innerBannerTitleColor = innerBannerTitleColor;
      return this;
    }

    /**
     * Represents the type of button color
     */
    public Builder buttonColors(ButtonColors buttonColors) {
      this.buttonColors = buttonColors;
      return this;
    }

    public Builder bannerOverlay(Overlay bannerOverlay) {
      this.bannerOverlay = bannerOverlay;
      return this;
    }

    public Builder innerBannerOverlay(Overlay innerBannerOverlay) {
      this.innerBannerOverlay = innerBannerOverlay;
      return this;
    }

    public Builder menuColors(MenuColors menuColors) {
      this.menuColors = menuColors;
      return this;
    }

    public Builder defaultSectionBackground(Backgrounds defaultSectionBackground) {
      this.defaultSectionBackground = defaultSectionBackground;
      return this;
    }

    public Builder alternativeSectionBackground(Backgrounds alternativeSectionBackground) {
      this.alternativeSectionBackground = alternativeSectionBackground;
      return this;
    }

    /**
     * Mention whether or not this theme variation is hidden
     */
    public Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    /**
     * The only validation in the class: a missing code makes build throw the exception returned by
     * Internal.missingRequiredFields, naming "code", so no instance without code comes out of a
     * Builder.
     */
    @Override
    public ThemeVariation build() {
      if (code == null) {
        throw Internal.missingRequiredFields(code, "code");
      }
      // super.buildUnknownFields() gathers the bytes added through addUnknownFields or during
      // decode, so unrecognized data survives a decode-build round trip.
      return new ThemeVariation(previewColor, code, name, defaultSectionTitleColor, alternativeSectionTitleColor, bannerTitleColor, innerBannerTitleColor, buttonColors, bannerOverlay, innerBannerOverlay, menuColors, defaultSectionBackground, alternativeSectionBackground, hidden, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the encoding a message uses when it is embedded as a field inside another
   * message.
   */
  private static final class ProtoAdapter_ThemeVariation extends ProtoAdapter<ThemeVariation> {
    public ProtoAdapter_ThemeVariation() {
      super(FieldEncoding.LENGTH_DELIMITED, ThemeVariation.class);
    }

    /**
     * Must count exactly what encode writes, field for field, or the length prefix of an enclosing
     * message would be wrong. For example, a message with only code "ab" needs one key byte for
     * tag 2, one length byte and two data bytes, giving a size of 4.
     */
    @Override
    public int encodedSize(ThemeVariation value) {
      int size = 0;
      size += value.previewColor != null ? Color.ADAPTER.encodedSizeWithTag(1, value.previewColor) : 0;
      // No null guard here, unlike the optional fields: code is treated as always present,
      // matching encode.
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.code);
      size += value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0;
      size += value.defaultSectionTitleColor != null ? Color.ADAPTER.encodedSizeWithTag(4, value.defaultSectionTitleColor) : 0;
      size += value.alternativeSectionTitleColor != null ? Color.ADAPTER.encodedSizeWithTag(5, value.alternativeSectionTitleColor) : 0;
      size += value.bannerTitleColor != null ? Color.ADAPTER.encodedSizeWithTag(6, value.bannerTitleColor) : 0;
      size += value.innerBannerTitleColor != null ? Color.ADAPTER.encodedSizeWithTag(7, value.innerBannerTitleColor) : 0;
      size += value.buttonColors != null ? ButtonColors.ADAPTER.encodedSizeWithTag(8, value.buttonColors) : 0;
      size += value.bannerOverlay != null ? Overlay.ADAPTER.encodedSizeWithTag(9, value.bannerOverlay) : 0;
      size += value.innerBannerOverlay != null ? Overlay.ADAPTER.encodedSizeWithTag(10, value.innerBannerOverlay) : 0;
      size += value.menuColors != null ? MenuColors.ADAPTER.encodedSizeWithTag(11, value.menuColors) : 0;
      size += value.defaultSectionBackground != null ? Backgrounds.ADAPTER.encodedSizeWithTag(12, value.defaultSectionBackground) : 0;
      size += value.alternativeSectionBackground != null ? Backgrounds.ADAPTER.encodedSizeWithTag(13, value.alternativeSectionBackground) : 0;
      size += value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.hidden) : 0;
      // Unknown bytes are counted verbatim because encode copies them out unchanged.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes the fields in ascending tag order, mirroring encodedSize; optional fields are written
     * only when non-null, while code is always written.
     */
    @Override
    public void encode(ProtoWriter writer, ThemeVariation value) throws IOException {
      if (value.previewColor != null) {
        Color.ADAPTER.encodeWithTag(writer, 1, value.previewColor);
      }
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code);
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      }
      if (value.defaultSectionTitleColor != null) {
        Color.ADAPTER.encodeWithTag(writer, 4, value.defaultSectionTitleColor);
      }
      if (value.alternativeSectionTitleColor != null) {
        Color.ADAPTER.encodeWithTag(writer, 5, value.alternativeSectionTitleColor);
      }
      if (value.bannerTitleColor != null) {
        Color.ADAPTER.encodeWithTag(writer, 6, value.bannerTitleColor);
      }
      if (value.innerBannerTitleColor != null) {
        Color.ADAPTER.encodeWithTag(writer, 7, value.innerBannerTitleColor);
      }
      if (value.buttonColors != null) {
        ButtonColors.ADAPTER.encodeWithTag(writer, 8, value.buttonColors);
      }
      if (value.bannerOverlay != null) {
        Overlay.ADAPTER.encodeWithTag(writer, 9, value.bannerOverlay);
      }
      if (value.innerBannerOverlay != null) {
        Overlay.ADAPTER.encodeWithTag(writer, 10, value.innerBannerOverlay);
      }
      if (value.menuColors != null) {
        MenuColors.ADAPTER.encodeWithTag(writer, 11, value.menuColors);
      }
      if (value.defaultSectionBackground != null) {
        Backgrounds.ADAPTER.encodeWithTag(writer, 12, value.defaultSectionBackground);
      }
      if (value.alternativeSectionBackground != null) {
        Backgrounds.ADAPTER.encodeWithTag(writer, 13, value.alternativeSectionBackground);
      }
      if (value.hidden != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.hidden);
      }
      // Unrecognized fields go after all known fields, so a decode-then-encode round trip keeps
      // them, though not necessarily at their original position.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 and routes each one to the matching Builder setter.
     * Because the setters overwrite, a repeated tag keeps its last value: if tag 3 arrives with
     * "a" and then "b", name ends up as "b".
     */
    @Override
    public ThemeVariation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end; endMessage needs it after the loop to
      // finish the nested read.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.previewColor(Color.ADAPTER.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.defaultSectionTitleColor(Color.ADAPTER.decode(reader)); break;
          case 5: builder.alternativeSectionTitleColor(Color.ADAPTER.decode(reader)); break;
          case 6: builder.bannerTitleColor(Color.ADAPTER.decode(reader)); break;
          case 7: builder.innerBannerTitleColor(Color.ADAPTER.decode(reader)); break;
          case 8: builder.buttonColors(ButtonColors.ADAPTER.decode(reader)); break;
          case 9: builder.bannerOverlay(Overlay.ADAPTER.decode(reader)); break;
          case 10: builder.innerBannerOverlay(Overlay.ADAPTER.decode(reader)); break;
          case 11: builder.menuColors(MenuColors.ADAPTER.decode(reader)); break;
          case 12: builder.defaultSectionBackground(Backgrounds.ADAPTER.decode(reader)); break;
          case 13: builder.alternativeSectionBackground(Backgrounds.ADAPTER.decode(reader)); break;
          case 14: builder.hidden(ProtoAdapter.BOOL.decode(reader)); break;
          // Any tag outside 1 to 14 is passed, with its peeked wire encoding, to
          // LogMessageBuilder.readUnknownField together with the builder, so the field is retained
          // rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      // Must run only after the loop has consumed every tag; it closes the region opened by
      // beginMessage.
      reader.endMessage(token);
      // If tag 2 never appeared, build throws, so decoding input that lacks code fails instead of
      // returning a partial message.
      return builder.build();
    }

    /**
     * Starts from a full copy and replaces each non-null nested message with its own adapter's
     * redacted form. code, name and hidden are scalars and are kept as they are.
     */
    @Override
    public ThemeVariation redact(ThemeVariation value) {
      Builder builder = value.newBuilder();
      if (builder.previewColor != null) builder.previewColor = Color.ADAPTER.redact(builder.previewColor);
      if (builder.defaultSectionTitleColor != null) builder.defaultSectionTitleColor = Color.ADAPTER.redact(builder.defaultSectionTitleColor);
      if (builder.alternativeSectionTitleColor != null) builder.alternativeSectionTitleColor = Color.ADAPTER.redact(builder.alternativeSectionTitleColor);
      if (builder.bannerTitleColor != null) builder.bannerTitleColor = Color.ADAPTER.redact(builder.bannerTitleColor);
      if (builder.innerBannerTitleColor != null) builder.innerBannerTitleColor = Color.ADAPTER.redact(builder.innerBannerTitleColor);
      if (builder.buttonColors != null) builder.buttonColors = ButtonColors.ADAPTER.redact(builder.buttonColors);
      if (builder.bannerOverlay != null) builder.bannerOverlay = Overlay.ADAPTER.redact(builder.bannerOverlay);
      if (builder.innerBannerOverlay != null) builder.innerBannerOverlay = Overlay.ADAPTER.redact(builder.innerBannerOverlay);
      if (builder.menuColors != null) builder.menuColors = MenuColors.ADAPTER.redact(builder.menuColors);
      if (builder.defaultSectionBackground != null) builder.defaultSectionBackground = Backgrounds.ADAPTER.redact(builder.defaultSectionBackground);
      if (builder.alternativeSectionBackground != null) builder.alternativeSectionBackground = Backgrounds.ADAPTER.redact(builder.alternativeSectionBackground);
      // Dropping unknown bytes means redacted output carries nothing that this adapter did not
      // itself recognize and process.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
