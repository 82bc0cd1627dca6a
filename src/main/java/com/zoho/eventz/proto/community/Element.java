/*
 * Defines the Wire protocol-buffer messages for a page element and its many nested widget types.
 * An Element has a required id, an optional hidden flag and at most one content variant: Text,
 * Link, Image, Widget or ConfigurableWidget. Each message type has three parts: an immutable value
 * class, a mutable Builder and a private ProtoAdapter. Decoding reads tags into a fresh Builder
 * and finishes with build(); encoding writes the set fields followed by the preserved unknown
 * bytes. One-of groups are guarded twice: setters null out their siblings, and constructors throw
 * IllegalArgumentException when more than one sibling is non-null.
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
import java.util.List;

import unnamed.LogMessageBuilder;
import okio.ByteString;

/**
 * Immutable element value. The required id and the optional hidden flag sit beside a one-of of
 * five content fields. Instances come from Builder.build(), from ADAPTER.decode or from the
 * constructors directly. The constructors validate only the one-of; the null check on id happens
 * in build().
 */
public final class Element extends Message<Element, Element.Builder> {

  /**
   * The adapter is passed to Message through super(ADAPTER, ...) in every constructor, so each
   * Element encodes and decodes through this single instance.
   */
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  public static final long serialVersionUID = 0L;

  /**
   * Declared default for id. The id field never falls back to it: Builder.build() throws when id
   * is null instead of substituting this value.
   */
  public static final String DEFAULT_ID = "";

  /**
   * Declared default for hidden. The hidden field itself stays null when the flag never appears on
   * the wire, and encode then leaves out tag 7 entirely.
   */
  public static final Boolean DEFAULT_HIDDEN = false;

  /**
   * Tag 1, required. encode writes it without a null check, and equals and hashCode call into it
   * directly. All three rely on build() having rejected a null id.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  /**
   * Tag 7 even though hidden is declared second. encode and encodedSize follow declaration order,
   * so tag 7 is written before tags 2 to 6. Protobuf readers accept fields in any order, so this
   * is harmless.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  /**
   * First of the five mutually exclusive content fields. The constructor guarantees that no more
   * than one of text, link, image, widget and configurableWidget is non-null.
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

  /**
   * Image is a message declared elsewhere in this package rather than a nested type. That is why
   * its adapter string has no Element$ prefix while its siblings do.
   */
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
   * Convenience form with empty unknown fields. It delegates to the full constructor, so the
   * one-of check still runs.
   */
  public Element(String id, Boolean hidden, Text text, Link link, Image image, Widget widget,
      ConfigurableWidget configurableWidget) {
    this(id, hidden, text, link, image, widget, configurableWidget, ByteString.EMPTY);
  }

