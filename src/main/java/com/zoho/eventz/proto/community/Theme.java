/*
 * Holds a community theme as a Wire protobuf message: a required code string, plus an optional
 * name, font, hidden flag, typography, colors, banner set, section set, settings block and a
 * repeated list of variations. Values are gathered in the mutable Builder, and build() refuses to
 * produce a Theme without a code. newBuilder() copies a Theme back into a Builder for edits. The
 * nested adapter encodes and decodes by tag number and hands each nested field to that type's own
 * ADAPTER. Tags it does not recognize are kept as unknown fields, so they survive a decode/encode
 * round trip.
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

public final class Theme extends Message<Theme, Theme.Builder> {
  /**
   * The shared serializer for this type; every constructor passes it to the Message superclass.
   */
  public static final ProtoAdapter<Theme> ADAPTER = new ProtoAdapter_Theme();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_CODE = "";

  public static final String DEFAULT_NAME = "";

  /**
   * The DEFAULT_ constants are not applied by the constructors or by decode, so a field absent
   * from the input stays null rather than taking these values.
   */
  public static final Boolean DEFAULT_HIDDEN = false;

  /**
   * Tag 1 is the only required field. build() rejects a null code, and equals, hashCode, toString
   * and the adapter use it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Font
   */
  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Font#ADAPTER"
  )
  public final Font font;

  /**
   * A boxed Boolean, so null ("not set") is distinct from false, and only a non-null value is
   * written.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  /**
   * Typography
   */
  @WireField(
      tag = 10,
      adapter = "com.zoho.eventz.proto.community.Typography#ADAPTER"
  )
  public final Typography typography;

  /**
   * Color
   */
  @WireField(
      tag = 15,
      adapter = "com.zoho.eventz.proto.community.ThemeColors#ADAPTER"
  )
  public final ThemeColors colors;

  /**
   * Banner
   */
  @WireField(
      tag = 25,
      adapter = "com.zoho.eventz.proto.community.BannerSet#ADAPTER"
  )
  public final BannerSet bannerSet;

  /**
   * Section
   */
  @WireField(
      tag = 30,
      adapter = "com.zoho.eventz.proto.community.SectionSet#ADAPTER"
  )
  public final SectionSet sectionSet;

  /**
   * Theme Variations
   */
  @WireField(
      tag = 50,
      adapter = "com.zoho.eventz.proto.community.ThemeVariation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ThemeVariation> variations;

  /**
   * defaults
   */
  @WireField(
      tag = 100,
      adapter = "com.zoho.eventz.proto.community.ThemeDefaults#ADAPTER"
  )
  public final ThemeDefaults settings;

  /**
   * Convenience constructor for values built in code; it records no unknown fields.
   */
  public Theme(String code, String name, Font font, Boolean hidden, Typography typography,
      ThemeColors colors, BannerSet bannerSet, SectionSet sectionSet,
      List<ThemeVariation> variations, ThemeDefaults settings) {
    this(code, name, font, hidden, typography, colors, bannerSet, sectionSet, variations, settings, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build(), which passes along any unknown fields collected
   * while decoding.
   */
  public Theme(String code, String name, Font font, Boolean hidden, Typography typography,
      ThemeColors colors, BannerSet bannerSet, SectionSet sectionSet,
      List<ThemeVariation> variations, ThemeDefaults settings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.name = name;
    this.font = font;
    this.hidden = hidden;
    this.typography = typography;
    this.colors = colors;
    this.bannerSet = bannerSet;
    this.sectionSet = sectionSet;
    // The caller's list is copied into an immutable list, so later changes to that list do not
    // alter this message.
    this.variations = Internal.immutableCopyOf("variations", variations);
    this.settings = settings;
  }

  /**
   * Returns a Builder preloaded with this message's values. The variations list is copied into a
   * fresh mutable list so that builder edits cannot reach this instance. Unknown fields are
   * carried over too.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.name = name;
    builder.font = font;
    builder.hidden = hidden;
    builder.typography = typography;
    builder.colors = colors;
    builder.bannerSet = bannerSet;
    builder.sectionSet = sectionSet;
    builder.variations = Internal.copyOf("variations", variations);
    builder.settings = settings;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two themes are equal only if their unknown fields and all ten declared fields match. Nullable
   * fields go through Internal.equals; variations is compared directly because the constructor
   * always sets it to a list.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Theme)) return false;
    Theme o = (Theme) other;
    return unknownFields().equals(o.unknownFields())
        && code.equals(o.code)
        && Internal.equals(name, o.name)
        && Internal.equals(font, o.font)
        && Internal.equals(hidden, o.hidden)
        && Internal.equals(typography, o.typography)
        && Internal.equals(colors, o.colors)
        && Internal.equals(bannerSet, o.bannerSet)
        && Internal.equals(sectionSet, o.sectionSet)
        && variations.equals(o.variations)
        && Internal.equals(settings, o.settings);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not computed yet", so a
    // message whose hash really is 0 is recomputed on each call. Each field is folded in as result
    // * 37 + fieldHash, with a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + code.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (font != null ? font.hashCode() : 0);
      result = result * 37 + (hidden != null ? hidden.hashCode() : 0);
      result = result * 37 + (typography != null ? typography.hashCode() : 0);
      result = result * 37 + (colors != null ? colors.hashCode() : 0);
      result = result * 37 + (bannerSet != null ? bannerSet.hashCode() : 0);
      result = result * 37 + (sectionSet != null ? sectionSet.hashCode() : 0);
      result = result * 37 + variations.hashCode();
      result = result * 37 + (settings != null ? settings.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", code=").append(code);
    if (name != null) builder.append(", name=").append(name);
    if (font != null) builder.append(", font=").append(font);
    if (hidden != null) builder.append(", hidden=").append(hidden);
    if (typography != null) builder.append(", typography=").append(typography);
    if (colors != null) builder.append(", colors=").append(colors);
    if (bannerSet != null) builder.append(", bannerSet=").append(bannerSet);
    if (sectionSet != null) builder.append(", sectionSet=").append(sectionSet);
    if (!variations.isEmpty()) builder.append(", variations=").append(variations);
    if (settings != null) builder.append(", settings=").append(settings);
    return builder.replace(0, 2, "Theme{").append('}').toString();
  }

  private static final class ProtoAdapter_Theme extends ProtoAdapter<Theme> {
    public ProtoAdapter_Theme() {
      // A message is written as a length-delimited field when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, Theme.class);
    }

    @Override
    public int encodedSize(Theme value) {
      // Must match encode byte for byte. A null field adds nothing, the repeated adapter sums the
      // tagged size of each variation, and the unknown fields add their raw byte length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.font != null ? Font.ADAPTER.encodedSizeWithTag(3, value.font) : 0)
          + (value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.hidden) : 0)
          + (value.typography != null ? Typography.ADAPTER.encodedSizeWithTag(10, value.typography) : 0)
          + (value.colors != null ? ThemeColors.ADAPTER.encodedSizeWithTag(15, value.colors) : 0)
          + (value.bannerSet != null ? BannerSet.ADAPTER.encodedSizeWithTag(25, value.bannerSet) : 0)
          + (value.sectionSet != null ? SectionSet.ADAPTER.encodedSizeWithTag(30, value.sectionSet) : 0)
          + ThemeVariation.ADAPTER.asRepeated().encodedSizeWithTag(50, value.variations)
          + (value.settings != null ? ThemeDefaults.ADAPTER.encodedSizeWithTag(100, value.settings) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Theme value) throws IOException {
      // Fields are written in ascending tag order, and the preserved unknown field bytes are
      // appended unchanged at the end.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.font != null) Font.ADAPTER.encodeWithTag(writer, 3, value.font);
      if (value.hidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.hidden);
      if (value.typography != null) Typography.ADAPTER.encodeWithTag(writer, 10, value.typography);
      if (value.colors != null) ThemeColors.ADAPTER.encodeWithTag(writer, 15, value.colors);
      if (value.bannerSet != null) BannerSet.ADAPTER.encodeWithTag(writer, 25, value.bannerSet);
      if (value.sectionSet != null) SectionSet.ADAPTER.encodeWithTag(writer, 30, value.sectionSet);
      ThemeVariation.ADAPTER.asRepeated().encodeWithTag(writer, 50, value.variations);
      if (value.settings != null) ThemeDefaults.ADAPTER.encodeWithTag(writer, 100, value.settings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Theme decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. For a single-valued tag that appears twice,
      // the later value overwrites the earlier one. Each occurrence of tag 50 appends one
      // variation.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.font(Font.ADAPTER.decode(reader)); break;
          case 4: builder.hidden(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.typography(Typography.ADAPTER.decode(reader)); break;
          case 15: builder.colors(ThemeColors.ADAPTER.decode(reader)); break;
          case 25: builder.bannerSet(BannerSet.ADAPTER.decode(reader)); break;
          case 30: builder.sectionSet(SectionSet.ADAPTER.decode(reader)); break;
          case 50: builder.variations.add(ThemeVariation.ADAPTER.decode(reader)); break;
          case 100: builder.settings(ThemeDefaults.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read according to its wire encoding and stored, so
            // re-encoding reproduces it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage; the token returned there must be passed back.
      reader.endMessage(token);
      // Throws if tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public Theme redact(Theme value) {
      // Works on a builder copy, so the input message is left unchanged. Nested messages and each
      // variation are redacted by their own adapters, while code, name and hidden are kept as they
      // are. Unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.font != null) builder.font = Font.ADAPTER.redact(builder.font);
      if (builder.typography != null) builder.typography = Typography.ADAPTER.redact(builder.typography);
      if (builder.colors != null) builder.colors = ThemeColors.ADAPTER.redact(builder.colors);
      if (builder.bannerSet != null) builder.bannerSet = BannerSet.ADAPTER.redact(builder.bannerSet);
      if (builder.sectionSet != null) builder.sectionSet = SectionSet.ADAPTER.redact(builder.sectionSet);
      Internal.redactElements(builder.variations, ThemeVariation.ADAPTER);
      if (builder.settings != null) builder.settings = ThemeDefaults.ADAPTER.redact(builder.settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Theme, Builder> {
    public String code;

    public String name;

    public Font font;

    public Boolean hidden;

    public Typography typography;

    public ThemeColors colors;

    public BannerSet bannerSet;

    public SectionSet sectionSet;

    public List<ThemeVariation> variations;

    public ThemeDefaults settings;

    /**
     * Starts with an empty mutable list so decode can add variations one at a time.
     */
    public Builder() {
      variations = Internal.newMutableList();
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Font
     */
    public Builder font(Font font) {
      this.font = font;
      return this;
    }

    public Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    /**
     * Typography
     */
    public Builder typography(Typography typography) {
      this.typography = typography;
      return this;
    }

    /**
     * Color
     */
    public Builder colors(ThemeColors colors) {
      this.colors = colors;
      return this;
    }

    /**
     * Banner
     */
    public Builder bannerSet(BannerSet bannerSet) {
      this.bannerSet = bannerSet;
      return this;
    }

    /**
     * Section
     */
    public Builder sectionSet(SectionSet sectionSet) {
      this.sectionSet = sectionSet;
      return this;
    }

    /**
     * Theme Variations
     */
    public Builder variations(List<ThemeVariation> variations) {
      // Rejects a list containing null elements. The list is stored by reference here, and build()
      // later makes the immutable copy.
      Internal.checkElementsNotNull(variations);
      this.variations = variations;
      return this;
    }

    /**
     * defaults
     */
    public Builder settings(ThemeDefaults settings) {
      this.settings = settings;
      return this;
    }

    @Override
    public Theme build() {
      // Enforces the required tag 1 before construction and names the missing field in the
      // exception.
      if (code == null) {
        throw Internal.missingRequiredFields(code, "code");
      }
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields
      // into the bytes stored on the message.
      return new Theme(code, name, font, hidden, typography, colors, bannerSet, sectionSet, variations, settings, super.buildUnknownFields());
    }
  }
}
