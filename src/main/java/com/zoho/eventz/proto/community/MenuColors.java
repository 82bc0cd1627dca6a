/*
 * Holds the four optional colors of the header menu as an immutable protobuf message and converts
 * it to and from the wire format through the Wire library. Instances come from the constructors,
 * from Builder.build(), or from ProtoAdapter_MenuColors.decode, which fills a Builder tag by tag
 * and then builds. Each color is a nested Color message written with Color.ADAPTER under tags 1 to
 * 4, and a null field means that tag is absent. Bytes for tags this class does not know are
 * carried in unknownFields, so they survive a decode followed by a re-encode.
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
 * The colors for the header menu.
 */
public final class MenuColors extends Message<MenuColors, MenuColors.Builder> {
  /**
   * Passed to the Message superclass by the constructor, so every instance is serialized by this
   * adapter.
   */
  public static final ProtoAdapter<MenuColors> ADAPTER = new ProtoAdapter_MenuColors();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color menuBg;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color menuItemColor;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color menuItemActiveColor;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color menuItemHoverColor;

  public MenuColors(Color menuBg, Color menuItemColor, Color menuItemActiveColor,
      Color menuItemHoverColor) {
    // Convenience form for a message with no unknown fields; ByteString.EMPTY marks that there are
    // none.
    this(menuBg, menuItemColor, menuItemActiveColor, menuItemHoverColor, ByteString.EMPTY);
  }