  public Element(String id, Boolean hidden, Text text, Link link, Image image, Widget widget,
      ConfigurableWidget configurableWidget, ByteString unknownFields) {
    // Hands the adapter and the carried unknown bytes to Message. unknownFields() later returns
    // them to equals, encode, encodedSize and newBuilder.
    super(ADAPTER, unknownFields);
    // Rejects two or more content variants. The builder setters already clear siblings, so this
    // fires only on direct construction. For example, new Element("a", null, someText, someLink,
    // null, null, null) throws.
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

  /**
   * Copies every field and the unknown bytes into a fresh Builder so the value can be edited and
   * rebuilt. Fields are assigned directly, which skips the clearing setters. That is safe only
   * because at most one content field is already non-null.
   */
  @Override
  public Builder newBuilder() {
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

  /**
   * Equal only when the unknown bytes and all seven fields match. Internal.equals tolerates nulls
   * in the optional fields. id uses equals directly because it is expected to be non-null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Element)) return false;
    Element o = (Element) other;
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(hidden, o.hidden)
        && Internal.equals(text, o.text)
        && Internal.equals(link, o.link)
        && Internal.equals(image, o.image)
        && Internal.equals(widget, o.widget)
        && Internal.equals(configurableWidget, o.configurableWidget);
  }

  /**
   * Computed once and cached in the hashCode field inherited from Message, where 0 means not yet
   * computed. A message whose hash really comes out as 0 is therefore recomputed on each call,
   * with the same result.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Starts from LogMessageBuilder's seed for this message and folds id in through combineHash.
      // Each later field adds its hash, or 0 when null, and the sum is multiplied by 37. The last
      // field is added without a final multiply.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = LogMessageBuilder.combineHash(id, result, 37);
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

  /**
   * Begins with the required id, then appends each non-null field as a ", name=value" pair.
   * finishToString receives the span 0 to 2, which covers the leading separator of the first pair,
   * along with the "Element{" prefix and the closing brace.
   */
  @Override
  public String toString() {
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
    return LogMessageBuilder.finishToString(builder, 0, 2, "Element{", '}');
  }

  /**
   * LENGTH_DELIMITED marks the message as length-prefixed when it is nested inside another
   * message, which is how protobuf embeds sub-messages.
   */
  private static final class ProtoAdapter_Element extends ProtoAdapter<Element> {

    public ProtoAdapter_Element() {
      super(FieldEncoding.LENGTH_DELIMITED, Element.class);
    }

    /**
     * Routes each tag into the matching builder setter until nextTag returns -1 at the end of this
     * message. The content setters clear their siblings, so the last one-of field wins. A stream
     * carrying tag 2 and then tag 3 yields an Element with only link set.
     */
    @Override
    public Element decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned by beginMessage must be handed back to endMessage after the loop. The
      // pair brackets exactly this message's bytes within a nested stream.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.hidden(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.text(Element.Text.ADAPTER.decode(reader)); break;
          case 3: builder.link(Element.Link.ADAPTER.decode(reader)); break;
          case 4: builder.image(Image.ADAPTER.decode(reader)); break;
          case 5: builder.widget(Element.Widget.ADAPTER.decode(reader)); break;
          case 6: builder.configurableWidget(Element.ConfigurableWidget.ADAPTER.decode(reader)); break;
          // Tags outside 1 to 7 are passed, with their peeked wire encoding, to
          // LogMessageBuilder.readUnknownField together with the builder. From there they can be
          // stored on the builder as unknown fields, and encode writes those bytes back out.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      // build() throws when tag 1 never appeared, so bytes that lack an id fail to decode rather
      // than producing an Element with a null id.
      return builder.build();
    }

    /**
     * Writes id unconditionally and the other fields only when non-null, then appends the unknown
     * bytes verbatim. The set of terms written must stay in step with encodedSize, which sums the
     * same fields under the same null checks.
     */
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
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Sums each present field's tagged size plus the raw length of the unknown bytes. A null field
     * contributes 0, mirroring the null checks in encode.
     */
    @Override
    public int encodedSize(Element value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + (value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.hidden) : 0)
          + (value.text != null ? Element.Text.ADAPTER.encodedSizeWithTag(2, value.text) : 0)
          + (value.link != null ? Element.Link.ADAPTER.encodedSizeWithTag(3, value.link) : 0)
          + (value.image != null ? Image.ADAPTER.encodedSizeWithTag(4, value.image) : 0)
          + (value.widget != null ? Element.Widget.ADAPTER.encodedSizeWithTag(5, value.widget) : 0)
          + (value.configurableWidget != null ? Element.ConfigurableWidget.ADAPTER.encodedSizeWithTag(6, value.configurableWidget) : 0)
          + value.unknownFields().size();
    }

    /**
     * Runs redaction recursively on whichever nested message field is set, then drops the unknown
     * bytes. id and hidden are scalars and pass through unchanged.
     */
    @Override
    public Element redact(Element value) {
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
   * Holds at most one of nine widget configurations, each a nested message under tags 1 to 9. An
   * instance with none of them set is allowed; it encodes to nothing but its unknown bytes.
   */
  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {

    /**
     * One adapter instance shared by all ConfigurableWidget values. Element's decode, encode and
     * redact reach it as Element.ConfigurableWidget.ADAPTER.
     */
    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

    public static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 9 each select one widget kind. The constructor, the builder setters and decode
     * together keep at most one of these nine fields non-null.
     */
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

    		/**
    		 * The List type here is the nested ConfigurableWidget.List message, which shadows
    		 * java.util.List inside this class. That is why the repeated fields further down spell
    		 * out java.util.List in full.
    		 */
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

    		/**
    		 * Short form with empty unknown fields. It goes through the full constructor, so the
    		 * nine-way one-of check is not skipped.
    		 */
    		public ConfigurableWidget(Embed embed, ImageWithTextList imageWithTextList,
    		    TestimonialList testimonialList, Media media, Gallery gallery,
    		    SortedSpeakerList sortedSpeakerList, Webinar webinar, List list, Button button) {
    		  this(embed, imageWithTextList, testimonialList, media, gallery, sortedSpeakerList, webinar, list, button, ByteString.EMPTY);
    		}

    		public ConfigurableWidget(Embed embed, ImageWithTextList imageWithTextList,
    		    TestimonialList testimonialList, Media media, Gallery gallery,
    		    SortedSpeakerList sortedSpeakerList, Webinar webinar, List list, Button button,
    		    ByteString unknownFields) {
    		  // Stores the adapter and the unknown bytes in Message before validation, so a
    		  // rejected set of arguments never leaves a partly assigned instance reachable.
    		  super(ADAPTER, unknownFields);
    		  // Counts the non-null variants among the nine. Two or more raise
    		  // IllegalArgumentException; passing both an Embed and a Button, for example, throws
    		  // here.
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

    /**
     * Copies all nine fields and the unknown bytes by direct assignment. This bypasses the
     * clearing setters, which is correct because the source already holds at most one variant.
     */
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

    /**
     * Compares the unknown bytes and then each of the nine variants with null-tolerant
     * Internal.equals. Two empty ConfigurableWidgets with no unknown bytes compare equal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ConfigurableWidget)) return false;
      ConfigurableWidget o = (ConfigurableWidget) other;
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

    /**
     * Same cached scheme as Element. It starts from the seed, and each field adds its hash (0 when
     * null) before the total is multiplied by 37. With seed s and only button set, hashing to b,
     * the result is s·37^8 + b.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = LogMessageBuilder.hashSeed(this, 37);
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

    /**
     * Starts from an empty StringBuilder rather than a named first field, because no field here is
     * required. With no variant set, nothing is appended before finishToString runs.
     */
    @Override
    public String toString() {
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
      return LogMessageBuilder.finishToString(builder, 0, 2, "ConfigurableWidget{", '}');
    }

    /**
     * The adapter for the nine-way widget union. Its methods list the tags in the same order as
     * the field declarations.
     */
    private static final class ProtoAdapter_ConfigurableWidget extends ProtoAdapter<ConfigurableWidget> {
      public ProtoAdapter_ConfigurableWidget() {
        super(FieldEncoding.LENGTH_DELIMITED, ConfigurableWidget.class);
      }

      /**
       * Adds the tagged size of whichever variant is present, normally at most one, to the unknown
       * byte count. An empty ConfigurableWidget sizes to its unknown bytes alone.
       */
      @Override
      public int encodedSize(ConfigurableWidget value) {
        return (value.embed != null ? Embed.ADAPTER.encodedSizeWithTag(1, value.embed) : 0)
            + (value.imageWithTextList != null ? ImageWithTextList.ADAPTER.encodedSizeWithTag(2, value.imageWithTextList) : 0)
            + (value.testimonialList != null ? TestimonialList.ADAPTER.encodedSizeWithTag(3, value.testimonialList) : 0)
            + (value.media != null ? Media.ADAPTER.encodedSizeWithTag(4, value.media) : 0)
            + (value.gallery != null ? Gallery.ADAPTER.encodedSizeWithTag(5, value.gallery) : 0)
            + (value.sortedSpeakerList != null ? SortedSpeakerList.ADAPTER.encodedSizeWithTag(6, value.sortedSpeakerList) : 0)
            + (value.webinar != null ? Webinar.ADAPTER.encodedSizeWithTag(7, value.webinar) : 0)
            + (value.list != null ? List.ADAPTER.encodedSizeWithTag(8, value.list) : 0)
            + (value.button != null ? Button.ADAPTER.encodedSizeWithTag(9, value.button) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes the present variant with its tag, then the unknown bytes. The null checks here must
       * match those in encodedSize, or the length prefix written by the enclosing message would
       * disagree with the bytes.
       */
      @Override
      public void encode(ProtoWriter writer, ConfigurableWidget value) throws IOException {
        if (value.embed != null) {
          Embed.ADAPTER.encodeWithTag(writer, 1, value.embed);
        }
        if (value.imageWithTextList != null) {
          ImageWithTextList.ADAPTER.encodeWithTag(writer, 2, value.imageWithTextList);
        }
        if (value.testimonialList != null) {
          TestimonialList.ADAPTER.encodeWithTag(writer, 3, value.testimonialList);
        }
        if (value.media != null) {
          Media.ADAPTER.encodeWithTag(writer, 4, value.media);
        }
        if (value.gallery != null) {
          Gallery.ADAPTER.encodeWithTag(writer, 5, value.gallery);
        }
        if (value.sortedSpeakerList != null) {
          SortedSpeakerList.ADAPTER.encodeWithTag(writer, 6, value.sortedSpeakerList);
        }
        if (value.webinar != null) {
          Webinar.ADAPTER.encodeWithTag(writer, 7, value.webinar);
        }
        if (value.list != null) {
          List.ADAPTER.encodeWithTag(writer, 8, value.list);
        }
        if (value.button != null) {
          Button.ADAPTER.encodeWithTag(writer, 9, value.button);
        }
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Each known tag goes through a clearing setter, so if a stream carries more than one
       * variant only the last one read survives. build() then passes the one-of check.
       */
      @Override
      public ConfigurableWidget decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.embed(Embed.ADAPTER.decode(reader)); break;
            case 2: builder.imageWithTextList(ImageWithTextList.ADAPTER.decode(reader)); break;
            case 3: builder.testimonialList(TestimonialList.ADAPTER.decode(reader)); break;
            case 4: builder.media(Media.ADAPTER.decode(reader)); break;
            case 5: builder.gallery(Gallery.ADAPTER.decode(reader)); break;
            case 6: builder.sortedSpeakerList(SortedSpeakerList.ADAPTER.decode(reader)); break;
            case 7: builder.webinar(Webinar.ADAPTER.decode(reader)); break;
            case 8: builder.list(List.ADAPTER.decode(reader)); break;
            case 9: builder.button(Button.ADAPTER.decode(reader)); break;
            default: {
              // Keep fields this version does not know as unknown fields.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Redacts whichever variant is set through its own adapter and clears the unknown bytes.
       * Direct field writes are used, so no sibling fields are cleared or set.
       */
      @Override
      public ConfigurableWidget redact(ConfigurableWidget value) {
        Builder builder = value.newBuilder();
        if (builder.embed != null) builder.embed = Embed.ADAPTER.redact(builder.embed);
        if (builder.imageWithTextList != null) builder.imageWithTextList = ImageWithTextList.ADAPTER.redact(builder.imageWithTextList);
        if (builder.testimonialList != null) builder.testimonialList = TestimonialList.ADAPTER.redact(builder.testimonialList);
        if (builder.media != null) builder.media = Media.ADAPTER.redact(builder.media);
        if (builder.gallery != null) builder.gallery = Gallery.ADAPTER.redact(builder.gallery);
        if (builder.sortedSpeakerList != null) builder.sortedSpeakerList = SortedSpeakerList.ADAPTER.redact(builder.sortedSpeakerList);
        if (builder.webinar != null) builder.webinar = Webinar.ADAPTER.redact(builder.webinar);
        if (builder.list != null) builder.list = List.ADAPTER.redact(builder.list);
        if (builder.button != null) builder.button = Button.ADAPTER.redact(builder.button);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Embed widget with a single optional string, embedCode, under tag 1. No fields are required,
     * so every Builder state builds.
     */
    public static final class Embed extends Message<Embed, Embed.Builder> {
      public static final ProtoAdapter<Embed> ADAPTER = new ProtoAdapter_Embed();

      public static final long serialVersionUID = 0L;

      /**
       * Declared default for embedCode. The field stays null when absent, and encode then writes
       * nothing for tag 1.
       */
      public static final String DEFAULT_EMBEDCODE = "";

      /**
       * Optional string. encode, encodedSize and toString each skip it when null.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 1
      )
      public final String embedCode;

      public Embed(String embedCode) {
        this(embedCode, ByteString.EMPTY);
      }

      /**
       * Stores the unknown bytes through Message first. embedCode has no validation, so null and
       * empty strings are both kept as given.
       */
      public Embed(String embedCode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.embedCode = embedCode;
      }

      /**
       * Copies embedCode and the unknown bytes so that the Builder can rebuild an equal value.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.embedCode = embedCode;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Compares the unknown bytes and embedCode with null-tolerant Internal.equals, so two Embeds
       * without code compare equal.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Embed)) return false;
        Embed o = (Embed) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(embedCode, o.embedCode);
      }

      /**
       * With a single field, the hash is just the seed plus embedCode's hash, or the seed alone
       * when embedCode is null.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = LogMessageBuilder.hashSeed(this, 37);
          result = result + (embedCode != null ? embedCode.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Appends ", embedCode=..." only when set. An Embed without code goes to finishToString with
       * an empty builder.
       */
      @Override
      public String toString() {
        StringBuilder b = new StringBuilder();
        if (embedCode != null) b.append(", embedCode=").append(embedCode);
        return LogMessageBuilder.finishToString(b, 0, 2, "Embed{", '}');
      }

      /**
       * The Builder's public field lets newBuilder copy state without going through the setter.
       */
      public static final class Builder extends com.squareup.wire.Message.Builder<Embed, Embed.Builder> {
        public String embedCode;

        public Builder() {
        }

        public Builder embedCode(String embedCode) {
          this.embedCode = embedCode;
          return this;
        }

        /**
         * No required check: an unset embedCode builds an Embed whose embedCode is null.
         */
        @Override
        public Embed build() {
          return new Embed(embedCode, super.buildUnknownFields());
        }
      }

      /**
       * Adapter for the single-string Embed message.
       */
      private static final class ProtoAdapter_Embed extends ProtoAdapter<Embed> {
        public ProtoAdapter_Embed() {
          super(FieldEncoding.LENGTH_DELIMITED, Embed.class);
        }

        /**
         * Tagged string size when embedCode is present, plus the unknown byte count.
         */
        @Override
        public int encodedSize(Embed value) {
          return (value.embedCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.embedCode) : 0)
              + value.unknownFields().size();
        }

        /**
         * Writes tag 1 only for a non-null embedCode, then the unknown bytes, matching encodedSize
         * term by term.
         */
        @Override
        public void encode(ProtoWriter writer, Embed value) throws IOException {
          if (value.embedCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.embedCode);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Embed has no nested messages, so redaction only drops the unknown bytes; embedCode is
         * kept as is.
         */
        @Override
        public Embed redact(Embed value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }

        /**
         * Tag 1 sets embedCode; if it appears twice, the later value overwrites the earlier one.
         * Every other tag goes to readUnknownField with the builder.
         */
        @Override
        public Embed decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1:
                builder.embedCode(ProtoAdapter.STRING.decode(reader));
                break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                break;
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }
      }
    }

    /**
     * One entry of an ImageWithTextList. It holds an optional image, three Text blocks (title,
     * subtitle and content) and a hidden flag. No field is required and none excludes another.
     */
    public static final class ImageWithText extends Message<ImageWithText, ImageWithText.Builder> {
      public static final ProtoAdapter<ImageWithText> ADAPTER = new ProtoAdapter_ImageWithText();

      public static final long serialVersionUID = 0L;

      /**
       * Declared default for hidden. The field stays null when absent, and encode then skips tag
       * 5.
       */
      public static final Boolean DEFAULT_HIDDEN = false;

      @WireField(
          adapter = "com.zoho.eventz.proto.community.Image#ADAPTER",
          tag = 1
      )
      public final Image image;

      /**
       * title, subtitle and content share the nested Text type but use tags 2, 3 and 4, so their
       * order on the wire tells them apart.
       */
      @WireField(
          adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER",
          tag = 2
      )
      public final Text title;

      @WireField(
          adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER",
          tag = 3
      )
      public final Text subtitle;

      @WireField(
          adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER",
          tag = 4
      )
      public final Text content;

      @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean hidden;

      /**
       * Short form with empty unknown fields. No argument is validated, so any of the five may be
       * null.
       */
      public ImageWithText(Image image, Text title, Text subtitle, Text content, Boolean hidden) {
        this(image, title, subtitle, content, hidden, ByteString.EMPTY);
      }

      public ImageWithText(Image image, Text title, Text subtitle, Text content, Boolean hidden,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.hidden = hidden;
      }

      /**
       * Copies the five fields and the unknown bytes into a fresh Builder.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image = image;
        builder.title = title;
        builder.subtitle = subtitle;
        builder.content = content;
        builder.hidden = hidden;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Null-tolerant comparison of the unknown bytes and all five fields.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageWithText)) return false;
        ImageWithText o = (ImageWithText) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(image, o.image)
            && Internal.equals(title, o.title)
            && Internal.equals(subtitle, o.subtitle)
            && Internal.equals(content, o.content)
            && Internal.equals(hidden, o.hidden);
      }

      /**
       * Seed, then four rounds of (sum + field hash) × 37, then hidden's hash added last; null
       * fields add 0. With seed s and only hidden set to a Boolean hashing to h, the result is
       * s·37^4 + h.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = LogMessageBuilder.hashSeed(this, 37);
          result = (result + (image != null ? image.hashCode() : 0)) * 37;
          result = (result + (title != null ? title.hashCode() : 0)) * 37;
          result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 37;
          result = (result + (content != null ? content.hashCode() : 0)) * 37;
          result = result + (hidden != null ? hidden.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Lists only the non-null fields, so an empty ImageWithText renders through finishToString
       * from an empty builder.
       */
      @Override
      public String toString() {
        StringBuilder b = new StringBuilder();
        if (image != null) b.append(", image=").append(image);
        if (title != null) b.append(", title=").append(title);
        if (subtitle != null) b.append(", subtitle=").append(subtitle);
        if (content != null) b.append(", content=").append(content);
        if (hidden != null) b.append(", hidden=").append(hidden);
        return LogMessageBuilder.finishToString(b, 0, 2, "ImageWithText{", '}');
      }

      /**
       * Plain setters with no cross-clearing: unlike the one-of builders in this class, any
       * combination of image, title, subtitle, content and hidden can be set together.
       */
      public static final class Builder extends Message.Builder<ImageWithText, Builder> {
        public Image image;

        public Text title;

        public Text subtitle;

        public Text content;

        public Boolean hidden;

        public Builder() {
        }

        public Builder image(Image image) {
          this.image = image;
          return this;
        }

        public Builder title(Text title) {
          this.title = title;
          return this;
        }

        public Builder subtitle(Text subtitle) {
          this.subtitle = subtitle;
          return this;
        }

        public Builder content(Text content) {
          this.content = content;
          return this;
        }

        public Builder hidden(Boolean hidden) {
          this.hidden = hidden;
          return this;
        }

        /**
         * No required fields, so build() always reaches the constructor.
         */
        @Override
        public ImageWithText build() {
          return new ImageWithText(image, title, subtitle, content, hidden, super.buildUnknownFields());
        }
      }

      /**
       * Adapter for ImageWithText. Text fields use Text.ADAPTER, which enforces Text's own
       * required type when decoding.
       */
      private static final class ProtoAdapter_ImageWithText extends ProtoAdapter<ImageWithText> {
        public ProtoAdapter_ImageWithText() {
          super(FieldEncoding.LENGTH_DELIMITED, ImageWithText.class);
        }

        /**
         * Sums the tagged sizes of the present fields and the unknown byte count, using the same
         * null checks as encode.
         */
        @Override
        public int encodedSize(ImageWithText value) {
          return (value.image != null ? Image.ADAPTER.encodedSizeWithTag(1, value.image) : 0)
              + (value.title != null ? Text.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
              + (value.subtitle != null ? Text.ADAPTER.encodedSizeWithTag(3, value.subtitle) : 0)
              + (value.content != null ? Text.ADAPTER.encodedSizeWithTag(4, value.content) : 0)
              + (value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.hidden) : 0)
              + value.unknownFields().size();
        }

        /**
         * Writes present fields in tag order 1 to 5, then the unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, ImageWithText value) throws IOException {
          if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 1, value.image);
          if (value.title != null) Text.ADAPTER.encodeWithTag(writer, 2, value.title);
          if (value.subtitle != null) Text.ADAPTER.encodeWithTag(writer, 3, value.subtitle);
          if (value.content != null) Text.ADAPTER.encodeWithTag(writer, 4, value.content);
          if (value.hidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.hidden);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Redacts image and the three Text blocks recursively and clears the unknown bytes. hidden
         * is a scalar and is kept.
         */
        @Override
        public ImageWithText redact(ImageWithText value) {
          Builder builder = value.newBuilder();
          if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
          if (builder.title != null) builder.title = Text.ADAPTER.redact(builder.title);
          if (builder.subtitle != null) builder.subtitle = Text.ADAPTER.redact(builder.subtitle);
          if (builder.content != null) builder.content = Text.ADAPTER.redact(builder.content);
          builder.clearUnknownFields();
          return builder.build();
        }

        /**
         * Every known tag calls a plain setter, so a repeated singular tag simply overwrites the
         * earlier value. A nested Text whose type is missing makes Text's build() throw, which
         * aborts this decode too.
         */
        @Override
        public ImageWithText decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1:
                builder.image(Image.ADAPTER.decode(reader));
                break;
              case 2:
                builder.title(Text.ADAPTER.decode(reader));
                break;
              case 3:
                builder.subtitle(Text.ADAPTER.decode(reader));
                break;
              case 4:
                builder.content(Text.ADAPTER.decode(reader));
                break;
              case 5:
                builder.hidden(ProtoAdapter.BOOL.decode(reader));
                break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                break;
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }
      }
    }

    // The widget kinds are mutually exclusive: each setter clears all the others.
    public static final class Builder extends Message.Builder<ConfigurableWidget, Builder> {
      /**
       * The public fields let newBuilder and redact assign directly. Direct writes skip the
       * clearing done by the setters, so code that writes them must leave at most one variant
       * non-null, or build() will throw.
       */
      public Embed embed;

      public ImageWithTextList imageWithTextList;

      public TestimonialList testimonialList;

      public Media media;

      public Gallery gallery;

      public SortedSpeakerList sortedSpeakerList;

      public Webinar webinar;

      public List list;

      public Button button;

      public Builder() {
      }

      /**
       * Passing null here also clears every other variant, leaving an empty ConfigurableWidget.
       */
      public Builder embed(Embed embed) {
        this.embed = embed;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.media = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder imageWithTextList(ImageWithTextList imageWithTextList) {
        this.imageWithTextList = imageWithTextList;
        this.embed = null;
        this.testimonialList = null;
        this.media = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder testimonialList(TestimonialList testimonialList) {
        this.testimonialList = testimonialList;
        this.embed = null;
        this.imageWithTextList = null;
        this.media = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder media(Media media) {
        this.media = media;
        this.embed = null;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder gallery(Gallery gallery) {
        this.gallery = gallery;
        this.embed = null;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.media = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder sortedSpeakerList(SortedSpeakerList sortedSpeakerList) {
        this.sortedSpeakerList = sortedSpeakerList;
        this.embed = null;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.media = null;
        this.gallery = null;
        this.webinar = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder webinar(Webinar webinar) {
        this.webinar = webinar;
        this.embed = null;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.media = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.list = null;
        this.button = null;
        return this;
      }

      public Builder list(List list) {
        this.list = list;
        this.embed = null;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.media = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.button = null;
        return this;
      }

      public Builder button(Button button) {
        this.button = button;
        this.embed = null;
        this.imageWithTextList = null;
        this.testimonialList = null;
        this.media = null;
        this.gallery = null;
        this.sortedSpeakerList = null;
        this.webinar = null;
        this.list = null;
        return this;
      }

      /**
       * No required fields. The constructor's one-of check is the only validation performed when
       * building.
       */
      @Override
      public ConfigurableWidget build() {
        return new ConfigurableWidget(embed, imageWithTextList, testimonialList, media, gallery, sortedSpeakerList, webinar, list, button, super.buildUnknownFields());
      }
    }

        /**
         * Button widget. It is a one-of of buyTicketBtn, an empty message, and customButton, which
         * carries text, tooltip and link properties, guarded the same way as the other one-of
         * groups.
         */
        public static final class Button extends Message<Button, Button.Builder> {
            public static final long serialVersionUID = 0L;
            public static final ProtoAdapter<Button> ADAPTER = new ProtoAdapter_Button();
            /**
             * Tag 1. Setting it to any BuyTicketButton selects the ticket variant, because that
             * type carries no declared fields.
             */
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button$BuyTicketButton#ADAPTER", tag = 1)
            public final BuyTicketButton buyTicketBtn;
            /**
             * Element property to configure the custom button.
             **/
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button$CustomButton#ADAPTER", tag = 2)
            public final CustomButton customButton;

            /**
             * Short form with empty unknown fields. It reaches the one-of check in the full
             * constructor.
             */
            public Button(BuyTicketButton buyTicketBtn, CustomButton customButton) {
                this(buyTicketBtn, customButton, ByteString.EMPTY);
            }

            public Button(BuyTicketButton buyTicketBtn, CustomButton customButton,
                    ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                // Rejects a Button with both variants set, for example new Button(new
                // BuyTicketButton(), someCustomButton).
                if (Internal.countNonNull(buyTicketBtn, customButton) > 1) {
                    throw new IllegalArgumentException("at most one of buyTicketBtn, customButton may be non-null");
                }
                this.buyTicketBtn = buyTicketBtn;
                this.customButton = customButton;
            }

            /**
             * Copies both variant fields directly; the source holds at most one, so no clearing is
             * needed.
             */
            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.buyTicketBtn = buyTicketBtn;
                builder.customButton = customButton;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            /**
             * Compares the unknown bytes and both variants. Every BuyTicketButton equals every
             * other, so two Buttons that both hold one compare equal when their unknown bytes
             * match.
             */
            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof Button)) return false;
                Button o = (Button) other;
                return unknownFields().equals(o.unknownFields())
                        && Internal.equals(buyTicketBtn, o.buyTicketBtn)
                        && Internal.equals(customButton, o.customButton);
            }

            /**
             * Cached hash. With seed s and only customButton set, hashing to c, the result is s·37
             * + c. With only buyTicketBtn set the result is s·37, because BuyTicketButton hashes
             * to 0.
             */
            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    int a = LogMessageBuilder.hashSeed(this, 37);
                    a = (a + (buyTicketBtn != null ? buyTicketBtn.hashCode() : 0)) * 37;
                    a = a + (customButton != null ? customButton.hashCode() : 0);
                    result = a;
                    hashCode = result;
                }
                return result;
            }

            /**
             * Shows only the variant that is set; an empty Button renders through finishToString
             * from an empty builder.
             */
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (buyTicketBtn != null) builder.append(", buyTicketBtn=").append(buyTicketBtn);
                if (customButton != null) builder.append(", customButton=").append(customButton);
                return LogMessageBuilder.finishToString(builder, 0, 2, "Button{", '}');
            }

            /**
             * Adapter for the two-way Button union.
             */
            private static final class ProtoAdapter_Button extends ProtoAdapter<Button> {
                public ProtoAdapter_Button() {
                    super(FieldEncoding.LENGTH_DELIMITED, Button.class);
                }

                /**
                 * Adds the tagged size of whichever variant is present to the unknown byte count.
                 * An empty BuyTicketButton still contributes its tag and a zero length prefix.
                 */
                @Override
                public int encodedSize(Button value) {
                    return (value.buyTicketBtn != null ? BuyTicketButton.ADAPTER.encodedSizeWithTag(1, value.buyTicketBtn) : 0)
                        + (value.customButton != null ? CustomButton.ADAPTER.encodedSizeWithTag(2, value.customButton) : 0)
                        + value.unknownFields().size();
                }

                /**
                 * Writes the present variant, then the unknown bytes, with the same null checks as
                 * encodedSize.
                 */
                @Override
                public void encode(ProtoWriter writer, Button value) throws IOException {
                    if (value.buyTicketBtn != null) BuyTicketButton.ADAPTER.encodeWithTag(writer, 1, value.buyTicketBtn);
                    if (value.customButton != null) CustomButton.ADAPTER.encodeWithTag(writer, 2, value.customButton);
                    writer.writeBytes(value.unknownFields());
                }

                /**
                 * Both variant cases use the clearing setters, so the later of tags 1 and 2 in the
                 * stream decides which variant the Button keeps.
                 */
                @Override
                public Button decode(ProtoReader reader) throws IOException {
                    Builder builder = new Builder();
                    long startPos = reader.beginMessage();
                    // nextTag is called once before the loop and again after each field, ending on
                    // -1 at the close of this message.
                    for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                        switch (tag) {
                            case 1: builder.buyTicketBtn(BuyTicketButton.ADAPTER.decode(reader)); break;
                            case 2: builder.customButton(CustomButton.ADAPTER.decode(reader)); break;
                            default: {
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                            } break;
                        }
                    }
                    reader.endMessage(startPos);
                    return builder.build();
                }

                /**
                 * Redacts the present variant and drops the unknown bytes, writing the fields
                 * directly without clearing the other one.
                 */
                @Override
                public Button redact(Button value) {
                    Builder builder = value.newBuilder();
                    if (builder.buyTicketBtn != null) builder.buyTicketBtn = BuyTicketButton.ADAPTER.redact(builder.buyTicketBtn);
                    if (builder.customButton != null) builder.customButton = CustomButton.ADAPTER.redact(builder.customButton);
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }

            /**
             * Has no declared fields. Its presence inside Button is what selects the ticket
             * variant, and all it can carry is unknown bytes.
             */
            public static final class BuyTicketButton extends Message<BuyTicketButton, BuyTicketButton.Builder> {
                public static final long serialVersionUID = 0L;
                public static final ProtoAdapter<BuyTicketButton> ADAPTER = new ProtoAdapter_BuyTicketButton();

                /**
                 * Builds an instance with empty unknown bytes.
                 */
                public BuyTicketButton() {
                    this(ByteString.EMPTY);
                }

                public BuyTicketButton(ByteString unknownFields) {
                    super(ADAPTER, unknownFields);
                }

                /**
                 * Copies only the unknown bytes, since there are no fields.
                 */
                @Override
                public Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

                /**
                 * True for any BuyTicketButton, whatever its unknown bytes. hashCode returns a
                 * constant 0 so that equal values still share a hash.
                 */
                @Override
                public boolean equals(Object other) {
                    return other instanceof BuyTicketButton;
                }

                @Override
                public int hashCode() {
                    return 0;
                }

                /**
                 * Calling replace(0, 2, ...) on an empty StringBuilder is allowed because
                 * StringBuilder.replace clamps the end to the current length. The result is
                 * "BuyTicketButton{}".
                 */
                @Override
                public String toString() {
                    return new StringBuilder().replace(0, 2, "BuyTicketButton{").append('}').toString();
                }

                private static final class ProtoAdapter_BuyTicketButton extends ProtoAdapter<BuyTicketButton> {
                    public ProtoAdapter_BuyTicketButton() {
                        super(FieldEncoding.LENGTH_DELIMITED, BuyTicketButton.class);
                    }

                    /**
                     * With no declared fields, the size is just the unknown byte count, 0 for a
                     * freshly built instance.
                     */
                    @Override
                    public int encodedSize(BuyTicketButton value) {
                        return value.unknownFields().size();
                    }

                    /**
                     * Writes only the preserved unknown bytes, so a plain BuyTicketButton encodes
                     * to zero bytes inside its length prefix.
                     */
                    @Override
                    public void encode(ProtoWriter writer, BuyTicketButton value) throws IOException {
                        writer.writeBytes(value.unknownFields());
                    }

                    /**
                     * There are no known tags, so each tag read is handed to readUnknownField with
                     * the builder.
                     */
                    @Override
                    public BuyTicketButton decode(ProtoReader reader) throws IOException {
                        Builder builder = new Builder();
                        long startPos = reader.beginMessage();
                        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                        }
                        reader.endMessage(startPos);
                        return builder.build();
                    }

                    /**
                     * Clearing the unknown bytes leaves an instance with nothing in it, equal to
                     * new BuyTicketButton().
                     */
                    @Override
                    public BuyTicketButton redact(BuyTicketButton value) {
                        Builder builder = value.newBuilder();
                        builder.clearUnknownFields();
                        return builder.build();
                    }
                }

                /**
                 * Carries only unknown bytes into build().
                 */
                public static final class Builder extends Message.Builder<BuyTicketButton, Builder> {
                    public Builder() {
                    }

                    @Override
                    public BuyTicketButton build() {
                        return new BuyTicketButton(super.buildUnknownFields());
                    }
                }
            }

            /**
             * Custom button configuration made of an optional text, tooltip and link properties.
             * None is required. linkProperties uses tag 10, leaving a gap after tag 2.
             */
            public static final class CustomButton extends Message<CustomButton, CustomButton.Builder> {
                public static final long serialVersionUID = 0L;
                public static final ProtoAdapter<CustomButton> ADAPTER = new ProtoAdapter_CustomButton();
                /**
                 * Element property to specify the content of the button.
                 **/
                @WireField(adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER", tag = 1)
                public final LocalizedString text;
                /**
                 * Element property to specify the content of the button's tooltip.
                 **/
                @WireField(adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER", tag = 2)
                public final LocalizedString tooltip;
                /**
                 * Element property to define the properties of a link.
                 **/
                @WireField(adapter = "com.zoho.eventz.proto.community.LinkProperties#ADAPTER", tag = 10)
                public final LinkProperties linkProperties;

                /**
                 * Short form with empty unknown fields; no field is validated.
                 */
                public CustomButton(LocalizedString text, LocalizedString tooltip,
                        LinkProperties linkProperties) {
                    this(text, tooltip, linkProperties, ByteString.EMPTY);
                }

                public CustomButton(LocalizedString text, LocalizedString tooltip,
                        LinkProperties linkProperties, ByteString unknownFields) {
                    super(ADAPTER, unknownFields);
                    this.text = text;
                    this.tooltip = tooltip;
                    this.linkProperties = linkProperties;
                }

                /**
                 * Copies the three fields and the unknown bytes for editing.
                 */
                @Override
                public Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.text = text;
                    builder.tooltip = tooltip;
                    builder.linkProperties = linkProperties;
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

                /**
                 * Null-tolerant comparison of the unknown bytes, text, tooltip and linkProperties.
                 */
                @Override
                public boolean equals(Object other) {
                    if (other == this) return true;
                    if (!(other instanceof CustomButton)) return false;
                    CustomButton o = (CustomButton) other;
                    return unknownFields().equals(o.unknownFields())
                            && Internal.equals(text, o.text)
                            && Internal.equals(tooltip, o.tooltip)
                            && Internal.equals(linkProperties, o.linkProperties);
                }

                /**
                 * With seed s and only linkProperties set, hashing to p, the cached result is
                 * s·37^2 + p.
                 */
                @Override
                public int hashCode() {
                    int result = hashCode;
                    if (result == 0) {
                        int a = LogMessageBuilder.hashSeed(this, 37);
                        a = (a + (text != null ? text.hashCode() : 0)) * 37;
                        a = (a + (tooltip != null ? tooltip.hashCode() : 0)) * 37;
                        a = a + (linkProperties != null ? linkProperties.hashCode() : 0);
                        result = a;
                        hashCode = result;
                    }
                    return result;
                }

                /**
                 * Appends only the fields that are set, in declaration order.
                 */
                @Override
                public String toString() {
                    StringBuilder builder = new StringBuilder();
                    if (text != null) builder.append(", text=").append(text);
                    if (tooltip != null) builder.append(", tooltip=").append(tooltip);
                    if (linkProperties != null) builder.append(", linkProperties=").append(linkProperties);
                    return LogMessageBuilder.finishToString(builder, 0, 2, "CustomButton{", '}');
                }

                /**
                 * Adapter for CustomButton. LocalizedString and LinkProperties are messages from
                 * this package, reached through their own adapters.
                 */
                private static final class ProtoAdapter_CustomButton extends ProtoAdapter<CustomButton> {
                    public ProtoAdapter_CustomButton() {
                        super(FieldEncoding.LENGTH_DELIMITED, CustomButton.class);
                    }

                    /**
                     * Sums the tagged sizes of the present fields; tag 10 costs the same one-byte
                     * key as tags 1 and 2.
                     */
                    @Override
                    public int encodedSize(CustomButton value) {
                        return (value.text != null ? LocalizedString.ADAPTER.encodedSizeWithTag(1, value.text) : 0)
                            + (value.tooltip != null ? LocalizedString.ADAPTER.encodedSizeWithTag(2, value.tooltip) : 0)
                            + (value.linkProperties != null ? LinkProperties.ADAPTER.encodedSizeWithTag(10, value.linkProperties) : 0)
                            + value.unknownFields().size();
                    }

                    /**
                     * Writes text, tooltip and linkProperties in tag order, each only when
                     * non-null, then the unknown bytes.
                     */
                    @Override
                    public void encode(ProtoWriter writer, CustomButton value) throws IOException {
                        if (value.text != null) LocalizedString.ADAPTER.encodeWithTag(writer, 1, value.text);
                        if (value.tooltip != null) LocalizedString.ADAPTER.encodeWithTag(writer, 2, value.tooltip);
                        if (value.linkProperties != null) LinkProperties.ADAPTER.encodeWithTag(writer, 10, value.linkProperties);
                        writer.writeBytes(value.unknownFields());
                    }

                    /**
                     * Tags 1, 2 and 10 map to the three fields and anything else goes to
                     * readUnknownField. Repeated singular tags overwrite.
                     */
                    @Override
                    public CustomButton decode(ProtoReader reader) throws IOException {
                        Builder builder = new Builder();
                        long startPos = reader.beginMessage();
                        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                            switch (tag) {
                                case 1: builder.text(LocalizedString.ADAPTER.decode(reader)); break;
                                case 2: builder.tooltip(LocalizedString.ADAPTER.decode(reader)); break;
                                case 10: builder.linkProperties(LinkProperties.ADAPTER.decode(reader)); break;
                                default: {
                                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                    LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                                } break;
                            }
                        }
                        reader.endMessage(startPos);
                        return builder.build();
                    }

                    /**
                     * All three fields are nested messages, so each is redacted recursively before
                     * the unknown bytes are dropped.
                     */
                    @Override
                    public CustomButton redact(CustomButton value) {
                        Builder builder = value.newBuilder();
                        if (builder.text != null) builder.text = LocalizedString.ADAPTER.redact(builder.text);
                        if (builder.tooltip != null) builder.tooltip = LocalizedString.ADAPTER.redact(builder.tooltip);
                        if (builder.linkProperties != null) builder.linkProperties = LinkProperties.ADAPTER.redact(builder.linkProperties);
                        builder.clearUnknownFields();
                        return builder.build();
                    }
                }

                /**
                 * Plain setters; the three fields are independent of each other.
                 */
                public static final class Builder extends Message.Builder<CustomButton, Builder> {
                    public LocalizedString text;
                    public LocalizedString tooltip;
                    public LinkProperties linkProperties;

                    public Builder() {
                    }

                    public Builder text(LocalizedString text) {
                        this.text = text;
                        return this;
                    }

                    public Builder tooltip(LocalizedString tooltip) {
                        this.tooltip = tooltip;
                        return this;
                    }

                    public Builder linkProperties(LinkProperties linkProperties) {
                        this.linkProperties = linkProperties;
                        return this;
                    }

                    @Override
                    public CustomButton build() {
                        return new CustomButton(text, tooltip, linkProperties,
                                super.buildUnknownFields());
                    }
                }
            }

            /**
             * Builder for Button. Its two public fields can also be assigned directly, as
             * newBuilder and redact do.
             */
            public static final class Builder extends Message.Builder<Button, Builder> {
                public BuyTicketButton buyTicketBtn;
                public CustomButton customButton;

                public Builder() {
                }

                // buyTicketBtn and customButton are mutually exclusive: setting one clears the other.
                public Builder buyTicketBtn(BuyTicketButton buyTicketBtn) {
                    this.buyTicketBtn = buyTicketBtn;
                    this.customButton = null;
                    return this;
                }

                public Builder customButton(CustomButton customButton) {
                    this.customButton = customButton;
                    this.buyTicketBtn = null;
                    return this;
                }

                /**
                 * No required fields. The Button constructor's one-of check is the only
                 * validation.
                 */
                @Override
                public Button build() {
                    return new Button(buyTicketBtn, customButton, super.buildUnknownFields());
                }
            }
        }

    /**
     * List widget made of repeated ListItem entries, optional style and bulletPosition enums, and
     * an optional Layout under tag 100. It is named List and so shadows java.util.List within
     * ConfigurableWidget.
     */
    public static final class List extends Message<List, List.Builder> {
      public static final ProtoAdapter<List> ADAPTER = new ProtoAdapter_List();

      /**
       * Repeated field. After construction it is never null, and an empty list encodes to no tag 1
       * entries.
       */
      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$ListItem#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<ListItem> listItems;

      @WireField(
          tag = 2,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$ListStyle#ADAPTER"
      )
      public final ListStyle style;

      /**
       * Optional enum. An unrecognised number read from the wire leaves this null and is kept
       * among the unknown bytes instead.
       */
      @WireField(
          tag = 3,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$BulletPosition#ADAPTER"
      )
      public final BulletPosition bulletPosition;

      /**
       * Tag 100, far from tags 1 to 3. Its key still fits in two bytes on the wire. It uses
       * List.Layout, a type distinct from ImageWithTextList.Layout.
       */
      @WireField(
          tag = 100,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$Layout#ADAPTER"
      )
      public final Layout layout;

            public static final long serialVersionUID = 0L;
            /**
             * Declared defaults for style and bulletPosition. The fields themselves stay null when
             * absent on the wire.
             */
            public static final ListStyle DEFAULT_STYLE = ListStyle.DECIMAL;
            public static final BulletPosition DEFAULT_BULLETPOSITION = BulletPosition.INSIDE;

            public List(java.util.List<ListItem> listItems, ListStyle style,
                    BulletPosition bulletPosition, Layout layout) {
                this(listItems, style, bulletPosition, layout, ByteString.EMPTY);
            }

            /**
             * Internal.immutableCopyOf gives the message its own unmodifiable list, so a builder
             * list that is edited later does not change this value.
             */
            public List(java.util.List<ListItem> listItems, ListStyle style,
                    BulletPosition bulletPosition, Layout layout, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.listItems = Internal.immutableCopyOf("listItems", listItems);
                this.style = style;
                this.bulletPosition = bulletPosition;
                this.layout = layout;
            }

            /**
             * Internal.copyOf hands the builder a mutable list, so redact can replace elements in
             * place through redactElements.
             */
            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.listItems = Internal.copyOf("listItems", listItems);
                builder.style = style;
                builder.bulletPosition = bulletPosition;
                builder.layout = layout;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            /**
             * listItems is compared with equals directly because the constructor never leaves it
             * null. Element order matters in the comparison.
             */
            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof List)) return false;
                List o = (List) other;
                return unknownFields().equals(o.unknownFields())
                        && listItems.equals(o.listItems)
                        && Internal.equals(style, o.style)
                        && Internal.equals(bulletPosition, o.bulletPosition)
                        && Internal.equals(layout, o.layout);
            }

            /**
             * With seed s and all optional fields null, the result is (s + listItems hash)·37^3.
             * An empty list hashes to 1 under the java.util.List contract, giving (s + 1)·37^3.
             */
            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    int a = LogMessageBuilder.hashSeed(this, 37);
                    a = (listItems.hashCode() + a) * 37;
                    a = (a + (style != null ? style.hashCode() : 0)) * 37;
                    a = (a + (bulletPosition != null ? bulletPosition.hashCode() : 0)) * 37;
                    a = a + (layout != null ? layout.hashCode() : 0);
                    result = a;
                    hashCode = result;
                }
                return result;
            }

            /**
             * An empty listItems is left out of the text, just like a null optional field.
             */
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (!listItems.isEmpty()) builder.append(", listItems=").append(listItems);
                if (style != null) builder.append(", style=").append(style);
                if (bulletPosition != null) builder.append(", bulletPosition=").append(bulletPosition);
                if (layout != null) builder.append(", layout=").append(layout);
                return LogMessageBuilder.finishToString(builder, 0, 2, "List{", '}');
            }
      /**
       * One nested entry under a ListItem, holding a single optional Text at tag 1.
       */
      public static final class SubListItem extends Message<SubListItem, SubListItem.Builder> {
        public static final ProtoAdapter<SubListItem> ADAPTER = new ProtoAdapter_SubListItem();

        public static final long serialVersionUID = 0L;

        @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
        )
        public final Text text;

        /**
         * Short form with empty unknown fields.
         */
        public SubListItem(Text text) {
          this(text, ByteString.EMPTY);
        }

        public SubListItem(Text text, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.text = text;
        }

        /**
         * Copies text and the unknown bytes for rebuilding.
         */
        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.text = text;
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof SubListItem)) return false;
          SubListItem o = (SubListItem) other;
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(text, o.text);
        }

