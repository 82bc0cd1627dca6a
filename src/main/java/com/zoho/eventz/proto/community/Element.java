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
import unnamed.UnknownFieldBytes;

/**
 * Protobuf message with a required id, an optional hidden flag and at most one content variant:
 * text, link, image, widget or configurableWidget. Instances are immutable; use newBuilder() to
 * derive changed copies.
 */
public final class Element extends Message<Element, Element.Builder> {

  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  /**
   * The constructors do not apply this default. An unset hidden stays null, and encode then omits
   * tag 7.
   */
  public static final Boolean DEFAULT_HIDDEN = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  /**
   * Tag 7 sits second in source order. encode follows source order, so it writes tag 7 before tags
   * 2 to 6. Decoding matches by tag and accepts either order.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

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

  public Element(String id, Boolean hidden, Text text, Link link, Image image, Widget widget,
      ConfigurableWidget configurableWidget) {
    // Convenience form for messages with no unknown fields.
    this(id, hidden, text, link, image, widget, configurableWidget, UnknownFieldBytes.EMPTY);
  }

  public Element(String id, Boolean hidden, Text text, Link link, Image image, Widget widget,
      ConfigurableWidget configurableWidget, UnknownFieldBytes unknownFields) {
    super(ADAPTER, unknownFields);
    // Enforces the oneof rule. All five variants may be null, but two or more set throws
    // IllegalArgumentException.
    if (Internal.countNonNull(text, link, image, widget, configurableWidget) > 1) {
      throw new IllegalArgumentException(
          "at most one of text, link, image, widget, configurableWidget may be non-null");
    }
    this.id = id;
    this.hidden = hidden;
    this.text = text;
    this.link = link;
    this.image = image;
    this.widget = widget;
    this.configurableWidget = configurableWidget;
  }

  @Override
  public Builder newBuilder() {
    // Copies references, not deep copies. Nested messages are immutable, so sharing them is
    // harmless.
    Builder builder = new Builder();
    builder.id = id;
    builder.hidden = hidden;
    builder.text = text;
    builder.link = link;
    builder.image = image;
    builder.widget = widget;
    builder.configurableWidget = configurableWidget;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Element)) return false;
    Element o = (Element) other;
    // Unknown fields take part in equality. Two messages with the same known fields but different
    // retained unknown bytes are not equal. id is dereferenced directly, so it must be non-null
    // here.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(hidden, o.hidden)
        && Internal.equals(text, o.text)
        && Internal.equals(link, o.link)
        && Internal.equals(image, o.image)
        && Internal.equals(widget, o.widget)
        && Internal.equals(configurableWidget, o.configurableWidget);
  }

  @Override
  public int hashCode() {
    // Zero means "not yet computed". Caching is valid because every field is final. A hash that
    // really works out to 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashStart(this, 37);
      result = LogMessageBuilder.hashField(id, result, 37);
      // Each step adds the field's hash and then multiplies by 37. For example, with only
      // hidden=true after id, result becomes (h + 1231) * 37, where 1231 is
      // Boolean.TRUE.hashCode(). The last field is added without a multiply, so reordering fields
      // changes every hash.
      result = (result + (hidden != null ? hidden.hashCode() : 0)) * 37;
      result = (result + (text != null ? text.hashCode() : 0)) * 37;
      result = (result + (link != null ? link.hashCode() : 0)) * 37;
      result = (result + (image != null ? image.hashCode() : 0)) * 37;
      result = (result + (widget != null ? widget.hashCode() : 0)) * 37;
      result = result + (configurableWidget != null ? configurableWidget.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // id is always printed, and the other fields only when non-null.
    StringBuilder builder = LogMessageBuilder.newStringBuilder(", id=");
    builder.append(id);
    if (hidden != null) {
      builder.append(", hidden=");
      builder.append(hidden);
    }
    if (text != null) {
      builder.append(", text=");
      builder.append(text);
    }
    if (link != null) {
      builder.append(", link=");
      builder.append(link);
    }
    if (image != null) {
      builder.append(", image=");
      builder.append(image);
    }
    if (widget != null) {
      builder.append(", widget=");
      builder.append(widget);
    }
    if (configurableWidget != null) {
      builder.append(", configurableWidget=");
      builder.append(configurableWidget);
    }
    return LogMessageBuilder.finishString(builder, 0, 2, "Element{", '}');
  }

  private static final class ProtoAdapter_Element extends ProtoAdapter<Element> {

    public ProtoAdapter_Element() {
      // LENGTH_DELIMITED because a message is embedded in its parent as a length-prefixed blob.
      super(FieldEncoding.LENGTH_DELIMITED, Element.class);
    }

    @Override
    public Element decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 when this message's bytes are exhausted.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.hidden(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.text(Element.Text.ADAPTER.decode(reader)); break;
          case 3: builder.link(Element.Link.ADAPTER.decode(reader)); break;
          case 4: builder.image(Image.ADAPTER.decode(reader)); break;
          case 5: builder.widget(Element.Widget.ADAPTER.decode(reader)); break;
          case 6: builder.configurableWidget(Element.ConfigurableWidget.ADAPTER.decode(reader)); break;
          default: {
            // The wire encoding of an unrecognised tag must be known to consume its value. The
            // value is kept on the builder so a re-encode does not lose it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      // Must receive the token from beginMessage above, or nested decoding goes out of step.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Element value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.hidden != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.hidden);
      }
      if (value.text != null) {
        Element.Text.ADAPTER.encodeWithTag(writer, 2, value.text);
      }
      if (value.link != null) {
        Element.Link.ADAPTER.encodeWithTag(writer, 3, value.link);
      }
      if (value.image != null) {
        Image.ADAPTER.encodeWithTag(writer, 4, value.image);
      }
      if (value.widget != null) {
        Element.Widget.ADAPTER.encodeWithTag(writer, 5, value.widget);
      }
      if (value.configurableWidget != null) {
        Element.ConfigurableWidget.ADAPTER.encodeWithTag(writer, 6, value.configurableWidget);
      }
      // Retained unknown fields are always written after the known ones. A round trip keeps their
      // bytes but can move them relative to known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Element value) {
      // Must count exactly the fields encode writes, under the same null checks. Any change to
      // encode has to be mirrored here.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + (value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.hidden) : 0)
          + (value.text != null ? Element.Text.ADAPTER.encodedSizeWithTag(2, value.text) : 0)
          + (value.link != null ? Element.Link.ADAPTER.encodedSizeWithTag(3, value.link) : 0)
          + (value.image != null ? Image.ADAPTER.encodedSizeWithTag(4, value.image) : 0)
          + (value.widget != null ? Element.Widget.ADAPTER.encodedSizeWithTag(5, value.widget) : 0)
          + (value.configurableWidget != null ? Element.ConfigurableWidget.ADAPTER.encodedSizeWithTag(6, value.configurableWidget) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Element redact(Element value) {
      // Redaction recurses into each set nested message. id and hidden are copied unchanged, and
      // unknown fields are dropped entirely.
      Builder builder = value.newBuilder();
      if (builder.text != null) builder.text = Element.Text.ADAPTER.redact(builder.text);
      if (builder.link != null) builder.link = Element.Link.ADAPTER.redact(builder.link);
      if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
      if (builder.widget != null) builder.widget = Element.Widget.ADAPTER.redact(builder.widget);
      if (builder.configurableWidget != null) builder.configurableWidget = Element.ConfigurableWidget.ADAPTER.redact(builder.configurableWidget);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message holding at most one of nine widget variants. An instance with every variant
   * null is allowed.
   */
  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {

    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

    public static final long serialVersionUID = 0L;

    @WireField(
    		  tag = 1,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Embed#ADAPTER"
    		)
    		public final Embed embed;

    		@WireField(
    		  tag = 2,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList#ADAPTER"
    		)
    		public final ImageWithTextList imageWithTextList;

    		@WireField(
    		  tag = 3,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$TestimonialList#ADAPTER"
    		)
    		public final TestimonialList testimonialList;

    		@WireField(
    		  tag = 4,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Media#ADAPTER"
    		)
    		public final Media media;

    		@WireField(
    		  tag = 5,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Gallery#ADAPTER"
    		)
    		public final Gallery gallery;

    		@WireField(
    		  tag = 6,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$SortedSpeakerList#ADAPTER"
    		)
    		public final SortedSpeakerList sortedSpeakerList;

    		@WireField(
    		  tag = 7,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Webinar#ADAPTER"
    		)
    		public final Webinar webinar;

    		@WireField(
    		  tag = 8,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER"
    		)
    		public final List list;

    		@WireField(
    		  tag = 9,
    		  adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button#ADAPTER"
    		)
    		public final Button button;

    		public ConfigurableWidget(Embed embed, ImageWithTextList imageWithTextList,
    		    TestimonialList testimonialList, Media media, Gallery gallery,
    		    SortedSpeakerList sortedSpeakerList, Webinar webinar, List list, Button button) {
    		  this(embed, imageWithTextList, testimonialList, media, gallery, sortedSpeakerList, webinar, list, button, UnknownFieldBytes.EMPTY);
    		}

    		public ConfigurableWidget(Embed embed, ImageWithTextList imageWithTextList,
    		    TestimonialList testimonialList, Media media, Gallery gallery,
    		    SortedSpeakerList sortedSpeakerList, Webinar webinar, List list, Button button,
    		    UnknownFieldBytes unknownFields) {
    		  super(ADAPTER, unknownFields);
    		  // Same oneof rule as Element. Setting more than one of the nine variants throws
    		  // IllegalArgumentException.
    		  if (Internal.countNonNull(embed, imageWithTextList, testimonialList, media, gallery, sortedSpeakerList, webinar, list, button) > 1) {
    		    throw new IllegalArgumentException("at most one of embed, imageWithTextList, testimonialList, media, gallery, sortedSpeakerList, webinar, list, button may be non-null");
    		  }
    		  this.embed = embed;
    		  this.imageWithTextList = imageWithTextList;
    		  this.testimonialList = testimonialList;
    		  this.media = media;
    		  this.gallery = gallery;
    		  this.sortedSpeakerList = sortedSpeakerList;
    		  this.webinar = webinar;
    		  this.list = list;
    		  this.button = button;
    		}

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.embed = embed;
      builder.imageWithTextList = imageWithTextList;
      builder.testimonialList = testimonialList;
      builder.media = media;
      builder.gallery = gallery;
      builder.sortedSpeakerList = sortedSpeakerList;
      builder.webinar = webinar;
      builder.list = list;
      builder.button = button;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ConfigurableWidget)) return false;
      ConfigurableWidget o = (ConfigurableWidget) other;
      // Unknown fields count toward equality here too. Unlike Element, every field is compared
      // null-safely.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(embed, o.embed)
          && Internal.equals(imageWithTextList, o.imageWithTextList)
          && Internal.equals(testimonialList, o.testimonialList)
          && Internal.equals(media, o.media)
          && Internal.equals(gallery, o.gallery)
          && Internal.equals(sortedSpeakerList, o.sortedSpeakerList)
          && Internal.equals(webinar, o.webinar)
          && Internal.equals(list, o.list)
          && Internal.equals(button, o.button);
    }

    @Override
    public int hashCode() {
      // Same lazy cache and 37-multiplier scheme as Element.hashCode. Only the final field,
      // button, is added without a multiply.
      int result = hashCode;
      if (result == 0) {
        result = LogMessageBuilder.hashStart(this, 37);
        result = (result + (embed != null ? embed.hashCode() : 0)) * 37;
        result = (result + (imageWithTextList != null ? imageWithTextList.hashCode() : 0)) * 37;
        result = (result + (testimonialList != null ? testimonialList.hashCode() : 0)) * 37;
        result = (result + (media != null ? media.hashCode() : 0)) * 37;
        result = (result + (gallery != null ? gallery.hashCode() : 0)) * 37;
        result = (result + (sortedSpeakerList != null ? sortedSpeakerList.hashCode() : 0)) * 37;
        result = (result + (webinar != null ? webinar.hashCode() : 0)) * 37;
        result = (result + (list != null ? list.hashCode() : 0)) * 37;
        result = result + (button != null ? button.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Unlike Element, there is no always-present field, so the buffer starts empty and every
      // appended part begins with ", ".
      StringBuilder builder = new StringBuilder();
      if (embed != null) {
        builder.append(", embed=");
        builder.append(embed);
      }
      if (imageWithTextList != null) {
        builder.append(", imageWithTextList=");
        builder.append(imageWithTextList);
      }
      if (testimonialList != null) {
        builder.append(", testimonialList=");
        builder.append(testimonialList);
      }
      if (media != null) {
        builder.append(", media=");
        builder.append(media);
      }
      if (gallery != null) {
        builder.append(", gallery=");
        builder.append(gallery);
      }
      if (sortedSpeakerList != null) {
        builder.append(", sortedSpeakerList=");
        builder.append(sortedSpeakerList);
      }
      if (webinar != null) {
        builder.append(", webinar=");
        builder.append(webinar);
      }
      if (list != null) {
        builder.append(", list=");
        builder.append(list);
      }
      if (button != null) {
        builder.append(", button=");
        builder.append(button);
      }
      return LogMessageBuilder.finishString(builder, 0, 2, "ConfigurableWidget{", '}');
    }

  }

  }
