/*
 * Defines an immutable protobuf message that pairs a Section (tag 1) with a Layout (tag 100),
 * along with its Builder, its wire adapter and the nested Layout message and its Type and
 * Variation enums. Instances come either from Builder.build() or from ADAPTER.decode. encodedSize
 * and encode visit the same non-null fields in the same tag order and then add the retained
 * unknown bytes, so the two must be changed together. Layout's adapter keeps enum numbers it does
 * not recognize as unknown fields. redact copies a message through newBuilder, redacts the nested
 * messages and drops all unknown fields.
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

public final class BannerSection extends Message<BannerSection, BannerSection.Builder> {
  /**
   * Single adapter for sizing, encoding, decoding and redacting; every instance receives it
   * through super(ADAPTER, ...) in the constructor.
   */
  public static final ProtoAdapter<BannerSection> ADAPTER = new ProtoAdapter_BannerSection();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Section#ADAPTER"
  )
  public final Section section;

  /**
   * Tag 100 needs a two-byte key on the wire: (100 << 3) | 2 = 802, which is above the one-byte
   * varint limit of 127.
   */
  @WireField(
      tag = 100,
      adapter = "com.zoho.eventz.proto.community.BannerSection$Layout#ADAPTER"
  )
  public final Layout layout;

  /**
   * Creates a message with no unknown fields; either argument may be null, which means the field
   * is absent and is skipped when encoding.
   */
  public BannerSection(Section section, Layout layout) {
    this(section, layout, ByteString.EMPTY);
  }

  public BannerSection(Section section, Layout layout, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section = section;
    this.layout = layout;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the retained unknown bytes, so calling build() on an unchanged
    // builder gives a message equal to this one.
    Builder builder = new Builder();
    builder.section = section;
    builder.layout = layout;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BannerSection)) return false;
    BannerSection o = (BannerSection) other;
    // Unknown bytes are part of equality, so two messages with the same section and layout but
    // different unrecognized fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(section, o.section)
        && Internal.equals(layout, o.layout);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, and 0 means not yet computed; a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // The result is (seed + h(section)) * 37 + h(layout); with both fields null it is seed * 37.
      result = (result + (section != null ? section.hashCode() : 0)) * 37;
      result = result + (layout != null ? layout.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each prefixed with ", "; LogMessageBuilder.finishToString
    // completes the text with the class prefix and the closing brace.
    if (section != null) builder.append(", section=").append(section);
    if (layout != null) builder.append(", layout=").append(layout);
    return LogMessageBuilder.finishToString(builder, 0, 2, "BannerSection{", '}');
  }

  public static final class Builder extends Message.Builder<BannerSection, Builder> {
    public Section section;

    public Layout layout;

    public Builder section(Section section) {
      this.section = section;
      return this;
    }

    public Builder layout(Layout layout) {
      this.layout = layout;
      return this;
    }

    @Override
    public BannerSection build() {
      // buildUnknownFields returns the bytes collected through addUnknownFields, including those
      // that decode gathered for tags it did not recognize.
      return new BannerSection(section, layout, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannerSection extends ProtoAdapter<BannerSection> {
    public ProtoAdapter_BannerSection() {
      super(FieldEncoding.LENGTH_DELIMITED, BannerSection.class);
    }

    @Override
    public int encodedSize(BannerSection value) {
      // Must agree byte for byte with encode: a null field contributes nothing, and unknown bytes
      // count at their raw size because encode writes them unchanged.
      return (value.section != null ? Section.ADAPTER.encodedSizeWithTag(1, value.section) : 0)
          + (value.layout != null ? Layout.ADAPTER.encodedSizeWithTag(100, value.layout) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannerSection value) throws IOException {
      if (value.section != null) Section.ADAPTER.encodeWithTag(writer, 1, value.section);
      if (value.layout != null) Layout.ADAPTER.encodeWithTag(writer, 100, value.layout);
      // Unknown bytes are written last, after the known tags, so fields this class cannot parse
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannerSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the length-delimited body; nextTag returns -1 once
      // that body is used up, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 1: builder.section(Section.ADAPTER.decode(reader)); break;
          case 100: builder.layout(Layout.ADAPTER.decode(reader)); break;
          default: {
            // For any other tag, the tag, its wire encoding and the builder go to
            // LogMessageBuilder.readUnknownField; build() then attaches what the builder holds as
            // unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BannerSection redact(BannerSection value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters, and null fields stay null.
      if (builder.section != null) builder.section = Section.ADAPTER.redact(builder.section);
      if (builder.layout != null) builder.layout = Layout.ADAPTER.redact(builder.layout);
      // Unknown bytes are dropped entirely, since their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message holding the banner's layout choice as two enums, under tags 50 and 51.
   */
  public static final class Layout extends Message<Layout, Layout.Builder> {
    public static final ProtoAdapter<Layout> ADAPTER = new ProtoAdapter_Layout();

    /**
     * Declared defaults for the two enum fields; this class leaves an absent field null rather
     * than substituting them.
     */
    public static final Type DEFAULT_TYPE = Type.MEDIA_TOP;

    public static final Variation DEFAULT_VARIATION = Variation.ALIGHT_CENTER;

    public static final long serialVersionUID = 0L;

    @WireField(
        tag = 50,
        adapter = "com.zoho.eventz.proto.community.BannerSection$Layout$Type#ADAPTER"
    )
    public final Type type;

    @WireField(
        tag = 51,
        adapter = "com.zoho.eventz.proto.community.BannerSection$Layout$Variation#ADAPTER"
    )
    public final Variation variation;

    public Layout(Type type, Variation variation) {
      this(type, variation, ByteString.EMPTY);
    }

    public Layout(Type type, Variation variation, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.variation = variation;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.variation = variation;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Layout)) return false;
      Layout o = (Layout) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(type, o.type)
          && Internal.equals(variation, o.variation);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = LogMessageBuilder.hashSeed(this, 37);
        result = (result + (type != null ? type.hashCode() : 0)) * 37;
        result = result + (variation != null ? variation.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (type != null) builder.append(", type=").append(type);
      if (variation != null) builder.append(", variation=").append(variation);
      return LogMessageBuilder.finishToString(builder, 0, 2, "Layout{", '}');
    }

    /**
     * Wire numbers here start at 100, not 0; getValue returns the number and fromValue maps it
     * back.
     */
    public static enum Type implements WireEnum {
      MEDIA_LEFT(100),

      MEDIA_TOP(101),

      MEDIA_RIGHT(102),

      MEDIA_BOTTOM(103);

      public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

      public final int value;

      Type(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Returns null for any number outside 100–103; decoding such a number raises
       * EnumConstantNotFoundException, which ProtoAdapter_Layout.decode catches.
       */
      public static Type fromValue(int value) {
        switch (value) {
          case 100: return MEDIA_LEFT;
          case 101: return MEDIA_TOP;
          case 102: return MEDIA_RIGHT;
          case 103: return MEDIA_BOTTOM;
          default: return null;
        }
      }
    }

    /**
     * Wire numbers are 201–203; because each is above 127, every value takes two varint bytes.
     */
    public static enum Variation implements WireEnum {
      ALIGHT_LEFT(201),

      ALIGHT_RIGHT(202),

      ALIGHT_CENTER(203);

      public static final ProtoAdapter<Variation> ADAPTER = ProtoAdapter.newEnumAdapter(Variation.class);

      public final int value;

      Variation(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      public static Variation fromValue(int value) {
        switch (value) {
          case 201: return ALIGHT_LEFT;
          case 202: return ALIGHT_RIGHT;
          case 203: return ALIGHT_CENTER;
          default: return null;
        }
      }
    }

    public static final class Builder extends Message.Builder<Layout, Builder> {
      public Type type;

      public Variation variation;

      public Builder type(Type type) {
        this.type = type;
        return this;
      }

      public Builder variation(Variation variation) {
        this.variation = variation;
        return this;
      }

      @Override
      public Layout build() {
        return new Layout(type, variation, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Layout extends ProtoAdapter<Layout> {
      public ProtoAdapter_Layout() {
        super(FieldEncoding.LENGTH_DELIMITED, Layout.class);
      }

      @Override
      public int encodedSize(Layout value) {
        // Example: MEDIA_TOP with ALIGHT_CENTER takes 2 key bytes (50 << 3 = 400) plus 1 byte for
        // 101, then 2 key bytes (408) plus 2 bytes for 203, so 7 bytes in all plus any unknown
        // bytes.
        return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(50, value.type) : 0)
            + (value.variation != null ? Variation.ADAPTER.encodedSizeWithTag(51, value.variation) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Layout value) throws IOException {
        if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 50, value.type);
        if (value.variation != null) Variation.ADAPTER.encodeWithTag(writer, 51, value.variation);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Layout decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 50: {
              try {
                // An unrecognized number, for example 104 under tag 50, leaves type null instead
                // of failing the whole decode.
                builder.type(Type.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // The raw number is stored as a VARINT unknown field under the same tag, so encode
                // writes it back unchanged.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 51: {
              try {
                builder.variation(Variation.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Layout redact(Layout value) {
        // Only unknown fields are dropped; both enum values are kept as they are.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
