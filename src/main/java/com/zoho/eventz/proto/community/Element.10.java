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

import unnamed.ByteData;
import unnamed.ProtoHelpers;

/**
 * A page element has a required id, an optional hidden flag and at most one content kind set
 * through the builder.
 */
public final class Element extends Message<Element, Element.Builder> {

  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  /**
   * This field is required on the wire, and Element.Builder.build() rejects a null id.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  /**
   * The hidden flag is independent of the content kind, and setting it clears nothing in the
   * builder.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  /**
   * Fields 2 through 6 form one exclusive group, kept exclusive by the builder setters.
   */
  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
  )
  public final Text text;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Element$Link#ADAPTER"
  )
  public final Link link;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image image;

  @WireField(
      tag = 5,
      adapter = "com.zoho.eventz.proto.community.Element$Widget#ADAPTER"
  )
  public final Widget widget;

  @WireField(
      tag = 6,
      adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget#ADAPTER"
  )
  public final ConfigurableWidget configurableWidget;


  
  /**
   * Text content takes its value either from a field mapping or from a localized string, never
   * both. The type is required.
   */
  public static final class Text extends Message<Text, Text.Builder> {
    
    public static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Text> ADAPTER = new ProtoAdapter_Text();

    /**
     * The default is the constant with wire number 0.
     */
    public static final TextType DEFAULT_TYPE = TextType.HEADING1;

    public static final String DEFAULT_FIELDMAPPING = "";


    /**
     * Wire numbers do not follow the name order: HEADING3 is 5, HEADING4 is 6 and HEADING6 is 7,
     * and there is no HEADING5. Renumbering a constant changes what existing encoded data decodes
     * to.
     */
    public enum TextType
        implements WireEnum {
      
      HEADING1(0),
      
      HEADING2(1),
      
      SUB_HEADING(2),
      
      BODY_TEXT(3),
      
      QUOTE(4),
      
      HEADING3(5),
      
      HEADING4(6),
      
      HEADING6(7);

      
      public static final ProtoAdapter<TextType> ADAPTER = ProtoAdapter.newEnumAdapter(TextType.class);

      public final int value;

      private TextType(int value) {
        this.value = value;
      }


      /**
       * Any number outside 0 to 7 gives null instead of throwing.
       */
      public static TextType fromValue(int value) {
        switch(value) {
          case 0:
                    return HEADING1;

          case 1:
                    return HEADING2;

          case 2:
                    return SUB_HEADING;

          case 3:
                    return BODY_TEXT;

          case 4:
                    return QUOTE;

          case 5:
                    return HEADING3;

          case 6:
                    return HEADING4;

          case 7:
                    return HEADING6;

          default:
                    return null;
          }
      }

      @Override
      public int getValue() { return value; }
    }

    /**
     * build() throws when type is unset, so a Text made through the builder always has a non-null
     * type, which equals and hashCode dereference directly.
     */
    @WireField(
        tag = 1,
        adapter = "com.zoho.eventz.proto.community.Element$Text$TextType#ADAPTER",
        label = WireField.Label.REQUIRED
    )
    public final TextType type;

    @WireField(
        tag = 5,
        adapter = "com.zoho.eventz.proto.community.TextElementProperties#ADAPTER"
    )
    public final TextElementProperties props;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String fieldMapping;

    @WireField(
        tag = 3,
        adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER"
    )
    public final LocalizedString textValue;

    public Text(TextType type, TextElementProperties props, String fieldMapping, LocalizedString textValue) {
      this(type, props, fieldMapping, textValue, ByteData.EMPTY);
    }

    public Text(TextType type, TextElementProperties props, String fieldMapping, LocalizedString textValue, ByteData unknownFields) {
      super(ADAPTER, unknownFields);
      // This check keeps the fieldMapping/textValue exclusivity for callers that bypass the
      // builder. Both may be null.
      if (Internal.countNonNull(fieldMapping, textValue) > 1) {
        throw new IllegalArgumentException("at most one of fieldMapping, textValue may be non-null");
      }
      this.type = type;
      this.props = props;
      this.fieldMapping = fieldMapping;
      this.textValue = textValue;
    }

    @Override
    public Text.Builder newBuilder() {
      Text.Builder builder = new Text.Builder();
      builder.type = type;
      builder.props = props;
      builder.fieldMapping = fieldMapping;
      builder.textValue = textValue;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Text)) return false;
      Text o = (Text) other;
      return unknownFields().equals(o.unknownFields())
          && type.equals(o.type)
          && Internal.equals(props, o.props)
          && Internal.equals(fieldMapping, o.fieldMapping)
          && Internal.equals(textValue, o.textValue);
    }

    @Override
    public int hashCode() {
      // Zero means "not yet computed", and the result is cached in the message's hashCode field. A
      // hash that really is 0 is recomputed on every call.
      int result = hashCode;
      if (result == 0) {
        result = ProtoHelpers.initHash(this, 37);
        // Fields are folded in declaration order with a factor of 37. Reordering these lines
        // changes every hash value.
        result = (result + type.hashCode()) * 37;
        result = (result + (props != null ? props.hashCode() : 0)) * 37;
        result = (result + (fieldMapping != null ? fieldMapping.hashCode() : 0)) * 37;
        result = result + (textValue != null ? textValue.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = ProtoHelpers.startBuilder(", type=");
      builder.append(type);
      if (props != null) builder.append(", props=").append(props);
      if (fieldMapping != null) builder.append(", fieldMapping=").append(fieldMapping);
      if (textValue != null) builder.append(", textValue=").append(textValue);
      return ProtoHelpers.finishString(builder, 0, 2, "Text{", '}');
    }

    public static final class Builder extends Message.Builder<Text, Text.Builder> {
      public TextType type;

      public TextElementProperties props;

      public String fieldMapping;

      public LocalizedString textValue;

      public Builder() {
      }

      public Text.Builder type(TextType type) {
        this.type = type;
        return this;
      }

      public Text.Builder props(TextElementProperties props) {
        this.props = props;
        return this;
      }

      /**
       * Setting one side of the pair clears the other, so the last call wins.
       */
      public Text.Builder fieldMapping(String fieldMapping) {
        this.fieldMapping = fieldMapping;
        this.textValue = null;
        return this;
      }

      public Text.Builder textValue(LocalizedString textValue) {
        this.textValue = textValue;
        this.fieldMapping = null;
        return this;
      }

      @Override
      public Text build() {
        // missingRequiredFields is expected to throw. The throw null keeps this branch from ever
        // reaching the constructor.
        if (type == null) {
          Internal.missingRequiredFields(type, "type");
          throw null;
        }
        return new Text(type, props, fieldMapping, textValue, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Text extends ProtoAdapter<Text> {
      public ProtoAdapter_Text() {
        super(FieldEncoding.LENGTH_DELIMITED, Text.class);
      }

      @Override
      public int encodedSize(Text value) {
        // This must count exactly the fields encode writes, under the same null checks, plus the
        // retained unknown bytes. A mismatch corrupts the length prefix of any enclosing message.
        return TextType.ADAPTER.encodedSizeWithTag(1, value.type)
            + (value.props != null ? TextElementProperties.ADAPTER.encodedSizeWithTag(5, value.props) : 0)
            + (value.fieldMapping != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fieldMapping) : 0)
            + (value.textValue != null ? LocalizedString.ADAPTER.encodedSizeWithTag(3, value.textValue) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Text value) throws IOException {
        // The field order on the wire is 1, 5, 2, 3. decode accepts any order, so this only
        // affects byte layout.
        TextType.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.props != null) TextElementProperties.ADAPTER.encodeWithTag(writer, 5, value.props);
        if (value.fieldMapping != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fieldMapping);
        if (value.textValue != null) LocalizedString.ADAPTER.encodeWithTag(writer, 3, value.textValue);
        // Unknown fields are appended after the known ones, so fields this schema lacks survive a
        // decode and encode round trip.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Text decode(ProtoReader reader) throws IOException {
        Text.Builder builder = new Text.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1:  {
              try {
                // An enum number TextType does not know is kept as an unknown varint field, so it
                // is written back on encode. The type stays unset in that case, so build() below
                // throws unless another tag 1 in the stream supplied a known value.
                builder.type(TextType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT,(long) e.value);
              }
              break;
            }
            case 5:  builder.props(TextElementProperties.ADAPTER.decode(reader)); break;
            // If both tag 2 and tag 3 appear, whichever comes later replaces the other, because
            // the two setters clear each other.
            case 2:  builder.fieldMapping(ProtoAdapter.STRING.decode(reader)); break;
            case 3:  builder.textValue(LocalizedString.ADAPTER.decode(reader)); break;
            // Unrecognised tags are kept in the builder's unknown fields rather than dropped.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              ProtoHelpers.decodeUnknownField(fieldEncoding,reader, builder, tag, fieldEncoding);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Text redact(Text value) {
        Text.Builder builder = value.newBuilder();
        if (builder.props != null) builder.props = TextElementProperties.ADAPTER.redact(builder.props);
        if (builder.textValue != null) builder.textValue = LocalizedString.ADAPTER.redact(builder.textValue);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * A Link has a required id, optional localized text and optional properties.
   */
  public static final class Link extends Message<Link, Link.Builder> {
    
    public static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Link> ADAPTER = new ProtoAdapter_Link();

    public static final String DEFAULT_ID = "";


    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String id;

    @WireField(
        tag = 2,
        adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER"
    )
    public final LocalizedString text;

    /**
     * The tag is 10, not 3. Tag numbers are part of the encoded form and do not follow field
     * order.
     */
    @WireField(
        tag = 10,
        adapter = "com.zoho.eventz.proto.community.LinkProperties#ADAPTER"
    )
    public final LinkProperties linkProps;

    public Link(String id, LocalizedString text, LinkProperties linkProps) {
      this(id, text, linkProps, ByteData.EMPTY);
    }

    public Link(String id, LocalizedString text, LinkProperties linkProps, ByteData unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.text = text;
      this.linkProps = linkProps;
    }

    @Override
    public Link.Builder newBuilder() {
      Link.Builder builder = new Link.Builder();
      builder.id = id;
      builder.text = text;
      builder.linkProps = linkProps;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Link)) return false;
      Link o = (Link) other;
      return unknownFields().equals(o.unknownFields())
          && id.equals(o.id)
          && Internal.equals(text, o.text)
          && Internal.equals(linkProps, o.linkProps);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = ProtoHelpers.initHash(this, 37);
        result = ProtoHelpers.addHash(id, result, 37);
        result = (result + (text != null ? text.hashCode() : 0)) * 37;
        result = result + (linkProps != null ? linkProps.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = ProtoHelpers.startBuilder(", id=");
      builder.append(id);
      if (text != null) builder.append(", text=").append(text);
      if (linkProps != null) builder.append(", linkProps=").append(linkProps);
      return ProtoHelpers.finishString(builder, 0, 2, "Link{", '}');
    }

    public static final class Builder extends Message.Builder<Link, Link.Builder> {
      public String id;

      public LocalizedString text;

      public LinkProperties linkProps;

      public Builder() {
      }

      public Link.Builder id(String id) {
        this.id = id;
        return this;
      }

      public Link.Builder text(LocalizedString text) {
        this.text = text;
        return this;
      }

      public Link.Builder linkProps(LinkProperties linkProps) {
        this.linkProps = linkProps;
        return this;
      }

      @Override
      public Link build() {
        // A Link made through the builder always has a non-null id, which equals, hashCode and
        // encode use without a null check.
        if (id == null) {
          Internal.missingRequiredFields(id, "id");
          throw null;
        }
        return new Link(id, text, linkProps, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Link extends ProtoAdapter<Link> {
      public ProtoAdapter_Link() {
        super(FieldEncoding.LENGTH_DELIMITED, Link.class);
      }

      @Override
      public int encodedSize(Link value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
            + (value.text != null ? LocalizedString.ADAPTER.encodedSizeWithTag(2, value.text) : 0)
            + (value.linkProps != null ? LinkProperties.ADAPTER.encodedSizeWithTag(10, value.linkProps) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Link value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
        if (value.text != null) LocalizedString.ADAPTER.encodeWithTag(writer, 2, value.text);
        if (value.linkProps != null) LinkProperties.ADAPTER.encodeWithTag(writer, 10, value.linkProps);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Link decode(ProtoReader reader) throws IOException {
        Link.Builder builder = new Link.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1:  builder.id(ProtoAdapter.STRING.decode(reader)); break;
            case 2:  builder.text(LocalizedString.ADAPTER.decode(reader)); break;
            case 10:  builder.linkProps(LinkProperties.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              ProtoHelpers.decodeUnknownField(fieldEncoding,reader, builder, tag, fieldEncoding);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Link redact(Link value) {
        Link.Builder builder = value.newBuilder();
        if (builder.text != null) builder.text = LocalizedString.ADAPTER.redact(builder.text);
        if (builder.linkProps != null) builder.linkProps = LinkProperties.ADAPTER.redact(builder.linkProps);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Only build() checks anything, and its only check is that id is set. Exclusivity of the content
   * fields is kept by the setters themselves.
   */
  public static final class Builder extends Message.Builder<Element, Element.Builder> {
    public String id;

    public Boolean hidden;

    public Text text;

    public Link link;

    public Image image;

    public Widget widget;

    public ConfigurableWidget configurableWidget;
    public Builder() {
    }


    public Element.Builder id(String id) {
      this.id = id;
      return this;
    }

    public Element.Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    /**
     * Each content setter nulls the other four, so at most one of text, link, image, widget and
     * configurableWidget is non-null and the last call wins. Passing null clears all five.
     */
    public Element.Builder text(Text text) {
      this.text = text;
      this.link = null;
      this.image = null;
      this.widget = null;
      this.configurableWidget = null;
      return this;
    }

    public Element.Builder link(Link link) {
      this.link = link;
      this.text = null;
      this.image = null;
      this.widget = null;
      this.configurableWidget = null;
      return this;
    }

    public Element.Builder image(Image image) {
      this.image = image;
      this.text = null;
      this.link = null;
      this.widget = null;
      this.configurableWidget = null;
      return this;
    }

    public Element.Builder widget(Widget widget) {
      this.widget = widget;
      this.text = null;
      this.link = null;
      this.image = null;
      this.configurableWidget = null;
      return this;
    }

    public Element.Builder configurableWidget(ConfigurableWidget configurableWidget) {
      this.configurableWidget = configurableWidget;
      this.text = null;
      this.link = null;
      this.image = null;
      this.widget = null;
      return this;
    }

    @Override
    public Element build() {
      if (id == null) {
        Internal.missingRequiredFields(id, "id");
        throw null;
      }
      return new Element(id, hidden, text, link, image, widget, configurableWidget, super.buildUnknownFields());
    }
  }
}
