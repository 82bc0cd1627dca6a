/*
 * A protobuf message describing one section: a required id, hidden flag, builtIn flag and
 * SectionType, plus an optional name, a list of Element entries, desktop and mobile Background,
 * color and overlay flags, an image and an AccessLevel. It is built on the Wire runtime. Values
 * are immutable and are produced through the Builder, whose build() rejects the message if any of
 * the four required fields is null. The nested adapter reads fields by tag into a Builder, then
 * writes them back in tag order with the unknown bytes last, and its size computation follows the
 * same null checks. Enum values that are not recognised while decoding are kept as unknown fields
 * rather than failing the read.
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

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class Section extends Message<Section, Section.Builder> {
  public static final ProtoAdapter<Section> ADAPTER = new ProtoAdapter_Section();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_HIDDEN = false;

  /**
   * Through the aliases below, DEFAULT_BUILTIN, DEFAULT_INVERTCOLORS and DEFAULT_NEEDSOVERLAY all
   * hold the same Boolean value, true.
   */
  public static final Boolean DEFAULT_BUILTIN = true;

  public static final SectionType DEFAULT_TYPE = SectionType.THEME_REF;

  public static final Boolean DEFAULT_INVERTCOLORS = DEFAULT_BUILTIN;

  public static final Boolean DEFAULT_NEEDSOVERLAY = DEFAULT_INVERTCOLORS;

  public static final AccessLevel DEFAULT_ACCESSLEVEL = AccessLevel.PUBLIC;

  /**
   * Required: build() throws if it is null. equals, hashCode, toString and encode use it without a
   * null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Element#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Element> elements;

  /**
   * Required, like builtIn and type below. Those three and id are the only fields that build()
   * checks.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean hidden;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean builtIn;

  @WireField(
      tag = 6,
      adapter = "com.zoho.eventz.proto.community.SectionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final SectionType type;

  @WireField(
      tag = 7,
      adapter = "com.zoho.eventz.proto.community.Background#ADAPTER"
  )
  public final Background background;

  @WireField(
      tag = 8,
      adapter = "com.zoho.eventz.proto.community.Background#ADAPTER"
  )
  public final Background mobileBackground;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean invertColors;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean needsOverlay;

  @WireField(
      tag = 11,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image mobileWebImage;

  /**
   * Tags 12 to 14 are absent, so any such fields in the input end up among the unknown fields.
   */
  @WireField(
      tag = 15,
      adapter = "com.zoho.eventz.proto.community.AccessLevel#ADAPTER"
  )
  public final AccessLevel accessLevel;

  /**
   * A convenience constructor that passes no unknown fields. Neither constructor checks the
   * required fields; callers that skip the Builder must pass a non-null id, hidden, builtIn and
   * type themselves.
   */
  public Section(String id, String name, List<Element> elements, Boolean hidden, Boolean builtIn,
      SectionType type, Background background, Background mobileBackground, Boolean invertColors,
      Boolean needsOverlay, Image mobileWebImage, AccessLevel accessLevel) {
    this(id, name, elements, hidden, builtIn, type, background, mobileBackground, invertColors, needsOverlay, mobileWebImage, accessLevel, ByteString.EMPTY);
  }

  public Section(String id, String name, List<Element> elements, Boolean hidden, Boolean builtIn,
      SectionType type, Background background, Background mobileBackground, Boolean invertColors,
      Boolean needsOverlay, Image mobileWebImage, AccessLevel accessLevel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    // The element list is the only field that is copied. The nested messages are kept as they are,
    // which is why their own immutability matters.
    this.elements = Internal.immutableCopyOf("elements", elements);
    this.hidden = hidden;
    this.builtIn = builtIn;
    this.type = type;
    this.background = background;
    this.mobileBackground = mobileBackground;
    this.invertColors = invertColors;
    this.needsOverlay = needsOverlay;
    this.mobileWebImage = mobileWebImage;
    this.accessLevel = accessLevel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    // A mutable copy, so that edits through the builder leave this message's element list
    // untouched.
    builder.elements = Internal.copyOf("elements", elements);
    builder.hidden = hidden;
    builder.builtIn = builtIn;
    builder.type = type;
    builder.background = background;
    builder.mobileBackground = mobileBackground;
    builder.invertColors = invertColors;
    builder.needsOverlay = needsOverlay;
    builder.mobileWebImage = mobileWebImage;
    builder.accessLevel = accessLevel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Section)) return false;
    Section o = (Section) other;
    // The required fields are compared with plain equals because a built Section always has them
    // set. The optional fields go through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(name, o.name)
        && elements.equals(o.elements)
        && hidden.equals(o.hidden)
        && builtIn.equals(o.builtIn)
        && type.equals(o.type)
        && Internal.equals(background, o.background)
        && Internal.equals(mobileBackground, o.mobileBackground)
        && Internal.equals(invertColors, o.invertColors)
        && Internal.equals(needsOverlay, o.needsOverlay)
        && Internal.equals(mobileWebImage, o.mobileWebImage)
        && Internal.equals(accessLevel, o.accessLevel);
  }

  @Override
  public int hashCode() {
    // The cached value is reused. A value of 0 means it has not been computed yet, so a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = LogMessageBuilder.combineHash(id, result, 37);
      // Each step adds a field's hash, or 0 when the field is null, and then multiplies by 37. A
      // null field therefore still shifts the result, which keeps the position of each field
      // significant.
      result = (result + (name != null ? name.hashCode() : 0)) * 37;
      result = (result + elements.hashCode()) * 37;
      result = (result + hidden.hashCode()) * 37;
      result = (result + builtIn.hashCode()) * 37;
      result = (result + type.hashCode()) * 37;
      result = (result + (background != null ? background.hashCode() : 0)) * 37;
      result = (result + (mobileBackground != null ? mobileBackground.hashCode() : 0)) * 37;
      result = (result + (invertColors != null ? invertColors.hashCode() : 0)) * 37;
      result = (result + (needsOverlay != null ? needsOverlay.hashCode() : 0)) * 37;
      result = (result + (mobileWebImage != null ? mobileWebImage.hashCode() : 0)) * 37;
      // The last field is added without the multiplication, ending the chain.
      result = result + (accessLevel != null ? accessLevel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The required fields are always printed, even when empty. The optional fields appear only
    // when they are set, and elements only when the list is non-empty.
    StringBuilder builder = LogMessageBuilder.newStringBuilder(", id=");
    builder.append(id);
    if (name != null) builder.append(", name=").append(name);
    if (!elements.isEmpty()) builder.append(", elements=").append(elements);
    builder.append(", hidden=").append(hidden);
    builder.append(", builtIn=").append(builtIn);
    builder.append(", type=").append(type);
    if (background != null) builder.append(", background=").append(background);
    if (mobileBackground != null) builder.append(", mobileBackground=").append(mobileBackground);
    if (invertColors != null) builder.append(", invertColors=").append(invertColors);
    if (needsOverlay != null) builder.append(", needsOverlay=").append(needsOverlay);
    if (mobileWebImage != null) builder.append(", mobileWebImage=").append(mobileWebImage);
    if (accessLevel != null) builder.append(", accessLevel=").append(accessLevel);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Section{", '}');
  }

  public static final class Builder extends Message.Builder<Section, Builder> {
    public String id;

    public String name;

    public List<Element> elements;

    public Boolean hidden;

    public Boolean builtIn;

    public SectionType type;

    public Background background;

    public Background mobileBackground;

    public Boolean invertColors;

    public Boolean needsOverlay;

    public Image mobileWebImage;

    public AccessLevel accessLevel;

    /**
     * Only the list starts out non-null. Every other field stays null until it is set, so build()
     * fails unless id, hidden, builtIn and type are all assigned.
     */
    public Builder() {
      elements = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Null elements are rejected here. The list itself is kept by reference until build() copies
     * it.
     */
    public Builder elements(List<Element> elements) {
      Internal.checkElementsNotNull(elements);
      this.elements = elements;
      return this;
    }

    public Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    public Builder builtIn(Boolean builtIn) {
      this.builtIn = builtIn;
      return this;
    }

    public Builder type(SectionType type) {
      this.type = type;
      return this;
    }

    public Builder background(Background background) {
      this.background = background;
      return this;
    }

    public Builder mobileBackground(Background mobileBackground) {
      this.mobileBackground = mobileBackground;
      return this;
    }

    public Builder invertColors(Boolean invertColors) {
      this.invertColors = invertColors;
      return this;
    }

    public Builder needsOverlay(Boolean needsOverlay) {
      this.needsOverlay = needsOverlay;
      return this;
    }

    public Builder mobileWebImage(Image mobileWebImage) {
      this.mobileWebImage = mobileWebImage;
      return this;
    }

    public Builder accessLevel(AccessLevel accessLevel) {
      this.accessLevel = accessLevel;
      return this;
    }

    @Override
    public Section build() {
      // All four required fields are passed to missingRequiredFields, so a single exception names
      // every field that is missing, not just the first.
      if (id == null
          || hidden == null
          || builtIn == null
          || type == null) {
        throw Internal.missingRequiredFields(id, "id",
            hidden, "hidden",
            builtIn, "builtIn",
            type, "type");
      }
      return new Section(id, name, elements, hidden, builtIn, type, background, mobileBackground, invertColors, needsOverlay, mobileWebImage, accessLevel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Section extends ProtoAdapter<Section> {
    public ProtoAdapter_Section() {
      super(FieldEncoding.LENGTH_DELIMITED, Section.class);
    }

    @Override
    public Section decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so that the reader returns
      // to the bounds of the enclosing message.
      long token = reader.beginMessage();
      // A repeated tag for a single-valued field overwrites the earlier value, so the last one
      // read wins. Element records instead append in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.elements.add(Element.ADAPTER.decode(reader)); break;
          case 4: builder.hidden(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.builtIn(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: {
            try {
              // An enum number with no matching SectionType is kept as a varint unknown field, so
              // it is written back unchanged. type then stays null, however, and build() throws
              // unless a valid tag 6 also appeared.
              builder.type(SectionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.background(Background.ADAPTER.decode(reader)); break;
          case 8: builder.mobileBackground(Background.ADAPTER.decode(reader)); break;
          case 9: builder.invertColors(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.needsOverlay(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.mobileWebImage(Image.ADAPTER.decode(reader)); break;
          case 15: {
            try {
              // The same fallback as for type. Because accessLevel is optional, an unrecognised
              // value only leaves it null and does not stop the build.
              builder.accessLevel(AccessLevel.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // The peeked wire encoding determines how the bytes of an unrecognised field are laid
            // out. It is passed to the helper together with the tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      // Decoding applies none of the DEFAULT_ constants: fields missing from the input stay null,
      // and missing required ones make this call throw.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Section value) throws IOException {
      // The required fields are written without a null check, and the optional ones only when they
      // are non-null. Fields go out in tag order with the unknown bytes last.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      // An empty element list writes nothing. Otherwise each element is written as its own tag-3
      // record.
      Element.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.elements);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.hidden);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.builtIn);
      SectionType.ADAPTER.encodeWithTag(writer, 6, value.type);
      if (value.background != null) Background.ADAPTER.encodeWithTag(writer, 7, value.background);
      if (value.mobileBackground != null) Background.ADAPTER.encodeWithTag(writer, 8, value.mobileBackground);
      if (value.invertColors != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.invertColors);
      if (value.needsOverlay != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.needsOverlay);
      if (value.mobileWebImage != null) Image.ADAPTER.encodeWithTag(writer, 11, value.mobileWebImage);
      if (value.accessLevel != null) AccessLevel.ADAPTER.encodeWithTag(writer, 15, value.accessLevel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Section value) {
      // The terms and null conditions here match encode one for one. Adding a field to one method
      // without the other would make sizes and length prefixes disagree.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + Element.ADAPTER.asRepeated().encodedSizeWithTag(3, value.elements)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.hidden)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.builtIn)
          + SectionType.ADAPTER.encodedSizeWithTag(6, value.type)
          + (value.background != null ? Background.ADAPTER.encodedSizeWithTag(7, value.background) : 0)
          + (value.mobileBackground != null ? Background.ADAPTER.encodedSizeWithTag(8, value.mobileBackground) : 0)
          + (value.invertColors != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.invertColors) : 0)
          + (value.needsOverlay != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.needsOverlay) : 0)
          + (value.mobileWebImage != null ? Image.ADAPTER.encodedSizeWithTag(11, value.mobileWebImage) : 0)
          + (value.accessLevel != null ? AccessLevel.ADAPTER.encodedSizeWithTag(15, value.accessLevel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Section redact(Section value) {
      // A starting point for redaction that copies every field. Scalar fields such as id and name
      // are left as they are.
      Builder builder = value.newBuilder();
      // The nested messages (each element, both backgrounds and the image) are replaced by their
      // own redacted forms. The unknown bytes are cleared, so nothing unrecognised leaks through.
      Internal.redactElements(builder.elements, Element.ADAPTER);
      if (builder.background != null) builder.background = Background.ADAPTER.redact(builder.background);
      if (builder.mobileBackground != null) builder.mobileBackground = Background.ADAPTER.redact(builder.mobileBackground);
      if (builder.mobileWebImage != null) builder.mobileWebImage = Image.ADAPTER.redact(builder.mobileWebImage);
      builder.clearUnknownFields();
      // The required fields were copied from an already valid Section, so this build() passes its
      // check.
      return builder.build();
    }
  }
}