        /**
         * The seed plus text's hash, or the seed alone when text is null.
         */
        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            result = result + (text != null ? text.hashCode() : 0);
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          if (text != null) builder.append(", text=").append(text);
          return LogMessageBuilder.finishToString(builder, 0, 2, "SubListItem{", '}');
        }

        /**
         * This Builder has no explicit constructor; Java supplies an empty one.
         */
        public static final class Builder extends Message.Builder<SubListItem, Builder> {
          public Text text;

          public Builder text(Text text) {
            this.text = text;
            return this;
          }

          @Override
          public SubListItem build() {
            return new SubListItem(text, super.buildUnknownFields());
          }
        }

        /**
         * Adapter for SubListItem.
         */
        private static final class ProtoAdapter_SubListItem extends ProtoAdapter<SubListItem> {
          public ProtoAdapter_SubListItem() {
            super(FieldEncoding.LENGTH_DELIMITED, SubListItem.class);
          }

          @Override
          public int encodedSize(SubListItem value) {
            return (value.text != null ? Text.ADAPTER.encodedSizeWithTag(1, value.text) : 0)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, SubListItem value) throws IOException {
            if (value.text != null) Text.ADAPTER.encodeWithTag(writer, 1, value.text);
            writer.writeBytes(value.unknownFields());
          }

          /**
           * Tag 1 decodes a nested Text, whose missing type makes the whole decode fail in Text's
           * build().
           */
          @Override
          public SubListItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                case 1: builder.text(Text.ADAPTER.decode(reader)); break;
                default: {
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                }
              }
            }
            reader.endMessage(token);
            return builder.build();
          }

          /**
           * Redacts text and drops the unknown bytes.
           */
          @Override
          public SubListItem redact(SubListItem value) {
            Builder builder = value.newBuilder();
            if (builder.text != null) builder.text = Text.ADAPTER.redact(builder.text);
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * One list entry: an optional Text and an ordered repeated list of SubListItem children.
       */
      public static final class ListItem extends Message<ListItem, ListItem.Builder> {
        public static final ProtoAdapter<ListItem> ADAPTER = new ProtoAdapter_ListItem();

        public static final long serialVersionUID = 0L;

        @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
        )
        public final Text text;

        /**
         * Repeated field, never null after construction. Decoding appends children in the order
         * they appear on the wire.
         */
        @WireField(
            tag = 2,
            adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$SubListItem#ADAPTER",
            label = WireField.Label.REPEATED
        )
        public final java.util.List<SubListItem> subItems;

        public ListItem(Text text, java.util.List<SubListItem> subItems) {
          this(text, subItems, ByteString.EMPTY);
        }

        /**
         * The subItems list is copied into an unmodifiable list, so later edits to the builder's
         * list do not reach this value.
         */
        public ListItem(Text text, java.util.List<SubListItem> subItems, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.text = text;
          this.subItems = Internal.immutableCopyOf("subItems", subItems);
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.text = text;
          // A mutable copy for the builder, so callers may add or replace children before
          // rebuilding.
          builder.subItems = Internal.copyOf("subItems", subItems);
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof ListItem)) return false;
          ListItem o = (ListItem) other;
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(text, o.text)
              && subItems.equals(o.subItems);
        }

        /**
         * (seed + text hash) × 37 + subItems hash. With no text and no children this is seed·37 +
         * 1, since an empty list hashes to 1.
         */
        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            result = (result + (text != null ? text.hashCode() : 0)) * 37 + subItems.hashCode();
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          if (text != null) builder.append(", text=").append(text);
          // Children appear in the text only when the list is non-empty.
          if (!subItems.isEmpty()) builder.append(", subItems=").append(subItems);
          return LogMessageBuilder.finishToString(builder, 0, 2, "ListItem{", '}');
        }

        public static final class Builder extends Message.Builder<ListItem, Builder> {
          public Text text;

          public java.util.List<SubListItem> subItems;

          /**
           * Starts with an empty mutable list, so decode can call subItems.add without a prior
           * setter call.
           */
          public Builder() {
            subItems = Internal.newMutableList();
          }

          public Builder text(Text text) {
            this.text = text;
            return this;
          }

          /**
           * Checks the elements for null, then adopts the caller's list itself as the builder's
           * list instead of copying it.
           */
          public Builder subItems(java.util.List<SubListItem> subItems) {
            Internal.checkElementsNotNull(subItems);
            this.subItems = subItems;
            return this;
          }

          @Override
          public ListItem build() {
            return new ListItem(text, subItems, super.buildUnknownFields());
          }
        }

        private static final class ProtoAdapter_ListItem extends ProtoAdapter<ListItem> {
          public ProtoAdapter_ListItem() {
            super(FieldEncoding.LENGTH_DELIMITED, ListItem.class);
          }

          /**
           * The repeated adapter sizes every child, each with its own tag 2 key; an empty list
           * adds nothing.
           */
          @Override
          public int encodedSize(ListItem value) {
            return (value.text != null ? Text.ADAPTER.encodedSizeWithTag(1, value.text) : 0)
                + SubListItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.subItems)
                + value.unknownFields().size();
          }

          /**
           * Each child is written as a separate tag 2 entry after the optional text.
           */
          @Override
          public void encode(ProtoWriter writer, ListItem value) throws IOException {
            if (value.text != null) Text.ADAPTER.encodeWithTag(writer, 1, value.text);
            SubListItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.subItems);
            writer.writeBytes(value.unknownFields());
          }

          /**
           * Each tag 2 appends one decoded SubListItem, keeping wire order. A later tag 1 replaces
           * the earlier text.
           */
          @Override
          public ListItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                case 1: builder.text(Text.ADAPTER.decode(reader)); break;
                case 2: builder.subItems.add(SubListItem.ADAPTER.decode(reader)); break;
                default: {
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                }
              }
            }
            reader.endMessage(token);
            return builder.build();
          }

          /**
           * redactElements redacts every child inside the builder's copied list, so the original
           * ListItem is not modified.
           */
          @Override
          public ListItem redact(ListItem value) {
            Builder builder = value.newBuilder();
            if (builder.text != null) builder.text = Text.ADAPTER.redact(builder.text);
            Internal.redactElements(builder.subItems, SubListItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * Layout option for a List, holding one optional Type enum under tag 50.
       */
      public static final class Layout extends Message<Layout, Layout.Builder> {
        public static final ProtoAdapter<Layout> ADAPTER = new ProtoAdapter_Layout();

        public static final long serialVersionUID = 0L;

        /**
         * Declared default for type. The type field stays null when tag 50 is absent.
         */
        public static final Type DEFAULT_TYPE = Type.ROWS;

        @WireField(
            tag = 50,
            adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$Layout$Type#ADAPTER"
        )
        public final Type type;

        /**
         * Short form with empty unknown fields.
         */
        public Layout(Type type) {
          this(type, ByteString.EMPTY);
        }

        public Layout(Type type, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.type = type;
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.type = type;
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        /**
         * Compares the unknown bytes and type; two Layouts with no type and no unknown bytes
         * compare equal.
         */
        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof Layout)) return false;
          Layout o = (Layout) other;
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(type, o.type);
        }

        /**
         * The seed plus type's hash, or the seed alone when type is null.
         */
        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            result = result + (type != null ? type.hashCode() : 0);
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          if (type != null) builder.append(", type=").append(type);
          return LogMessageBuilder.finishToString(builder, 0, 2, "Layout{", '}');
        }

        /**
         * Single-field builder; build() never throws.
         */
        public static final class Builder extends Message.Builder<Layout, Builder> {
          public Type type;

          public Builder type(Type type) {
            this.type = type;
            return this;
          }

          @Override
          public Layout build() {
            return new Layout(type, super.buildUnknownFields());
          }
        }

        /**
         * Wire numbers start at 100 rather than 0, so an enum number of 0 has no constant here.
         */
        public enum Type implements WireEnum {
          ROWS(100),

          COLUMNS(101);

          /**
           * Enum adapter created from the Type class. It writes getValue() as a varint and reads
           * it back through fromValue.
           */
          public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

          public final int value;

          Type(int value) {
            this.value = value;
          }

          /**
           * Return the constant for {@code value} or null.
           */
          public static Type fromValue(int value) {
            // Any number other than 100 or 101 maps to null, which the decode path handles through
            // its EnumConstantNotFoundException catch.
            switch (value) {
              case 100: return ROWS;
              case 101: return COLUMNS;
              default: return null;
            }
          }

          /**
           * The number written on the wire, so ROWS is encoded as the varint 100.
           */
          @Override
          public int getValue() {
            return value;
          }
        }

        /**
         * Adapter for List.Layout.
         */
        private static final class ProtoAdapter_Layout extends ProtoAdapter<Layout> {
          public ProtoAdapter_Layout() {
            super(FieldEncoding.LENGTH_DELIMITED, Layout.class);
          }

          /**
           * Sizes the tag 50 key and varint only when type is set, plus the unknown bytes.
           */
          @Override
          public int encodedSize(Layout value) {
            return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(50, value.type) : 0)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, Layout value) throws IOException {
            if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 50, value.type);
            writer.writeBytes(value.unknownFields());
          }

          /**
           * Tag 50 is the only known field. Any other tag goes to readUnknownField with the
           * builder.
           */
          @Override
          public Layout decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // A number with no Type constant, such as 102, is caught and kept as a varint
                // unknown field under tag 50. type then stays null, but re-encoding writes the
                // number back through the unknown bytes.
                case 50: {
                  try {
                    builder.type(Type.ADAPTER.decode(reader));
                  } catch (EnumConstantNotFoundException e) {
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

          /**
           * Layout holds only an enum, so redaction just drops the unknown bytes.
           */
          @Override
          public Layout redact(Layout value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * Fifteen list styles numbered 1 to 15. Their numbers travel on the wire under List's tag 2.
       */
      public enum ListStyle implements WireEnum {
        NONE(1),

        DECIMAL(2),

        DECIMAL_LEADING_ZERO(3),

        TICK(4),

        FILLED_TICK(5),

        STAR(6),

        FILLED_STAR(7),

        DIAMOND(8),

        DOTS(9),

        HAND(10),

        SQUARE(11),

        CIRCLE(12),

        FILLED_CIRCLE(13),

        ARROW(14),

        FILLED_ARROW(15);

        /**
         * Enum adapter driven by getValue() and fromValue for ListStyle.
         */
        public static final ProtoAdapter<ListStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ListStyle.class);

        public final int value;

        ListStyle(int value) {
          this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static ListStyle fromValue(int value) {
          // Returns null for 0, for negative numbers and for anything above 15. List's decode
          // catches the resulting exception and keeps the raw number as an unknown field.
          switch (value) {
            case 1: return NONE;
            case 2: return DECIMAL;
            case 3: return DECIMAL_LEADING_ZERO;
            case 4: return TICK;
            case 5: return FILLED_TICK;
            case 6: return STAR;
            case 7: return FILLED_STAR;
            case 8: return DIAMOND;
            case 9: return DOTS;
            case 10: return HAND;
            case 11: return SQUARE;
            case 12: return CIRCLE;
            case 13: return FILLED_CIRCLE;
            case 14: return ARROW;
            case 15: return FILLED_ARROW;
            default: return null;
          }
        }

        /**
         * The number written on the wire; DECIMAL, for example, goes out as 2.
         */
        @Override
        public int getValue() {
          return value;
        }
      }

      /**
       * Two bullet positions, numbered 1 and 2, carried under List's tag 3.
       */
      public enum BulletPosition implements WireEnum {
        INSIDE(1),

        OUTSIDE(2);

        public static final ProtoAdapter<BulletPosition> ADAPTER = ProtoAdapter.newEnumAdapter(BulletPosition.class);

        public final int value;

        BulletPosition(int value) {
          this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static BulletPosition fromValue(int value) {
          // Any number other than 1 or 2 yields null, and List's decode then keeps the raw value
          // as an unknown varint.
          switch (value) {
            case 1: return INSIDE;
            case 2: return OUTSIDE;
            default: return null;
          }
        }

        @Override
        public int getValue() {
          return value;
        }
      }

      /**
       * Builder for List. listItems starts out as an empty mutable list, so decode can append to
       * it directly.
       */
      public static final class Builder extends Message.Builder<List, Builder> {
        public java.util.List<ListItem> listItems;

        public ListStyle style;

        public BulletPosition bulletPosition;

        public Layout layout;

        public Builder() {
          listItems = Internal.newMutableList();
        }

        /**
         * Rejects null elements, then adopts the caller's list object as the builder's list.
         */
        public Builder listItems(java.util.List<ListItem> listItems) {
          Internal.checkElementsNotNull(listItems);
          this.listItems = listItems;
          return this;
        }

        public Builder style(ListStyle style) {
          this.style = style;
          return this;
        }

        public Builder bulletPosition(BulletPosition bulletPosition) {
          this.bulletPosition = bulletPosition;
          return this;
        }

        public Builder layout(Layout layout) {
          this.layout = layout;
          return this;
        }

        /**
         * No required fields. The constructor copies listItems, so the builder's list may still be
         * edited afterwards without affecting the built List.
         */
        @Override
        public List build() {
          return new List(listItems, style, bulletPosition, layout, super.buildUnknownFields());
        }
      }

      /**
       * Adapter for List.
       */
      private static final class ProtoAdapter_List extends ProtoAdapter<List> {
        public ProtoAdapter_List() {
          super(FieldEncoding.LENGTH_DELIMITED, List.class);
        }

        /**
         * Adds every ListItem under tag 1, the optional enums under tags 2 and 3, the Layout under
         * tag 100, and the unknown bytes.
         */
        @Override
        public int encodedSize(List value) {
          return ListItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.listItems)
              + (value.style != null ? ListStyle.ADAPTER.encodedSizeWithTag(2, value.style) : 0)
              + (value.bulletPosition != null ? BulletPosition.ADAPTER.encodedSizeWithTag(3, value.bulletPosition) : 0)
              + (value.layout != null ? Layout.ADAPTER.encodedSizeWithTag(100, value.layout) : 0)
              + value.unknownFields().size();
        }

        /**
         * Field order matches encodedSize. Items are written first, each under its own tag 1 key.
         */
        @Override
        public void encode(ProtoWriter writer, List value) throws IOException {
          ListItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.listItems);
          if (value.style != null) ListStyle.ADAPTER.encodeWithTag(writer, 2, value.style);
          if (value.bulletPosition != null) BulletPosition.ADAPTER.encodeWithTag(writer, 3, value.bulletPosition);
          if (value.layout != null) Layout.ADAPTER.encodeWithTag(writer, 100, value.layout);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Each tag 1 appends an item. Tags 2 and 3 decode enums with a fallback to unknown fields,
         * and tag 100 sets the layout.
         */
        @Override
        public List decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.listItems.add(ListItem.ADAPTER.decode(reader)); break;
              // An unrecognised style number, such as 16, is stored as an unknown varint under tag
              // 2. style stays null, and the number survives a re-encode.
              case 2: {
                try {
                  builder.style(ListStyle.ADAPTER.decode(reader));
                } catch (EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              // The same fallback as for style, under tag 3: a number other than 1 or 2 is kept as
              // unknown bytes.
              case 3: {
                try {
                  builder.bulletPosition(BulletPosition.ADAPTER.decode(reader));
                } catch (EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 100: builder.layout(Layout.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Redacts each ListItem and the layout. style and bulletPosition are enums and are kept.
         */
        @Override
        public List redact(List value) {
          Builder builder = value.newBuilder();
          Internal.redactElements(builder.listItems, ListItem.ADAPTER);
          if (builder.layout != null) builder.layout = Layout.ADAPTER.redact(builder.layout);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Gallery widget holding a repeated list of Album entries under tag 1.
     */
    public static final class Gallery extends Message<Gallery, Gallery.Builder> {
      public static final ProtoAdapter<Gallery> ADAPTER = new ProtoAdapter_Gallery();

      public static final long serialVersionUID = 0L;

      /**
       * Repeated field, never null after construction; wire order is kept.
       */
      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Album#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<Album> album;

      public Gallery(java.util.List<Album> album) {
        this(album, ByteString.EMPTY);
      }

      /**
       * Copies the albums into an unmodifiable list owned by this value.
       */
      public Gallery(java.util.List<Album> album, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.album = Internal.immutableCopyOf("album", album);
      }

      /**
       * The albums are compared with list equality, so both order and content matter.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Gallery)) return false;
        Gallery o = (Gallery) other;
        return unknownFields().equals(o.unknownFields())
            && album.equals(o.album);
      }

      /**
       * Returns the cached value when it is non-zero; otherwise computes seed + album hash. With
       * no albums that is seed + 1.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result != 0) return result;
        result = LogMessageBuilder.hashSeed(this, 37) + album.hashCode();
        super.hashCode = result;
        return result;
      }

      /**
       * The album list is shown only when it is non-empty.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!album.isEmpty()) builder.append(", album=").append(album);
        return LogMessageBuilder.finishToString(builder, 0, 2, "Gallery{", '}');
      }

      /**
       * Gives the builder a mutable copy of the albums, so redactElements can rewrite it.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.album = Internal.copyOf("album", album);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      public static final class Builder extends Message.Builder<Gallery, Builder> {
        public java.util.List<Album> album;

        /**
         * Starts with an empty mutable list, so decode can add to it.
         */
        public Builder() {
          album = Internal.newMutableList();
        }

        /**
         * Rejects null elements and adopts the caller's list as is.
         */
        public Builder album(java.util.List<Album> album) {
          Internal.checkElementsNotNull(album);
          this.album = album;
          return this;
        }

        @Override
        public Gallery build() {
          return new Gallery(album, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_Gallery extends ProtoAdapter<Gallery> {
        public ProtoAdapter_Gallery() {
          super(FieldEncoding.LENGTH_DELIMITED, Gallery.class);
        }

        /**
         * Sums every album under tag 1 plus the unknown bytes; an empty gallery with no unknown
         * bytes sizes to 0.
         */
        @Override
        public int encodedSize(Gallery value) {
          return Album.ADAPTER.asRepeated().encodedSizeWithTag(1, value.album)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Gallery value) throws IOException {
          Album.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.album);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Each tag 1 appends one decoded Album, and any other tag goes to readUnknownField.
         */
        @Override
        public Gallery decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                builder.album.add(Album.ADAPTER.decode(reader));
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

        /**
         * Redacts every album in the builder's copy, then drops the unknown bytes.
         */
        @Override
        public Gallery redact(Gallery value) {
          Builder builder = value.newBuilder();
          Internal.redactElements(builder.album, Album.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Album entry within a Gallery: an optional string albumId and optional localized name and
     * description.
     */
    public static final class Album extends Message<Album, Album.Builder> {
      public static final ProtoAdapter<Album> ADAPTER = new ProtoAdapter_Album();

      /**
       * Declared default for albumId. The albumId field stays null when tag 1 is absent.
       */
      public static final String DEFAULT_ALBUMID = "";

      public static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String albumId;

      @WireField(
          tag = 2,
          adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER"
      )
      public final LocalizedString name;

      @WireField(
          tag = 3,
          adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER"
      )
      public final LocalizedString description;

      public Album(String albumId, LocalizedString name, LocalizedString description) {
        this(albumId, name, description, ByteString.EMPTY);
      }

      /**
       * No validation; every field may be null.
       */
      public Album(String albumId, LocalizedString name, LocalizedString description,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.albumId = albumId;
        this.name = name;
        this.description = description;
      }

      /**
       * Null-tolerant comparison of the unknown bytes and the three fields.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Album)) return false;
        Album o = (Album) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(albumId, o.albumId)
            && Internal.equals(name, o.name)
            && Internal.equals(description, o.description);
      }

      /**
       * With seed s and only description set, hashing to d, the cached result is s·37^2 + d.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result != 0) return result;
        result = LogMessageBuilder.hashSeed(this, 37);
        result = (result + (albumId != null ? albumId.hashCode() : 0)) * 37;
        result = (result + (name != null ? name.hashCode() : 0)) * 37;
        result = result + (description != null ? description.hashCode() : 0);
        super.hashCode = result;
        return result;
      }

      /**
       * Appends each non-null field in declaration order.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (albumId != null) builder.append(", albumId=").append(albumId);
        if (name != null) builder.append(", name=").append(name);
        if (description != null) builder.append(", description=").append(description);
        return LogMessageBuilder.finishToString(builder, 0, 2, "Album{", '}');
      }

      /**
       * Copies the three fields and the unknown bytes into a fresh Builder.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.albumId = albumId;
        builder.name = name;
        builder.description = description;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Plain, independent setters. build() never throws.
       */
      public static final class Builder extends Message.Builder<Album, Builder> {
        public String albumId;

        public LocalizedString name;

        public LocalizedString description;

        public Builder() {
        }

        public Builder albumId(String albumId) {
          this.albumId = albumId;
          return this;
        }

        public Builder name(LocalizedString name) {
          this.name = name;
          return this;
        }

        public Builder description(LocalizedString description) {
          this.description = description;
          return this;
        }

        @Override
        public Album build() {
          return new Album(albumId, name, description, super.buildUnknownFields());
        }
      }

      /**
       * Adapter for Album.
       */
      private static final class ProtoAdapter_Album extends ProtoAdapter<Album> {
        public ProtoAdapter_Album() {
          super(FieldEncoding.LENGTH_DELIMITED, Album.class);
        }

        /**
         * Tagged sizes of the present fields plus the unknown bytes.
         */
        @Override
        public int encodedSize(Album value) {
          return (value.albumId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.albumId) : 0)
              + (value.name != null ? LocalizedString.ADAPTER.encodedSizeWithTag(2, value.name) : 0)
              + (value.description != null ? LocalizedString.ADAPTER.encodedSizeWithTag(3, value.description) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Album value) throws IOException {
          if (value.albumId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.albumId);
          if (value.name != null) LocalizedString.ADAPTER.encodeWithTag(writer, 2, value.name);
          if (value.description != null) LocalizedString.ADAPTER.encodeWithTag(writer, 3, value.description);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Tags 1, 2 and 3 set the three fields, later values overwriting earlier ones; other tags
         * go to readUnknownField.
         */
        @Override
        public Album decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                builder.albumId(ProtoAdapter.STRING.decode(reader));
                break;
              }
              case 2: {
                builder.name(LocalizedString.ADAPTER.decode(reader));
                break;
              }
              case 3: {
                builder.description(LocalizedString.ADAPTER.decode(reader));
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

        /**
         * Redacts the two LocalizedString fields. albumId is a plain string and is kept.
         */
        @Override
        public Album redact(Album value) {
          Builder builder = value.newBuilder();
          if (builder.name != null) builder.name = LocalizedString.ADAPTER.redact(builder.name);
          if (builder.description != null) builder.description = LocalizedString.ADAPTER.redact(builder.description);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Speaker list widget: a required SpeakerListType plus an ordered repeated list of speaker
     * strings.
     */
    public static final class SortedSpeakerList extends Message<SortedSpeakerList, SortedSpeakerList.Builder> {
      public static final ProtoAdapter<SortedSpeakerList> ADAPTER = new ProtoAdapter_SortedSpeakerList();

      public static final long serialVersionUID = 0L;

      /**
       * Declared default for type. Builder.build() still throws when type is unset instead of
       * using this.
       */
      public static final SpeakerListType DEFAULT_TYPE = SpeakerListType.SPEAKER_LIST;

      /**
       * Required enum. equals, hashCode and encode use it without null checks, relying on build()
       * having rejected null.
       */
      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$SortedSpeakerList$SpeakerListType#ADAPTER",
          label = WireField.Label.REQUIRED
      )
      public final SpeakerListType type;

      /**
       * Repeated strings kept in wire order; never null after construction.
       */
      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<String> speakerArray;

      public SortedSpeakerList(SpeakerListType type, java.util.List<String> speakerArray) {
        this(type, speakerArray, ByteString.EMPTY);
      }

      /**
       * Copies speakerArray into an unmodifiable list. type is not checked here, only in build().
       */
      public SortedSpeakerList(SpeakerListType type, java.util.List<String> speakerArray,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.speakerArray = Internal.immutableCopyOf("speakerArray", speakerArray);
      }

      /**
       * Compares type by enum identity through equals and the speaker strings in order.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SortedSpeakerList)) return false;
        SortedSpeakerList o = (SortedSpeakerList) other;
        return unknownFields().equals(o.unknownFields())
            && type.equals(o.type)
            && speakerArray.equals(o.speakerArray);
      }

      /**
       * With seed s, type hash t and an empty speakerArray, the result is (s + t)·37 + 1.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result != 0) return result;
        result = LogMessageBuilder.hashSeed(this, 37);
        result = (result + type.hashCode()) * 37;
        result = result + speakerArray.hashCode();
        super.hashCode = result;
        return result;
      }

      /**
       * Starts with the required type, then adds the speakers only when there are any.
       */
      @Override
      public String toString() {
        StringBuilder builder = LogMessageBuilder.newStringBuilder(", type=");
        builder.append(type);
        if (!speakerArray.isEmpty()) builder.append(", speakerArray=").append(speakerArray);
        return LogMessageBuilder.finishToString(builder, 0, 2, "SortedSpeakerList{", '}');
      }

      /**
       * Copies type and gives the builder a mutable copy of the speakers.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.speakerArray = Internal.copyOf("speakerArray", speakerArray);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      public static final class Builder extends Message.Builder<SortedSpeakerList, Builder> {
        public SpeakerListType type;

        public java.util.List<String> speakerArray;

        /**
         * An empty mutable list lets decode append each speaker string.
         */
        public Builder() {
          speakerArray = Internal.newMutableList();
        }

        public Builder type(SpeakerListType type) {
          this.type = type;
          return this;
        }

        /**
         * Rejects null strings and adopts the caller's list.
         */
        public Builder speakerArray(java.util.List<String> speakerArray) {
          Internal.checkElementsNotNull(speakerArray);
          this.speakerArray = speakerArray;
          return this;
        }

        /**
         * Throws when type is unset. This includes decoding a type number with no constant,
         * because the catch in decode leaves type null.
         */
        @Override
        public SortedSpeakerList build() {
          if (type == null) {
            throw Internal.missingRequiredFields(type, "type");
          }
          return new SortedSpeakerList(type, speakerArray, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_SortedSpeakerList extends ProtoAdapter<SortedSpeakerList> {
        public ProtoAdapter_SortedSpeakerList() {
          super(FieldEncoding.LENGTH_DELIMITED, SortedSpeakerList.class);
        }

        /**
         * type is sized without a null check, so it must be non-null; speakers each add their own
         * tag 2 entry.
         */
        @Override
        public int encodedSize(SortedSpeakerList value) {
          return SpeakerListType.ADAPTER.encodedSizeWithTag(1, value.type)
              + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.speakerArray)
              + value.unknownFields().size();
        }

        /**
         * Writes type, then every speaker under tag 2, then the unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, SortedSpeakerList value) throws IOException {
          SpeakerListType.ADAPTER.encodeWithTag(writer, 1, value.type);
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.speakerArray);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag 1 sets type through the enum adapter, tag 2 appends a speaker, and other tags go to
         * readUnknownField.
         */
        @Override
        public SortedSpeakerList decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // A number with no constant, such as 4, is kept as an unknown varint under tag 1.
              // type then stays null, so build() throws and the decode fails.
              case 1: {
                try {
                  builder.type(SpeakerListType.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: {
                builder.speakerArray.add(ProtoAdapter.STRING.decode(reader));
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

        /**
         * No nested messages: type and speakerArray are kept, and only the unknown bytes are
         * dropped.
         */
        @Override
        public SortedSpeakerList redact(SortedSpeakerList value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Three list kinds numbered 1 to 3 on the wire.
       */
      public enum SpeakerListType implements WireEnum {
        SPEAKER_LIST(1),

        FEATURED_SPEAKER_LIST(2),

        FEATURED_SPEAKERS(3);

        public static final ProtoAdapter<SpeakerListType> ADAPTER = ProtoAdapter.newEnumAdapter(SpeakerListType.class);

        public final int value;

        SpeakerListType(int value) {
          this.value = value;
        }

        /**
         * The number written on the wire for each constant.
         */
        @Override
        public int getValue() {
          return value;
        }

        /**
         * Any number outside 1 to 3 maps to null, which leads to the unknown-field fallback in
         * decode.
         */
        public static SpeakerListType fromValue(int value) {
          switch (value) {
            case 1: return SPEAKER_LIST;
            case 2: return FEATURED_SPEAKER_LIST;
            case 3: return FEATURED_SPEAKERS;
            default: return null;
          }
        }
      }
    }

    /**
     * Webinar widget with no declared fields. Setting it in ConfigurableWidget selects the webinar
     * variant, and all it can carry is unknown bytes.
     */
    public static final class Webinar extends Message<Webinar, Webinar.Builder> {
      public static final ProtoAdapter<Webinar> ADAPTER = new ProtoAdapter_Webinar();

      public static final long serialVersionUID = 0L;

      /**
       * Builds an instance with empty unknown bytes.
       */
      public Webinar() {
        this(ByteString.EMPTY);
      }

      public Webinar(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
      }

      /**
       * True for any Webinar, whatever its unknown bytes. This matches hashCode, which returns a
       * constant.
       */
      @Override
      public boolean equals(Object other) {
        return other instanceof Webinar;
      }

      @Override
      public int hashCode() {
        // Any two Webinar instances compare equal, so hashCode is the same for all of them.
        return 0;
      }

      /**
       * The StringBuilder is empty, so replace(0, 2, ...) has its end clamped to 0 and inserts the
       * prefix. The result is "Webinar{}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.replace(0, 2, "Webinar{");
        builder.append('}');
        return builder.toString();
      }

      /**
       * Copies only the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Builds from the collected unknown bytes alone; it has no setters.
       */
      public static final class Builder extends Message.Builder<Webinar, Builder> {
        @Override
        public Webinar build() {
          return new Webinar(super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_Webinar extends ProtoAdapter<Webinar> {
        public ProtoAdapter_Webinar() {
          super(FieldEncoding.LENGTH_DELIMITED, Webinar.class);
        }

        /**
         * The size is just the unknown bytes, 0 for new Webinar().
         */
        @Override
        public int encodedSize(Webinar value) {
          return value.unknownFields().size();
        }

        /**
         * Writes the preserved unknown bytes and nothing else.
         */
        @Override
        public void encode(ProtoWriter writer, Webinar value) throws IOException {
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Every tag is unknown here, so each is handed to readUnknownField with the builder.
         */
        @Override
        public Webinar decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Dropping the unknown bytes leaves an empty Webinar.
         */
        @Override
        public Webinar redact(Webinar value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Media group containing image, video, or image gallery.
     */
    public static final class Media extends Message<Media, Media.Builder> {
      public static final long serialVersionUID = 0L;

      /**
       * Adapter used for both the Media constructor and the tag 4 slot of ConfigurableWidget.
       */
      public static final ProtoAdapter<Media> ADAPTER = new ProtoAdapter_Media();

      /**
       * Single image (mutually exclusive with video and images)
       */
      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
      )
      public final Image image;

      /**
       * Video (mutually exclusive with image and images)
       */
      @WireField(
          tag = 2,
          adapter = "com.zoho.eventz.proto.community.Video#ADAPTER"
      )
      public final Video video;

      /**
       * Image gallery (mutually exclusive with image and video)
       */
      @WireField(
          tag = 3,
          adapter = "com.zoho.eventz.proto.community.ImageSet#ADAPTER"
      )
      public final ImageSet images;

      /**
       * Short form with empty unknown fields; it still runs the three-way one-of check.
       */
      public Media(Image image, Video video, ImageSet images) {
        this(image, video, images, ByteString.EMPTY);
      }

      public Media(Image image, Video video, ImageSet images, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // More than one of image, video and images raises IllegalArgumentException; new Media(img,
        // vid, null), for example, throws.
        if (Internal.countNonNull(image, video, images) > 1) {
          throw new IllegalArgumentException("at most one of image, video, images may be non-null");
        }
        this.image = image;
        this.video = video;
        this.images = images;
      }

      /**
       * Copies the fields directly. The source holds at most one, so the clearing setters are not
       * needed.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image = image;
        builder.video = video;
        builder.images = images;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Null-tolerant comparison of the unknown bytes and all three fields.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Media)) return false;
        Media o = (Media) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(image, o.image)
            && Internal.equals(video, o.video)
            && Internal.equals(images, o.images);
      }

      /**
       * Written as hash·37 + field, which gives the same shape as the other classes. With seed s
       * and only video set, hashing to v, the result is (s·37 + v)·37.
       */
      @Override
      public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
          hashCode = LogMessageBuilder.hashSeed(this, 37) + (image != null ? image.hashCode() : 0);
          hashCode = hashCode * 37 + (video != null ? video.hashCode() : 0);
          hashCode = hashCode * 37 + (images != null ? images.hashCode() : 0);
          this.hashCode = hashCode;
        }
        return hashCode;
      }

      /**
       * Appends only the member of the group that is set.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (image != null) builder.append(", image=").append(image);
        if (video != null) builder.append(", video=").append(video);
        if (images != null) builder.append(", images=").append(images);
        return LogMessageBuilder.finishToString(builder, 0, 2, "Media{", '}');
      }

      public static final class Builder extends Message.Builder<Media, Builder> {
        public Image image;

        public Video video;

        public ImageSet images;

        public Builder() {
        }

        /**
         * Single image (mutually exclusive with video and images)
         */
        public Builder image(Image image) {
          this.image = image;
          this.video = null;
          this.images = null;
          return this;
        }

        /**
         * Video (mutually exclusive with image and images)
         */
        public Builder video(Video video) {
          this.video = video;
          this.image = null;
          this.images = null;
          return this;
        }

        /**
         * Image gallery (mutually exclusive with image and video)
         */
        public Builder images(ImageSet images) {
          this.images = images;
          this.image = null;
          this.video = null;
          return this;
        }

        /**
         * No required fields; the constructor's one-of check is the only validation.
         */
        @Override
        public Media build() {
          return new Media(image, video, images, super.buildUnknownFields());
        }
      }

      /**
       * Adapter for the three-way Media union.
       */
      private static final class ProtoAdapter_Media extends ProtoAdapter<Media> {
        public ProtoAdapter_Media() {
          super(FieldEncoding.LENGTH_DELIMITED, Media.class);
        }

        /**
         * Adds the tagged size of the present member to the unknown byte count.
         */
        @Override
        public int encodedSize(Media value) {
          return (value.image != null ? Image.ADAPTER.encodedSizeWithTag(1, value.image) : 0)
              + (value.video != null ? Video.ADAPTER.encodedSizeWithTag(2, value.video) : 0)
              + (value.images != null ? ImageSet.ADAPTER.encodedSizeWithTag(3, value.images) : 0)
              + value.unknownFields().size();
        }

        /**
         * Writes whichever member is present under its tag, then the unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, Media value) throws IOException {
          if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 1, value.image);
          if (value.video != null) Video.ADAPTER.encodeWithTag(writer, 2, value.video);
          if (value.images != null) ImageSet.ADAPTER.encodeWithTag(writer, 3, value.images);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Each known tag uses a clearing setter, so the last of tags 1 to 3 seen in the stream
         * decides the media kind.
         */
        @Override
        public Media decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.image(Image.ADAPTER.decode(reader)); break;
              case 2: builder.video(Video.ADAPTER.decode(reader)); break;
              case 3: builder.images(ImageSet.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Redacts the present member through its adapter and drops the unknown bytes.
         */
        @Override
        public Media redact(Media value) {
          Builder builder = value.newBuilder();
          if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
          if (builder.video != null) builder.video = Video.ADAPTER.redact(builder.video);
          if (builder.images != null) builder.images = ImageSet.ADAPTER.redact(builder.images);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Testimonial list widget: an ordered repeated list of Testimonial entries under tag 1.
     */
    public static final class TestimonialList extends Message<TestimonialList, TestimonialList.Builder> {
      public static final long serialVersionUID = 0L;

      public static final ProtoAdapter<TestimonialList> ADAPTER = new ProtoAdapter_TestimonialList();

      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Testimonial#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<Testimonial> items;

      public TestimonialList(java.util.List<Testimonial> items) {
        this(items, ByteString.EMPTY);
      }

      /**
       * Copies the items into an unmodifiable list owned by this value.
       */
      public TestimonialList(java.util.List<Testimonial> items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.items = Internal.immutableCopyOf("items", items);
      }

      /**
       * Gives the builder a mutable copy so redactElements can replace entries.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.items = Internal.copyOf("items", items);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Compares the unknown bytes and the items in order.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TestimonialList)) return false;
        TestimonialList o = (TestimonialList) other;
        return unknownFields().equals(o.unknownFields())
            && items.equals(o.items);
      }

      /**
       * seed + items hash, cached. With no items that is seed + 1.
       */
      @Override
      public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
          hashCode = LogMessageBuilder.hashSeed(this, 37) + items.hashCode();
          this.hashCode = hashCode;
        }
        return hashCode;
      }

      /**
       * The items are shown only when the list is non-empty.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!items.isEmpty()) builder.append(", items=").append(items);
        return LogMessageBuilder.finishToString(builder, 0, 2, "TestimonialList{", '}');
      }

      public static final class Builder extends Message.Builder<TestimonialList, Builder> {
        public java.util.List<Testimonial> items;

        /**
         * Starts empty and mutable, so decode can append.
         */
        public Builder() {
          items = Internal.newMutableList();
        }

        /**
         * Rejects null entries and adopts the caller's list.
         */
        public Builder items(java.util.List<Testimonial> items) {
          Internal.checkElementsNotNull(items);
          this.items = items;
          return this;
        }

        @Override
        public TestimonialList build() {
          return new TestimonialList(items, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_TestimonialList extends ProtoAdapter<TestimonialList> {
        public ProtoAdapter_TestimonialList() {
          super(FieldEncoding.LENGTH_DELIMITED, TestimonialList.class);
        }

        /**
         * Each testimonial is sized under its own tag 1 key; an empty list adds nothing.
         */
        @Override
        public int encodedSize(TestimonialList value) {
          return Testimonial.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TestimonialList value) throws IOException {
          Testimonial.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Each tag 1 appends one decoded Testimonial in wire order.
         */
        @Override
        public TestimonialList decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.items.add(Testimonial.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Redacts each testimonial in the builder's copy and drops the unknown bytes.
         */
        @Override
        public TestimonialList redact(TestimonialList value) {
          Builder builder = value.newBuilder();
          Internal.redactElements(builder.items, Testimonial.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Individual testimonial with profile information.
     */
    public static final class Testimonial extends Message<Testimonial, Testimonial.Builder> {
      public static final long serialVersionUID = 0L;

      public static final ProtoAdapter<Testimonial> ADAPTER = new ProtoAdapter_Testimonial();

      /**
       * Profile picture
       */
      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
      )
      public final Image profilePicture;

      /**
       * Testimonial content
       */
      @WireField(
          tag = 2,
          adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
      )
      public final Text testimonial;

      /**
       * Person who gave the testimonial
       */
      @WireField(
          tag = 3,
          adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
      )
      public final Text givenBy;

      /**
       * Designation/title
       */
      @WireField(
          tag = 4,
          adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
      )
      public final Text designation;

      /**
       * Short form with empty unknown fields. None of the four fields is required or exclusive.
       */
      public Testimonial(Image profilePicture, Text testimonial, Text givenBy, Text designation) {
        this(profilePicture, testimonial, givenBy, designation, ByteString.EMPTY);
      }

      public Testimonial(Image profilePicture, Text testimonial, Text givenBy, Text designation,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.profilePicture = profilePicture;
        this.testimonial = testimonial;
        this.givenBy = givenBy;
        this.designation = designation;
      }

      /**
       * Copies the four fields and the unknown bytes into a fresh Builder.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.profilePicture = profilePicture;
        builder.testimonial = testimonial;
        builder.givenBy = givenBy;
        builder.designation = designation;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Null-tolerant comparison of the unknown bytes and all four fields.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Testimonial)) return false;
        Testimonial o = (Testimonial) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(profilePicture, o.profilePicture)
            && Internal.equals(testimonial, o.testimonial)
            && Internal.equals(givenBy, o.givenBy)
            && Internal.equals(designation, o.designation);
      }

      /**
       * With seed s and only givenBy set, hashing to g, the result is (s·37 + g)·37.
       */
      @Override
      public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
          hashCode = LogMessageBuilder.hashSeed(this, 37) + (profilePicture != null ? profilePicture.hashCode() : 0);
          hashCode = hashCode * 37 + (testimonial != null ? testimonial.hashCode() : 0);
          hashCode = hashCode * 37 + (givenBy != null ? givenBy.hashCode() : 0);
          hashCode = hashCode * 37 + (designation != null ? designation.hashCode() : 0);
          this.hashCode = hashCode;
        }
        return hashCode;
      }

      /**
       * Appends each non-null field in declaration order.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (profilePicture != null) builder.append(", profilePicture=").append(profilePicture);
        if (testimonial != null) builder.append(", testimonial=").append(testimonial);
        if (givenBy != null) builder.append(", givenBy=").append(givenBy);
        if (designation != null) builder.append(", designation=").append(designation);
        return LogMessageBuilder.finishToString(builder, 0, 2, "Testimonial{", '}');
      }

      public static final class Builder extends Message.Builder<Testimonial, Builder> {
        public Image profilePicture;

        public Text testimonial;

        public Text givenBy;

        public Text designation;

        public Builder() {
        }

        /**
         * Profile picture
         */
        public Builder profilePicture(Image profilePicture) {
          this.profilePicture = profilePicture;
          return this;
        }

        /**
         * Testimonial content
         */
        public Builder testimonial(Text testimonial) {
          this.testimonial = testimonial;
          return this;
        }

        /**
         * Person who gave the testimonial
         */
        public Builder givenBy(Text givenBy) {
          this.givenBy = givenBy;
          return this;
        }

        /**
         * Designation/title
         */
        public Builder designation(Text designation) {
          this.designation = designation;
          return this;
        }

        /**
         * No required fields, so build() always reaches the constructor.
         */
        @Override
        public Testimonial build() {
          return new Testimonial(profilePicture, testimonial, givenBy, designation,
              super.buildUnknownFields());
        }
      }

      /**
       * Adapter for Testimonial.
       */
      private static final class ProtoAdapter_Testimonial extends ProtoAdapter<Testimonial> {
        public ProtoAdapter_Testimonial() {
          super(FieldEncoding.LENGTH_DELIMITED, Testimonial.class);
        }

        /**
         * Tagged sizes of the present fields plus the unknown bytes.
         */
        @Override
        public int encodedSize(Testimonial value) {
          return (value.profilePicture != null ? Image.ADAPTER.encodedSizeWithTag(1, value.profilePicture) : 0)
              + (value.testimonial != null ? Text.ADAPTER.encodedSizeWithTag(2, value.testimonial) : 0)
              + (value.givenBy != null ? Text.ADAPTER.encodedSizeWithTag(3, value.givenBy) : 0)
              + (value.designation != null ? Text.ADAPTER.encodedSizeWithTag(4, value.designation) : 0)
              + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 4, each only when set, then the unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, Testimonial value) throws IOException {
          if (value.profilePicture != null) Image.ADAPTER.encodeWithTag(writer, 1, value.profilePicture);
          if (value.testimonial != null) Text.ADAPTER.encodeWithTag(writer, 2, value.testimonial);
          if (value.givenBy != null) Text.ADAPTER.encodeWithTag(writer, 3, value.givenBy);
          if (value.designation != null) Text.ADAPTER.encodeWithTag(writer, 4, value.designation);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Tags 1 to 4 set the four fields, later values overwriting; a nested Text without a type
         * aborts the decode.
         */
        @Override
        public Testimonial decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.profilePicture(Image.ADAPTER.decode(reader)); break;
              case 2: builder.testimonial(Text.ADAPTER.decode(reader)); break;
              case 3: builder.givenBy(Text.ADAPTER.decode(reader)); break;
              case 4: builder.designation(Text.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * All four fields are nested messages, so each is redacted before the unknown bytes are
         * dropped.
         */
        @Override
        public Testimonial redact(Testimonial value) {
          Builder builder = value.newBuilder();
          if (builder.profilePicture != null) builder.profilePicture = Image.ADAPTER.redact(builder.profilePicture);
          if (builder.testimonial != null) builder.testimonial = Text.ADAPTER.redact(builder.testimonial);
          if (builder.givenBy != null) builder.givenBy = Text.ADAPTER.redact(builder.givenBy);
          if (builder.designation != null) builder.designation = Text.ADAPTER.redact(builder.designation);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Widget listing ImageWithText items. It carries optional textOnly and useCarousel flags, an
     * Align enum, and its own Layout type under tag 100.
     */
    public static final class ImageWithTextList extends Message<ImageWithTextList, ImageWithTextList.Builder> {
      public static final long serialVersionUID = 0L;

      public static final ProtoAdapter<ImageWithTextList> ADAPTER = new ProtoAdapter_ImageWithTextList();

      /**
       * Declared defaults for textOnly, useCarousel and align. The fields themselves stay null
       * when absent on the wire.
       */
      public static final Boolean DEFAULT_TEXTONLY = false;

      public static final Boolean DEFAULT_USECAROUSEL = false;

      public static final Align DEFAULT_ALIGN = Align.LEFT;

      /**
       * Repeated items, never null after construction and kept in wire order.
       */
      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithText#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<ImageWithText> items;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean textOnly;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean useCarousel;

      /**
       * Optional enum. An unrecognised number read from the wire leaves it null and is kept among
       * the unknown bytes.
       */
      @WireField(
          tag = 4,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList$Align#ADAPTER"
      )
      public final Align align;

      /**
       * ImageWithTextList.Layout, a separate type from List.Layout, although both use Type values
       * 100 and 101 under tag 50.
       */
      @WireField(
          tag = 100,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList$Layout#ADAPTER"
      )
      public final Layout layout;

      /**
       * The first parameter is named list but fills the items field.
       */
      public ImageWithTextList(java.util.List<ImageWithText> list, Boolean textOnly, Boolean useCarousel, Align align,
          Layout layout) {
        this(list, textOnly, useCarousel, align, layout, ByteString.EMPTY);
      }

      public ImageWithTextList(java.util.List<ImageWithText> list, Boolean textOnly, Boolean useCarousel, Align align,
          Layout layout, ByteString unknownFields) {
        // Copies the list into an unmodifiable one owned by this value.
        super(ADAPTER, unknownFields);
        this.items = Internal.immutableCopyOf("items", list);
        this.textOnly = textOnly;
        this.useCarousel = useCarousel;
        this.align = align;
        this.layout = layout;
      }

      /**
       * Gives the builder a mutable copy of the items along with the other fields.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.items = Internal.copyOf("items", items);
        builder.textOnly = textOnly;
        builder.useCarousel = useCarousel;
        builder.align = align;
        builder.layout = layout;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Items are compared in order, and the optional fields with Internal.equals.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageWithTextList)) return false;
        ImageWithTextList o = (ImageWithTextList) other;
        return unknownFields().equals(o.unknownFields())
            && items.equals(o.items)
            && Internal.equals(textOnly, o.textOnly)
            && Internal.equals(useCarousel, o.useCarousel)
            && Internal.equals(align, o.align)
            && Internal.equals(layout, o.layout);
      }

      /**
       * With seed s, an empty items list and every other field null, the result is (s + 1)·37^4.
       */
      @Override
      public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
          result = LogMessageBuilder.hashSeed(this, 37);
          result = (items.hashCode() + result) * 37;
          result = (result + (textOnly != null ? textOnly.hashCode() : 0)) * 37;
          result = (result + (useCarousel != null ? useCarousel.hashCode() : 0)) * 37;
          result = (result + (align != null ? align.hashCode() : 0)) * 37;
          result = result + (layout != null ? layout.hashCode() : 0);
          this.hashCode = result;
        }
        return result;
      }

      /**
       * Empty items and null fields are both left out of the text.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!items.isEmpty()) builder.append(", items=").append(items);
        if (textOnly != null) builder.append(", textOnly=").append(textOnly);
        if (useCarousel != null) builder.append(", useCarousel=").append(useCarousel);
        if (align != null) builder.append(", align=").append(align);
        if (layout != null) builder.append(", layout=").append(layout);
        return LogMessageBuilder.finishToString(builder, 0, 2, "ImageWithTextList{", '}');
      }

      /**
       * Adapter for ImageWithTextList.
       */
      private static final class ProtoAdapter_ImageWithTextList extends ProtoAdapter<ImageWithTextList> {
        public ProtoAdapter_ImageWithTextList() {
          super(FieldEncoding.LENGTH_DELIMITED, ImageWithTextList.class);
        }

        /**
         * Sums the items under tag 1, the optional fields under tags 2 to 4 and 100, and the
         * unknown bytes.
         */
        @Override
        public int encodedSize(ImageWithTextList value) {
          return ImageWithText.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
              + (value.textOnly != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.textOnly) : 0)
              + (value.useCarousel != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.useCarousel) : 0)
              + (value.align != null ? Align.ADAPTER.encodedSizeWithTag(4, value.align) : 0)
              + (value.layout != null ? Layout.ADAPTER.encodedSizeWithTag(100, value.layout) : 0)
              + value.unknownFields().size();
        }

        /**
         * Writes items first, then the optional fields in tag order, then the unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, ImageWithTextList value) throws IOException {
          ImageWithText.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
          if (value.textOnly != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.textOnly);
          if (value.useCarousel != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.useCarousel);
          if (value.align != null) Align.ADAPTER.encodeWithTag(writer, 4, value.align);
          if (value.layout != null) Layout.ADAPTER.encodeWithTag(writer, 100, value.layout);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Each tag 1 appends an item, tags 2 and 3 set the flags, tag 4 decodes align with a
         * fallback, and tag 100 sets layout.
         */
        @Override
        public ImageWithTextList decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.items.add(ImageWithText.ADAPTER.decode(reader)); break;
              case 2: builder.textOnly(ProtoAdapter.BOOL.decode(reader)); break;
              case 3: builder.useCarousel(ProtoAdapter.BOOL.decode(reader)); break;
              // An align number with no constant, such as 4, is kept as an unknown varint under
              // tag 4, and align stays null.
              case 4: {
                try {
                  builder.align(Align.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 100: builder.layout(Layout.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Redacts each item and the layout; the flags and align are scalars and are kept.
         */
        @Override
        public ImageWithTextList redact(ImageWithTextList value) {
          Builder builder = value.newBuilder();
          Internal.redactElements(builder.items, ImageWithText.ADAPTER);
          if (builder.layout != null) builder.layout = Layout.ADAPTER.redact(builder.layout);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Three alignments numbered 1 to 3 on the wire.
       */
      public enum Align implements WireEnum {
        LEFT(1),

        CENTER(2),

        RIGHT(3);

        public static final ProtoAdapter<Align> ADAPTER = ProtoAdapter.newEnumAdapter(Align.class);

        public final int value;

        Align(int value) {
          this.value = value;
        }

        @Override
        public int getValue() {
          return value;
        }

        /**
         * Any number outside 1 to 3 yields null, which leads to the unknown-field fallback in
         * decode.
         */
        public static Align fromValue(int value) {
          switch (value) {
            case 1: return LEFT;
            case 2: return CENTER;
            case 3: return RIGHT;
            default: return null;
          }
        }
      }

      /**
       * Layout option for ImageWithTextList, holding one optional Type enum under tag 50.
       */
      public static final class Layout extends Message<Layout, Layout.Builder> {
        public static final long serialVersionUID = 0L;

        public static final ProtoAdapter<Layout> ADAPTER = new ProtoAdapter_Layout();

        public static final Type DEFAULT_TYPE = Type.ROWS;

        @WireField(
            tag = 50,
            adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList$Layout$Type#ADAPTER"
        )
        public final Type type;

        public Layout(Type type) {
          this(type, ByteString.EMPTY);
        }

        /**
         * No validation; type may be null.
         */
        public Layout(Type type, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.type = type;
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.type = type;
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        /**
         * Compares the unknown bytes and type.
         */
        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof Layout)) return false;
          Layout o = (Layout) other;
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(type, o.type);
        }

        /**
         * The seed plus type's hash, or the seed alone when type is null.
         */
        @Override
        public int hashCode() {
          int result = this.hashCode;
          if (result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            result = result + (type != null ? type.hashCode() : 0);
            this.hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          if (type != null) builder.append(", type=").append(type);
          return LogMessageBuilder.finishToString(builder, 0, 2, "Layout{", '}');
        }

        /**
         * Adapter for ImageWithTextList.Layout.
         */
        private static final class ProtoAdapter_Layout extends ProtoAdapter<Layout> {
          public ProtoAdapter_Layout() {
            super(FieldEncoding.LENGTH_DELIMITED, Layout.class);
          }

          @Override
          public int encodedSize(Layout value) {
            return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(50, value.type) : 0)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, Layout value) throws IOException {
            if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 50, value.type);
            writer.writeBytes(value.unknownFields());
          }

          /**
           * Tag 50 is the only known field, and every other tag goes to readUnknownField.
           */
          @Override
          public Layout decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // A Type number with no constant is stored as an unknown varint under tag 50, so
                // it is written back out on re-encode.
                case 50: {
                  try {
                    builder.type(Type.ADAPTER.decode(reader));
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

          /**
           * Holds only an enum, so redaction drops the unknown bytes and nothing else.
           */
          @Override
          public Layout redact(Layout value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
          }
        }

        /**
         * Type constants numbered 100 and 101; 0 has no constant.
         */
        public enum Type implements WireEnum {
          ROWS(100),

          COLUMNS(101);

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
           * Any number other than 100 or 101 yields null.
           */
          public static Type fromValue(int value) {
            switch (value) {
              case 100: return ROWS;
              case 101: return COLUMNS;
              default: return null;
            }
          }
        }

        public static final class Builder extends Message.Builder<Layout, Builder> {
          public Type type;

          public Builder type(Type type) {
            this.type = type;
            return this;
          }

          @Override
          public Layout build() {
            return new Layout(type, super.buildUnknownFields());
          }
        }
      }

      /**
       * items is initialised where it is declared, so decode can append without a constructor
       * call.
       */
      public static final class Builder extends Message.Builder<ImageWithTextList, Builder> {
        public java.util.List<ImageWithText> items = Internal.newMutableList();

        public Boolean textOnly;

        public Boolean useCarousel;

        public Align align;

        public Layout layout;

        /**
         * Rejects null entries and adopts the caller's list.
         */
        public Builder items(java.util.List<ImageWithText> items) {
          Internal.checkElementsNotNull(items);
          this.items = items;
          return this;
        }

        public Builder textOnly(Boolean textOnly) {
          this.textOnly = textOnly;
          return this;
        }

        public Builder useCarousel(Boolean useCarousel) {
          this.useCarousel = useCarousel;
          return this;
        }

        public Builder align(Align align) {
          this.align = align;
          return this;
        }

        public Builder layout(Layout layout) {
          this.layout = layout;
          return this;
        }

        /**
         * No required fields; the constructor copies items, so the builder's list may change
         * afterwards.
         */
        @Override
        public ImageWithTextList build() {
          return new ImageWithTextList(items, textOnly, useCarousel, align, layout, super.buildUnknownFields());
        }
      }
    }

  }

    /**
     * Predefined widget chosen by a required WidgetType. It carries repeated WidgetOption
     * key/value entries and an optional layout string. Here List means java.util.List, because
     * ConfigurableWidget.List is not in scope at this level.
     */
    public static final class Widget extends Message<Widget, Widget.Builder> {
        /**
         * Declared default for layout. The layout field stays null when tag 3 is absent.
         */
        public static final String DEFAULT_LAYOUT = "";
        public static final long serialVersionUID = 0L;
        public static final ProtoAdapter<Widget> ADAPTER = new ProtoAdapter_Widget();
        /**
         * Declared default for type. Builder.build() still throws when type is unset.
         */
        public static final WidgetType DEFAULT_TYPE = WidgetType.EVENT_COUNT_DOWN;

        /**
         * Required enum under tag 1. encode, equals and hashCode use it without null checks.
         */
        @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget$WidgetType#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
        public final WidgetType type;
        /**
         * Repeated options kept in wire order and never null after construction.
         */
        @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget$WidgetOption#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
        public final List<WidgetOption> options;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
        public final String layout;

        public Widget(WidgetType widgetType, List<WidgetOption> list, String str) {
            this(widgetType, list, str, ByteString.EMPTY);
        }

        /**
         * Copies the options into an unmodifiable list. type is not checked here, only in
         * Builder.build().
         */
        public Widget(WidgetType widgetType, List<WidgetOption> list, String str, ByteString unknownFieldBytes) {
            super(ADAPTER, unknownFieldBytes);
            this.type = widgetType;
            this.options = Internal.immutableCopyOf("options", list);
            this.layout = str;
        }

        /**
         * Copies type and layout and gives the builder a mutable copy of the options.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.type = this.type;
            builder.options = Internal.copyOf("options", this.options);
            builder.layout = this.layout;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Compares the unknown bytes, type, the options in order, and a null-tolerant layout. The
         * result is held in z before returning.
         */
        @Override
        public boolean equals(Object obj) {
            boolean z;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Widget)) {
                return false;
            }
            Widget widget = (Widget) obj;
            if (unknownFields().equals(widget.unknownFields()) && this.type.equals(widget.type) && this.options.equals(widget.options) && Internal.equals(this.layout, widget.layout)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }

        /**
         * Returns the cached value when it is non-zero. With seed s, type hash t, options hash o
         * and a null layout, the result is ((s + t)·37 + o)·37.
         */
        @Override
        public int hashCode() {
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            int result = (((LogMessageBuilder.hashSeed(this, 37) + this.type.hashCode()) * 37) + this.options.hashCode()) * 37;
            String str = this.layout;
            int hashCode = result + (str != null ? str.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }

        /**
         * Starts with the required type, then adds the options when non-empty and the layout when
         * set.
         */
        @Override
        public String toString() {
            StringBuilder sb = LogMessageBuilder.newStringBuilder(", type=");
            sb.append(this.type);
            if (!this.options.isEmpty()) {
                sb.append(", options=");
                sb.append(this.options);
            }
            if (this.layout != null) {
                sb.append(", layout=");
                sb.append(this.layout);
            }
            return LogMessageBuilder.finishToString(sb, 0, 2, "Widget{", '}');
        }

        /**
         * Adapter for Widget.
         */
        private static final class ProtoAdapter_Widget extends ProtoAdapter<Widget> {
            public ProtoAdapter_Widget() {
                super(FieldEncoding.LENGTH_DELIMITED, Widget.class);
            }

            /**
             * type is sized unconditionally; each option adds its own tag 2 entry, and the layout
             * string is added only when set.
             */
            @Override
            public int encodedSize(Widget widget) {
                return WidgetType.ADAPTER.encodedSizeWithTag(1, widget.type) + WidgetOption.ADAPTER.asRepeated().encodedSizeWithTag(2, widget.options) + (widget.layout != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, widget.layout) : 0) + widget.unknownFields().size();
            }

            /**
             * Writes type, every option, the layout when non-null, then the unknown bytes, in the
             * same order that encodedSize sums them.
             */
            @Override
            public void encode(ProtoWriter protoWriter, Widget widget) throws IOException {
                WidgetType.ADAPTER.encodeWithTag(protoWriter, 1, widget.type);
                WidgetOption.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, widget.options);
                String str = widget.layout;
                if (str != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, str);
                }
                protoWriter.writeBytes(widget.unknownFields());
            }

            /**
             * A while loop with an if-chain in place of a switch. It returns only when nextTag
             * yields -1, after endMessage closes the scope opened by beginMessage.
             */
            @Override
            public Widget decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        protoReader.endMessage(beginMessage);
                        return builder.build();
                    } else if (nextTag == 1) {
                        // A type number with no constant, such as 32, is kept as an unknown varint
                        // under tag 1. type stays null, so build() throws and the decode fails.
                        try {
                            builder.type(WidgetType.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                    } else if (nextTag == 2) {
                        builder.options.add(WidgetOption.ADAPTER.decode(protoReader));
                    } else if (nextTag != 3) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        LogMessageBuilder.readUnknownField(peekFieldEncoding, protoReader, builder, nextTag, peekFieldEncoding);
                    } else {
                        builder.layout(ProtoAdapter.STRING.decode(protoReader));
                    }
                }
            }

            /**
             * Redacts each option in the builder's copy. type and layout are kept, and the unknown
             * bytes are dropped.
             */
            @Override
            public Widget redact(Widget widget) {
                Builder newBuilder = widget.newBuilder();
                Internal.redactElements(newBuilder.options, WidgetOption.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * Option entry with a required key and a one-of value: either a plain stringValue or a
         * messageValuePairs list, never both.
         */
        public static final class WidgetOption extends Message<WidgetOption, WidgetOption.Builder> {
            public static final long serialVersionUID = 0L;

            public static final ProtoAdapter<WidgetOption> ADAPTER = new ProtoAdapter_WidgetOption();
            /**
             * Declared defaults for key and stringValue. key still has to be set explicitly, or
             * build() throws.
             */
            public static final String DEFAULT_KEY = "";
            public static final String DEFAULT_STRINGVALUE = "";
            /**
             * Required string under tag 1. encode, equals and hashCode use it without null checks.
             */
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
            public final String key;
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
            public final String stringValue;
            /**
             * Tag 3, one-of partner of stringValue.
             */
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget$WidgetOption$WidgetValuePairs#ADAPTER", tag = 3)
            public final WidgetValuePairs messageValuePairs;

            /**
             * Adapter for WidgetOption.
             */
            private static final class ProtoAdapter_WidgetOption extends ProtoAdapter<WidgetOption> {
                public ProtoAdapter_WidgetOption() {
                    super(FieldEncoding.LENGTH_DELIMITED, WidgetOption.class);
                }

                /**
                 * key is sized unconditionally, and the two value fields only when present.
                 */
                @Override
                public int encodedSize(WidgetOption widgetOption) {
                    return ProtoAdapter.STRING.encodedSizeWithTag(1, widgetOption.key) + (widgetOption.stringValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, widgetOption.stringValue) : 0) + (widgetOption.messageValuePairs != null ? WidgetValuePairs.ADAPTER.encodedSizeWithTag(3, widgetOption.messageValuePairs) : 0) + widgetOption.unknownFields().size();
                }

                /**
                 * Writes key, then whichever value is set, then the unknown bytes.
                 */
                @Override
                public void encode(ProtoWriter protoWriter, WidgetOption widgetOption) throws IOException {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, widgetOption.key);
                    String str = widgetOption.stringValue;
                    if (str != null) {
                        ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, str);
                    }
                    WidgetValuePairs widgetValuePairs = widgetOption.messageValuePairs;
                    if (widgetValuePairs != null) {
                        WidgetValuePairs.ADAPTER.encodeWithTag(protoWriter, 3, widgetValuePairs);
                    }
                    protoWriter.writeBytes(widgetOption.unknownFields());
                }

                /**
                 * Tag 1 sets key, tag 2 stringValue and tag 3 messageValuePairs, through setters
                 * that clear each other. The last value tag in the stream wins.
                 */
                @Override
                public WidgetOption decode(ProtoReader protoReader) throws IOException {
                    Builder builder = new Builder();
                    long beginMessage = protoReader.beginMessage();
                    while (true) {
                        int nextTag = protoReader.nextTag();
                        if (nextTag == -1) {
                            protoReader.endMessage(beginMessage);
                            return builder.build();
                        } else if (nextTag == 1) {
                            builder.key(ProtoAdapter.STRING.decode(protoReader));
                        } else if (nextTag == 2) {
                            builder.stringValue(ProtoAdapter.STRING.decode(protoReader));
                        } else if (nextTag != 3) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            LogMessageBuilder.readUnknownField(peekFieldEncoding, protoReader, builder, nextTag, peekFieldEncoding);
                        } else {
                            builder.messageValuePairs(WidgetValuePairs.ADAPTER.decode(protoReader));
                        }
                    }
                }

                /**
                 * Redacts messageValuePairs when present; key and stringValue are strings and are
                 * kept. The unknown bytes are dropped.
                 */
                @Override
                public WidgetOption redact(WidgetOption widgetOption) {
                    Builder newBuilder = widgetOption.newBuilder();
                    WidgetValuePairs widgetValuePairs = newBuilder.messageValuePairs;
                    if (widgetValuePairs != null) {
                        newBuilder.messageValuePairs = WidgetValuePairs.ADAPTER.redact(widgetValuePairs);
                    }
                    newBuilder.clearUnknownFields();
                    return newBuilder.build();
                }
            }

            /**
             * Value form for a WidgetOption: a repeated list of MessagePair entries under tag 1.
             */
            public static final class WidgetValuePairs extends Message<WidgetValuePairs, WidgetValuePairs.Builder> {
                public static final long serialVersionUID = 0L;

                public static final ProtoAdapter<WidgetValuePairs> ADAPTER = new ProtoAdapter_WidgetValuePairs();

                @WireField(adapter = "com.zoho.eventz.proto.community.MessagePair#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
                public final List<MessagePair> messages;

                /**
                 * Adapter for WidgetValuePairs.
                 */
                private static final class ProtoAdapter_WidgetValuePairs extends ProtoAdapter<WidgetValuePairs> {
                    public ProtoAdapter_WidgetValuePairs() {
                        super(FieldEncoding.LENGTH_DELIMITED, WidgetValuePairs.class);
                    }

                    /**
                     * Each MessagePair is sized under its own tag 1 key.
                     */
                    @Override
                    public int encodedSize(WidgetValuePairs widgetValuePairs) {
                        return MessagePair.ADAPTER.asRepeated().encodedSizeWithTag(1, widgetValuePairs.messages) + widgetValuePairs.unknownFields().size();
                    }

                    @Override
                    public void encode(ProtoWriter protoWriter, WidgetValuePairs widgetValuePairs) throws IOException {
                        MessagePair.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, widgetValuePairs.messages);
                        protoWriter.writeBytes(widgetValuePairs.unknownFields());
                    }

                    /**
                     * Each tag 1 appends one MessagePair and any other tag goes to
                     * readUnknownField. The method returns when nextTag gives -1.
                     */
                    @Override
                    public WidgetValuePairs decode(ProtoReader protoReader) throws IOException {
                        Builder builder = new Builder();
                        long beginMessage = protoReader.beginMessage();
                        while (true) {
                            int nextTag = protoReader.nextTag();
                            if (nextTag == -1) {
                                protoReader.endMessage(beginMessage);
                                return builder.build();
                            } else if (nextTag != 1) {
                                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                LogMessageBuilder.readUnknownField(peekFieldEncoding, protoReader, builder, nextTag, peekFieldEncoding);
                            } else {
                                builder.messages.add(MessagePair.ADAPTER.decode(protoReader));
                            }
                        }
                    }

                    /**
                     * Redacts every MessagePair in the builder's copy and drops the unknown bytes.
                     */
                    @Override
                    public WidgetValuePairs redact(WidgetValuePairs widgetValuePairs) {
                        Builder newBuilder = widgetValuePairs.newBuilder();
                        Internal.redactElements(newBuilder.messages, MessagePair.ADAPTER);
                        newBuilder.clearUnknownFields();
                        return newBuilder.build();
                    }
                }

                public WidgetValuePairs(List<MessagePair> list) {
                    this(list, ByteString.EMPTY);
                }

                /**
                 * Copies the list into an unmodifiable one owned by this value.
                 */
                public WidgetValuePairs(List<MessagePair> list, ByteString unknownFieldBytes) {
                    super(ADAPTER, unknownFieldBytes);
                    this.messages = Internal.immutableCopyOf("messages", list);
                }

                /**
                 * Gives the builder a mutable copy of the messages.
                 */
                @Override
                public Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.messages = Internal.copyOf("messages", this.messages);
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

                /**
                 * Compares the unknown bytes and the messages in order; either mismatch sets z to
                 * false.
                 */
                @Override
                public boolean equals(Object obj) {
                    boolean z;
                    if (obj == this) {
                        return true;
                    }
                    if (!(obj instanceof WidgetValuePairs)) {
                        return false;
                    }
                    WidgetValuePairs widgetValuePairs = (WidgetValuePairs) obj;
                    if (!unknownFields().equals(widgetValuePairs.unknownFields()) || !this.messages.equals(widgetValuePairs.messages)) {
                        z = false;
                    } else {
                        z = true;
                    }
                    return z;
                }

                /**
                 * seed + messages hash, cached. With no messages that is seed + 1.
                 */
                @Override
                public int hashCode() {
                    int i = this.hashCode;
                    if (i != 0) {
                        return i;
                    }
                    int hash = LogMessageBuilder.hashSeed(this, 37) + this.messages.hashCode();
                    this.hashCode = hash;
                    return hash;
                }

                /**
                 * The messages are shown only when the list is non-empty.
                 */
                @Override
                public String toString() {
                    StringBuilder sb = new StringBuilder();
                    if (!this.messages.isEmpty()) {
                        sb.append(", messages=");
                        sb.append(this.messages);
                    }
                    return LogMessageBuilder.finishToString(sb, 0, 2, "WidgetValuePairs{", '}');
                }

                /**
                 * messages starts as an empty mutable list, so decode can append without a setter
                 * call.
                 */
                public static final class Builder extends Message.Builder<WidgetValuePairs, Builder> {
                    public List<MessagePair> messages = Internal.newMutableList();

                    @Override
                    public WidgetValuePairs build() {
                        return new WidgetValuePairs(this.messages, super.buildUnknownFields());
                    }

                    /**
                     * Rejects null entries and adopts the caller's list.
                     */
                    public Builder messages(List<MessagePair> list) {
                        Internal.checkElementsNotNull(list);
                        this.messages = list;
                        return this;
                    }
                }
            }

            /**
             * Short form with empty unknown fields; it still runs the one-of check.
             */
            public WidgetOption(String str, String str2, WidgetValuePairs widgetValuePairs) {
                this(str, str2, widgetValuePairs, ByteString.EMPTY);
            }

            public WidgetOption(String str, String str2, WidgetValuePairs widgetValuePairs, ByteString unknownFieldBytes) {
                super(ADAPTER, unknownFieldBytes);
                // Assigns and returns early when at most one of stringValue and messageValuePairs
                // is set. Otherwise control falls through to the throw. key is not checked here;
                // only Builder.build() rejects a null key.
                if (Internal.countNonNull(str2, widgetValuePairs) <= 1) {
                    this.key = str;
                    this.stringValue = str2;
                    this.messageValuePairs = widgetValuePairs;
                    return;
                }
                throw new IllegalArgumentException("at most one of stringValue, messageValuePairs may be non-null");
            }

            /**
             * Copies key, both value fields and the unknown bytes directly.
             */
            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.key = this.key;
                builder.stringValue = this.stringValue;
                builder.messageValuePairs = this.messageValuePairs;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            /**
             * Compares the unknown bytes, key through equals, and both value fields with
             * Internal.equals.
             */
            @Override
            public boolean equals(Object obj) {
                boolean z;
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof WidgetOption)) {
                    return false;
                }
                WidgetOption widgetOption = (WidgetOption) obj;
                if (unknownFields().equals(widgetOption.unknownFields()) && this.key.equals(widgetOption.key) && Internal.equals(this.stringValue, widgetOption.stringValue) && Internal.equals(this.messageValuePairs, widgetOption.messageValuePairs)) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            }

            /**
             * Folds key into the seed with combineHash, adds stringValue's hash and multiplies by
             * 37, then adds messageValuePairs' hash. Null values add 0.
             */
            @Override
            public int hashCode() {
                int i = this.hashCode;
                if (i != 0) {
                    return i;
                }
                int result = ((LogMessageBuilder.combineHash(this.key, LogMessageBuilder.hashSeed(this, 37), 37) + (this.stringValue != null ? this.stringValue.hashCode() : 0)) * 37) + (this.messageValuePairs != null ? this.messageValuePairs.hashCode() : 0);
                this.hashCode = result;
                return result;
            }

            /**
             * Starts with the required key, then adds whichever value is set.
             */
            @Override
            public String toString() {
                StringBuilder sb = LogMessageBuilder.newStringBuilder(", key=");
                sb.append(this.key);
                if (this.stringValue != null) {
                    sb.append(", stringValue=");
                    sb.append(this.stringValue);
                }
                if (this.messageValuePairs != null) {
                    sb.append(", messageValuePairs=");
                    sb.append(this.messageValuePairs);
                }
                return LogMessageBuilder.finishToString(sb, 0, 2, "WidgetOption{", '}');
            }

            /**
             * Builder for WidgetOption. Its value setters clear each other to keep the one-of.
             */
            public static final class Builder extends Message.Builder<WidgetOption, Builder> {
                public String key;
                public WidgetValuePairs messageValuePairs;
                public String stringValue;

                /**
                 * Builds only when key is set. A null key reaches the throw below.
                 */
                @Override
                public WidgetOption build() {
                    String str = this.key;
                    if (str != null) {
                        return new WidgetOption(str, this.stringValue, this.messageValuePairs, super.buildUnknownFields());
                    }
                    // This throws for the missing key.
                    throw Internal.missingRequiredFields(str, "key");
                }

                public Builder key(String str) {
                    this.key = str;
                    return this;
                }

                /**
                 * Setting the pairs form clears stringValue, so the two value forms never coexist
                 * in the builder.
                 */
                public Builder messageValuePairs(WidgetValuePairs widgetValuePairs) {
                    this.messageValuePairs = widgetValuePairs;
                    this.stringValue = null;
                    return this;
                }

                /**
                 * Setting the string form clears messageValuePairs.
                 */
                public Builder stringValue(String str) {
                    this.stringValue = str;
                    this.messageValuePairs = null;
                    return this;
                }
            }
        }

        /**
         * Thirty-two widget kinds numbered 0 to 31, the only enum here that starts at 0.
         */
        public enum WidgetType implements WireEnum {
            EVENT_COUNT_DOWN(0),
            REGISTRATION_BUTTON(1),
            SOCIAL_TRAY(2),
            EVENT_DATE_TIME(3),
            ADD_EVENT_TO_CALENDAR(4),
            FEATURED_SPEAKERS(5),
            FEATURED_SESSIONS(6),
            EVENT_TICKETS(7),
            EVENT_VENUE(8),
            AGENDA_LIST(9),
            SPEAKER_LIST(10),
            VENUE_CARD(11),
            VENUE_MAP(12),
            VENUE_GET_DIRECTION_BUTTON(13),
            HOTEL_LIST(14),
            VENUE_DIRECTION_SEARCH(15),
            DISCUSSIONS(16),
            FOOTER(17),
            SOCIAL_TICKER(18),
            BUY_TICKETS(19),
            TICKET_COLLECTOR(20),
            TICKET_CLASSES(21),
            VENUE_ADDRESS(22),
            GET_IN_TOUCH(23),
            DOWNLOAD_ATTENDEE_APP(24),
            ANNOUNCEMENTS(25),
            GALLERY_LIST(26),
            BECOME_A_SPONSOR(27),
            SPONSOR_LIST(28),
            SPONSOR_CATEGORY_LIST(29),
            FEATURED_SPONSORS(30),
            FEATURED_SPEAKERS_LIST(31);

            /**
             * Enum adapter driven by getValue() and fromValue for WidgetType.
             */
            public static final ProtoAdapter<WidgetType> ADAPTER = ProtoAdapter.newEnumAdapter(WidgetType.class);
            public final int value;

            /**
             * Any number outside 0 to 31 yields null, which sends Widget's decode into its
             * unknown-field fallback.
             */
            public static WidgetType fromValue(int i) {
                switch (i) {
                    case 0:
                        return EVENT_COUNT_DOWN;
                    case 1:
                        return REGISTRATION_BUTTON;
                    case 2:
                        return SOCIAL_TRAY;
                    case 3:
                        return EVENT_DATE_TIME;
                    case 4:
                        return ADD_EVENT_TO_CALENDAR;
                    case 5:
                        return FEATURED_SPEAKERS;
                    case 6:
                        return FEATURED_SESSIONS;
                    case 7:
                        return EVENT_TICKETS;
                    case 8:
                        return EVENT_VENUE;
                    case 9:
                        return AGENDA_LIST;
                    case 10:
                        return SPEAKER_LIST;
                    case 11:
                        return VENUE_CARD;
                    case 12:
                        return VENUE_MAP;
                    case 13:
                        return VENUE_GET_DIRECTION_BUTTON;
                    case 14:
                        return HOTEL_LIST;
                    case 15:
                        return VENUE_DIRECTION_SEARCH;
                    case 16:
                        return DISCUSSIONS;
                    case 17:
                        return FOOTER;
                    case 18:
                        return SOCIAL_TICKER;
                    case 19:
                        return BUY_TICKETS;
                    case 20:
                        return TICKET_COLLECTOR;
                    case 21:
                        return TICKET_CLASSES;
                    case 22:
                        return VENUE_ADDRESS;
                    case 23:
                        return GET_IN_TOUCH;
                    case 24:
                        return DOWNLOAD_ATTENDEE_APP;
                    case 25:
                        return ANNOUNCEMENTS;
                    case 26:
                        return GALLERY_LIST;
                    case 27:
                        return BECOME_A_SPONSOR;
                    case 28:
                        return SPONSOR_LIST;
                    case 29:
                        return SPONSOR_CATEGORY_LIST;
                    case 30:
                        return FEATURED_SPONSORS;
                    case 31:
                        return FEATURED_SPEAKERS_LIST;
                    default:
                        return null;
                }
            }

            /**
             * The number written on the wire; EVENT_COUNT_DOWN, for example, goes out as 0.
             */
            @Override
            public int getValue() {
                return this.value;
            }

            WidgetType(int i) {
                this.value = i;
            }
        }

        /**
         * Builder for Widget. options starts as an empty mutable list, so decode can append
         * directly.
         */
        public static final class Builder extends Message.Builder<Widget, Builder> {
            public String layout;
            public List<WidgetOption> options = Internal.newMutableList();
            public WidgetType type;

            public Builder layout(String str) {
                this.layout = str;
                return this;
            }

            /**
             * Rejects null options and adopts the caller's list.
             */
            public Builder options(List<WidgetOption> list) {
                Internal.checkElementsNotNull(list);
                this.options = list;
                return this;
            }

            public Builder type(WidgetType widgetType) {
                this.type = widgetType;
                return this;
            }

            /**
             * Throws when type is unset, including after a decode that saw an unrecognised type
             * number.
             */
            @Override
            public Widget build() {
                WidgetType widgetType = this.type;
                if (widgetType != null) {
                    return new Widget(widgetType, this.options, this.layout, super.buildUnknownFields());
                }
                throw Internal.missingRequiredFields(widgetType, "type");
            }
        }
    }


  
  /**
   * Text block with a required TextType and optional TextElementProperties. Its content comes from
   * a one-of: either a fieldMapping string or a localized textValue.
   */
  public static final class Text extends Message<Text, Text.Builder> {
    
    public static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Text> ADAPTER = new ProtoAdapter_Text();

    /**
     * Declared default for type. Builder.build() still throws when type is unset.
     */
    public static final TextType DEFAULT_TYPE = TextType.HEADING1;

    /**
     * Declared default for fieldMapping. The fieldMapping field stays null when tag 2 is absent.
     */
    public static final String DEFAULT_FIELDMAPPING = "";


    /**
     * Eight text kinds numbered 0 to 7 on the wire.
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

      
      /**
       * Enum adapter driven by getValue() and fromValue for TextType.
       */
      public static final ProtoAdapter<TextType> ADAPTER = ProtoAdapter.newEnumAdapter(TextType.class);

      public final int value;

      private TextType(int value) {
        this.value = value;
      }


      public static TextType fromValue(int value) {
        // Numbers outside 0 to 7 yield null, which Text's decode turns into an unknown field.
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
     * Required enum under tag 1. encode, equals and hashCode use it without null checks.
     */
    @WireField(
        tag = 1,
        adapter = "com.zoho.eventz.proto.community.Element$Text$TextType#ADAPTER",
        label = WireField.Label.REQUIRED
    )
    public final TextType type;

    /**
     * Tag 5, declared before tags 2 and 3, so encode writes it in that position, ahead of both.
     */
    @WireField(
        tag = 5,
        adapter = "com.zoho.eventz.proto.community.TextElementProperties#ADAPTER"
    )
    public final TextElementProperties props;

    /**
     * One-of partner of textValue.
     */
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

    /**
     * Short form with empty unknown fields; it still runs the fieldMapping/textValue check.
     */
    public Text(TextType type, TextElementProperties props, String fieldMapping, LocalizedString textValue) {
      this(type, props, fieldMapping, textValue, ByteString.EMPTY);
    }

    public Text(TextType type, TextElementProperties props, String fieldMapping, LocalizedString textValue, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Rejects a Text carrying both a fieldMapping and a textValue. type is not checked here.
      if (Internal.countNonNull(fieldMapping, textValue) > 1) {
        throw new IllegalArgumentException("at most one of fieldMapping, textValue may be non-null");
      }
      this.type = type;
      this.props = props;
      this.fieldMapping = fieldMapping;
      this.textValue = textValue;
    }

    /**
     * Copies the four fields and the unknown bytes directly.
     */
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

    /**
     * Compares type through equals and the rest with Internal.equals.
     */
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

    /**
     * With seed s, type hash t and all optional fields null, the result is (s + t)·37^3.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = LogMessageBuilder.hashSeed(this, 37);
        result = (result + type.hashCode()) * 37;
        result = (result + (props != null ? props.hashCode() : 0)) * 37;
        result = (result + (fieldMapping != null ? fieldMapping.hashCode() : 0)) * 37;
        result = result + (textValue != null ? textValue.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Starts with the required type, then adds each optional field that is set.
     */
    @Override
    public String toString() {
      StringBuilder builder = LogMessageBuilder.newStringBuilder(", type=");
      builder.append(type);
      if (props != null) builder.append(", props=").append(props);
      if (fieldMapping != null) builder.append(", fieldMapping=").append(fieldMapping);
      if (textValue != null) builder.append(", textValue=").append(textValue);
      return LogMessageBuilder.finishToString(builder, 0, 2, "Text{", '}');
    }

    /**
     * Builder for Text. Its fieldMapping and textValue setters clear each other.
     */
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
       * Clears textValue so that only one content source remains.
       */
      public Text.Builder fieldMapping(String fieldMapping) {
        this.fieldMapping = fieldMapping;
        this.textValue = null;
        return this;
      }

      /**
       * Clears fieldMapping for the same reason.
       */
      public Text.Builder textValue(LocalizedString textValue) {
        this.textValue = textValue;
        this.fieldMapping = null;
        return this;
      }

      /**
       * Throws when type is unset; otherwise the constructor checks the content one-of.
       */
      @Override
      public Text build() {
        if (type == null) {
          throw Internal.missingRequiredFields(type, "type");
        }
        return new Text(type, props, fieldMapping, textValue, super.buildUnknownFields());
      }
    }

    /**
     * Adapter for Text.
     */
    private static final class ProtoAdapter_Text extends ProtoAdapter<Text> {
      public ProtoAdapter_Text() {
        super(FieldEncoding.LENGTH_DELIMITED, Text.class);
      }

      /**
       * type is sized unconditionally; props, fieldMapping and textValue only when present.
       */
      @Override
      public int encodedSize(Text value) {
        return TextType.ADAPTER.encodedSizeWithTag(1, value.type)
            + (value.props != null ? TextElementProperties.ADAPTER.encodedSizeWithTag(5, value.props) : 0)
            + (value.fieldMapping != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fieldMapping) : 0)
            + (value.textValue != null ? LocalizedString.ADAPTER.encodedSizeWithTag(3, value.textValue) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes type, props, fieldMapping and textValue in declaration order, then the unknown
       * bytes.
       */
      @Override
      public void encode(ProtoWriter writer, Text value) throws IOException {
        TextType.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.props != null) TextElementProperties.ADAPTER.encodeWithTag(writer, 5, value.props);
        if (value.fieldMapping != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fieldMapping);
        if (value.textValue != null) LocalizedString.ADAPTER.encodeWithTag(writer, 3, value.textValue);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Tags 1, 5, 2 and 3 set the fields. The content setters clear each other, so the last
       * content tag read wins.
       */
      @Override
      public Text decode(ProtoReader reader) throws IOException {
        Text.Builder builder = new Text.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A type number with no constant, such as 9, is kept as an unknown varint under tag 1.
            // type stays null, so build() throws and the decode fails.
            case 1:  {
              try {
                builder.type(TextType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT,(long) e.value);
              }
              break;
            }
            case 5:  builder.props(TextElementProperties.ADAPTER.decode(reader)); break;
            case 2:  builder.fieldMapping(ProtoAdapter.STRING.decode(reader)); break;
            case 3:  builder.textValue(LocalizedString.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              LogMessageBuilder.readUnknownField(fieldEncoding,reader, builder, tag, fieldEncoding);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Redacts props and textValue. type and fieldMapping are kept, and the unknown bytes are
       * dropped.
       */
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
   * Link element with a required string id, optional localized text, and link properties under tag
   * 10.
   */
  public static final class Link extends Message<Link, Link.Builder> {
    
    public static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Link> ADAPTER = new ProtoAdapter_Link();

    /**
     * Declared default for id. Builder.build() still throws when id is null.
     */
    public static final String DEFAULT_ID = "";


    /**
     * Required. encode, equals and hashCode use it without null checks.
     */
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

    @WireField(
        tag = 10,
        adapter = "com.zoho.eventz.proto.community.LinkProperties#ADAPTER"
    )
    public final LinkProperties linkProps;

    /**
     * Short form with empty unknown fields. No field is validated in the constructor.
     */
    public Link(String id, LocalizedString text, LinkProperties linkProps) {
      this(id, text, linkProps, ByteString.EMPTY);
    }

    public Link(String id, LocalizedString text, LinkProperties linkProps, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.text = text;
      this.linkProps = linkProps;
    }

    /**
     * Copies the three fields and the unknown bytes into a fresh Builder.
     */
    @Override
    public Link.Builder newBuilder() {
      Link.Builder builder = new Link.Builder();
      builder.id = id;
      builder.text = text;
      builder.linkProps = linkProps;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares id through equals and the rest with Internal.equals.
     */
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

    /**
     * Folds id into the seed with combineHash, adds text's hash and multiplies by 37, then adds
     * linkProps' hash. Null fields add 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = LogMessageBuilder.hashSeed(this, 37);
        result = LogMessageBuilder.combineHash(id, result, 37);
        result = (result + (text != null ? text.hashCode() : 0)) * 37;
        result = result + (linkProps != null ? linkProps.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Starts with the required id, then adds text and linkProps when set.
     */
    @Override
    public String toString() {
      StringBuilder builder = LogMessageBuilder.newStringBuilder(", id=");
      builder.append(id);
      if (text != null) builder.append(", text=").append(text);
      if (linkProps != null) builder.append(", linkProps=").append(linkProps);
      return LogMessageBuilder.finishToString(builder, 0, 2, "Link{", '}');
    }

    /**
     * Builder for Link with plain, independent setters.
     */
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

      /**
       * Throws when id is unset, so a decoded Link without tag 1 fails.
       */
      @Override
      public Link build() {
        if (id == null) {
          throw Internal.missingRequiredFields(id, "id");
        }
        return new Link(id, text, linkProps, super.buildUnknownFields());
      }
    }

    /**
     * Adapter for Link.
     */
    private static final class ProtoAdapter_Link extends ProtoAdapter<Link> {
      public ProtoAdapter_Link() {
        super(FieldEncoding.LENGTH_DELIMITED, Link.class);
      }

      /**
       * id is sized unconditionally; text and linkProps only when present.
       */
      @Override
      public int encodedSize(Link value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
            + (value.text != null ? LocalizedString.ADAPTER.encodedSizeWithTag(2, value.text) : 0)
            + (value.linkProps != null ? LinkProperties.ADAPTER.encodedSizeWithTag(10, value.linkProps) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes id, then text and linkProps when set, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, Link value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
        if (value.text != null) LocalizedString.ADAPTER.encodeWithTag(writer, 2, value.text);
        if (value.linkProps != null) LinkProperties.ADAPTER.encodeWithTag(writer, 10, value.linkProps);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Tags 1, 2 and 10 set the three fields, later values overwriting; other tags go to
       * readUnknownField.
       */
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
              LogMessageBuilder.readUnknownField(fieldEncoding,reader, builder, tag, fieldEncoding);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Redacts text and linkProps; id is a plain string and is kept. The unknown bytes are
       * dropped.
       */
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
   * Builder for Element. id and hidden are set independently, while the five content setters each
   * clear the other four.
   */
  public static final class Builder extends Message.Builder<Element, Element.Builder> {
    /**
     * Public fields let newBuilder and redact assign directly without the clearing setters. Direct
     * writes must therefore keep at most one content field non-null.
     */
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

    /**
     * hidden is outside the content one-of, so setting it leaves text, link, image, widget and
     * configurableWidget as they were.
     */
    public Element.Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    /**
     * Clears link, image, widget and configurableWidget. text(null) therefore leaves an Element
     * with no content.
     */
    public Element.Builder text(Text text) {
      this.text = text;
      this.link = null;
      this.image = null;
      this.widget = null;
      this.configurableWidget = null;
      return this;
    }

    /**
     * Clears the other four content fields, so only link remains.
     */
    public Element.Builder link(Link link) {
      this.link = link;
      this.text = null;
      this.image = null;
      this.widget = null;
      this.configurableWidget = null;
      return this;
    }

    /**
     * Clears the other four content fields, so only image remains.
     */
    public Element.Builder image(Image image) {
      this.image = image;
      this.text = null;
      this.link = null;
      this.widget = null;
      this.configurableWidget = null;
      return this;
    }

    /**
     * Clears the other four content fields, so only widget remains.
     */
    public Element.Builder widget(Widget widget) {
      this.widget = widget;
      this.text = null;
      this.link = null;
      this.image = null;
      this.configurableWidget = null;
      return this;
    }

    /**
     * Clears the other four content fields, so only configurableWidget remains.
     */
    public Element.Builder configurableWidget(ConfigurableWidget configurableWidget) {
      this.configurableWidget = configurableWidget;
      this.text = null;
      this.link = null;
      this.image = null;
      this.widget = null;
      return this;
    }

    /**
     * Throws when id is null. Otherwise the constructor checks the content one-of, which the
     * setters have already kept to at most one.
     */
    @Override
    public Element build() {
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      return new Element(id, hidden, text, link, image, widget, configurableWidget, super.buildUnknownFields());
    }
  }

  }