  public MenuColors(Color menuBg, Color menuItemColor, Color menuItemActiveColor,
      Color menuItemHoverColor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.menuBg = menuBg;
    this.menuItemColor = menuItemColor;
    this.menuItemActiveColor = menuItemActiveColor;
    this.menuItemHoverColor = menuItemHoverColor;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder, so a changed copy can be
    // built without touching this immutable instance; redact depends on this copy.
    Builder builder = new Builder();
    builder.menuBg = menuBg;
    builder.menuItemColor = menuItemColor;
    builder.menuItemActiveColor = menuItemActiveColor;
    builder.menuItemHoverColor = menuItemHoverColor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MenuColors)) return false;
    MenuColors o = (MenuColors) other;
    // Unknown bytes count toward equality, so two messages with the same colors differ if only one
    // was decoded with extra tags. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(menuBg, o.menuBg)
        && Internal.equals(menuItemColor, o.menuItemColor)
        && Internal.equals(menuItemActiveColor, o.menuItemActiveColor)
        && Internal.equals(menuItemHoverColor, o.menuItemHoverColor);
  }

  @Override
  public int hashCode() {
    // The hashCode field is a cache inherited from Message, with 0 meaning not yet computed, so
    // the value is worked out once and then reused.
    int result = hashCode;
    if (result == 0) {
      // Each present color's hash is added and the sum multiplied by 37, while absent ones add 0.
      // With all four null the result is the seed times 37 three times, that is 50653 times the
      // seed, wrapping on int overflow.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (menuBg != null ? menuBg.hashCode() : 0)) * 37;
      result = (result + (menuItemColor != null ? menuItemColor.hashCode() : 0)) * 37;
      result = (result + (menuItemActiveColor != null ? menuItemActiveColor.hashCode() : 0)) * 37;
      result = result + (menuItemHoverColor != null ? menuItemHoverColor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null colors appear, each prefixed with a comma. LogMessageBuilder.finishToString is
    // then given the collected text together with the MenuColors{ prefix and the closing brace.
    if (menuBg != null) builder.append(", menuBg=").append(menuBg);
    if (menuItemColor != null) builder.append(", menuItemColor=").append(menuItemColor);
    if (menuItemActiveColor != null) builder.append(", menuItemActiveColor=").append(menuItemActiveColor);
    if (menuItemHoverColor != null) builder.append(", menuItemHoverColor=").append(menuItemHoverColor);
    return LogMessageBuilder.finishToString(builder, 0, 2, "MenuColors{", '}');
  }

  /**
   * Mutable holder for assembling a MenuColors. Any field may stay null, and build() performs no
   * validation.
   */
  public static final class Builder extends Message.Builder<MenuColors, Builder> {
    public Color menuBg;

    public Color menuItemColor;

    public Color menuItemActiveColor;

    public Color menuItemHoverColor;

    public Builder() {
    }

    public Builder menuBg(Color menuBg) {
      this.menuBg = menuBg;
      return this;
    }

    public Builder menuItemColor(Color menuItemColor) {
      this.menuItemColor = menuItemColor;
      return this;
    }

    public Builder menuItemActiveColor(Color menuItemActiveColor) {
      this.menuItemActiveColor = menuItemActiveColor;
      return this;
    }

    public Builder menuItemHoverColor(Color menuItemHoverColor) {
      this.menuItemHoverColor = menuItemHoverColor;
      return this;
    }

    @Override
    public MenuColors build() {
      // Unknown fields gathered in this builder, whether by newBuilder or by decode, are attached
      // to the new message.
      return new MenuColors(menuBg, menuItemColor, menuItemActiveColor, menuItemHoverColor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MenuColors extends ProtoAdapter<MenuColors> {
    public ProtoAdapter_MenuColors() {
      super(FieldEncoding.LENGTH_DELIMITED, MenuColors.class);
    }

    @Override
    public int encodedSize(MenuColors value) {
      // Must agree byte for byte with encode. A field contributes only when it is non-null, and
      // the retained unknown bytes add their raw length.
      return (value.menuBg != null ? Color.ADAPTER.encodedSizeWithTag(1, value.menuBg) : 0)
          + (value.menuItemColor != null ? Color.ADAPTER.encodedSizeWithTag(2, value.menuItemColor) : 0)
          + (value.menuItemActiveColor != null ? Color.ADAPTER.encodedSizeWithTag(3, value.menuItemActiveColor) : 0)
          + (value.menuItemHoverColor != null ? Color.ADAPTER.encodedSizeWithTag(4, value.menuItemHoverColor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MenuColors value) throws IOException {
      if (value.menuBg != null) Color.ADAPTER.encodeWithTag(writer, 1, value.menuBg);
      if (value.menuItemColor != null) Color.ADAPTER.encodeWithTag(writer, 2, value.menuItemColor);
      if (value.menuItemActiveColor != null) Color.ADAPTER.encodeWithTag(writer, 3, value.menuItemActiveColor);
      if (value.menuItemHoverColor != null) Color.ADAPTER.encodeWithTag(writer, 4, value.menuItemHoverColor);
      // Unknown bytes are written back verbatim after the known fields, so tags this class cannot
      // read still round-trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MenuColors decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this nested message's bounds. nextTag returns -1 at its
      // end, and endMessage(token) must close the message before it is built. A tag seen twice
      // keeps its last value because each setter overwrites.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.menuBg(Color.ADAPTER.decode(reader)); break;
          case 2: builder.menuItemColor(Color.ADAPTER.decode(reader)); break;
          case 3: builder.menuItemActiveColor(Color.ADAPTER.decode(reader)); break;
          case 4: builder.menuItemHoverColor(Color.ADAPTER.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are passed to LogMessageBuilder.readUnknownField, along with
            // their peeked wire encoding and the builder, instead of failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MenuColors redact(MenuColors value) {
      // Produces a copy in which each present color is replaced by Color.ADAPTER's redacted form
      // and all unknown bytes are dropped; null colors stay null.
      Builder builder = value.newBuilder();
      if (builder.menuBg != null) builder.menuBg = Color.ADAPTER.redact(builder.menuBg);
      if (builder.menuItemColor != null) builder.menuItemColor = Color.ADAPTER.redact(builder.menuItemColor);
      if (builder.menuItemActiveColor != null) builder.menuItemActiveColor = Color.ADAPTER.redact(builder.menuItemActiveColor);
      if (builder.menuItemHoverColor != null) builder.menuItemHoverColor = Color.ADAPTER.redact(builder.menuItemHoverColor);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
