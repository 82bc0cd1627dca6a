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
 * Wire message with optional fields text (tag 2), image (tag 4) and hidden (tag 7); null means
 * absent.
 */
public final class Element extends Message<Element, Element.Builder> {
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  @WireField(
      adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER",
      tag = 2
  )
  public final Text text;

  @WireField(
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER",
      tag = 4
  )
  public final Image image;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  /**
   * Holds one widget kind out of nine, tags 1 through 9, each a nested message; the builder keeps
   * the kinds mutually exclusive.
   */
  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {
    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Embed#ADAPTER",
        tag = 1
    )
    public final Embed embed;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList#ADAPTER",
        tag = 2
    )
    public final ImageWithTextList imageWithTextList;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$TestimonialList#ADAPTER",
        tag = 3
    )
    public final TestimonialList testimonialList;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Media#ADAPTER",
        tag = 4
    )
    public final Media media;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Gallery#ADAPTER",
        tag = 5
    )
    public final Gallery gallery;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$SortedSpeakerList#ADAPTER",
        tag = 6
    )
    public final SortedSpeakerList sortedSpeakerList;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Webinar#ADAPTER",
        tag = 7
    )
    public final Webinar webinar;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER",
        tag = 8
    )
    public final List list;

    @WireField(
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button#ADAPTER",
        tag = 9
    )
    public final Button button;

    /**
     * Wraps a single optional string under tag 1; null means absent.
     */
    public static final class Embed extends Message<Embed, Embed.Builder> {
      public static final ProtoAdapter<Embed> ADAPTER = new ProtoAdapter_Embed();

      public static final long serialVersionUID = 0L;

      public static final String DEFAULT_EMBEDCODE = "";

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 1
      )
      public final String embedCode;

      /**
       * For new messages that carry no retained unknown fields.
       */
      public Embed(String embedCode) {
        this(embedCode, UnknownFieldBytes.EMPTY);
      }

      public Embed(String embedCode, UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        this.embedCode = embedCode;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.embedCode = embedCode;
        // Copies the retained unknown fields too, so a message rebuilt from its builder encodes
        // them again.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Embed)) return false;
        Embed o = (Embed) other;
        // Unknown fields take part in equality, so two messages with the same embedCode but
        // different retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(embedCode, o.embedCode);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        // Zero marks the cached hash as not yet computed, so a hash that really works out to 0 is
        // recomputed on every call; caching relies on the fields being final.
        if (result == 0) {
          result = LogMessageBuilder.unknownFieldsHash(this, 37);
          result = result + (embedCode != null ? embedCode.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder b = new StringBuilder();
        if (embedCode != null) b.append(", embedCode=").append(embedCode);
        return LogMessageBuilder.wrapFields(b, 0, 2, "Embed{", '}');
      }

      public static final class Builder extends com.squareup.wire.Message.Builder<Embed, Embed.Builder> {
        public String embedCode;

        public Builder() {
        }

        public Builder embedCode(String embedCode) {
          this.embedCode = embedCode;
          return this;
        }

        @Override
        public Embed build() {
          return new Embed(embedCode, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_Embed extends ProtoAdapter<Embed> {
        public ProtoAdapter_Embed() {
          // LENGTH_DELIMITED because this message sits inside its parent as a length-prefixed
          // field.
          super(FieldEncoding.LENGTH_DELIMITED, Embed.class);
        }

        @Override
        public int encodedSize(Embed value) {
          // Example: embedCode "abc" takes 5 bytes, one key byte for tag 1, one length byte and
          // three UTF-8 bytes. An empty string still costs 2 bytes because only null is skipped.
          return (value.embedCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.embedCode) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Embed value) throws IOException {
          // Unknown fields go after the known ones, written as the raw bytes kept from decoding.
          if (value.embedCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.embedCode);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Embed redact(Embed value) {
          // Redaction keeps embedCode and drops only the unknown fields.
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }

        @Override
        public Embed decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          // nextTag returns -1 at the end of this message's bytes. Fields may arrive in any order,
          // and a tag seen twice overwrites the earlier value, so the last occurrence wins.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1:
                builder.embedCode(ProtoAdapter.STRING.decode(reader));
                break;
              default: {
                // Tags with no case here are read by the wire encoding peeked beforehand and
                // handed on with the builder, so the loop continues past them.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                break;
              }
            }
          }
          // Pairs with beginMessage; the token ties this end to the nesting level opened for this
          // message.
          reader.endMessage(token);
          return builder.build();
        }
      }
    }

    /**
     * An image with three optional text blocks and a hidden flag, tags 1 to 5; every field may be
     * null.
     */
    public static final class ImageWithText extends Message<ImageWithText, ImageWithText.Builder> {
      public static final ProtoAdapter<ImageWithText> ADAPTER = new ProtoAdapter_ImageWithText();

      public static final long serialVersionUID = 0L;

      public static final Boolean DEFAULT_HIDDEN = false;

      @WireField(
          adapter = "com.zoho.eventz.proto.community.Image#ADAPTER",
          tag = 1
      )
      public final Image image;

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

      /**
       * Null means unset and is left off the wire; false is a set value and is encoded, so null
       * and false are unequal in equals and differ in encoded size.
       */
      @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean hidden;

      public ImageWithText(Image image, Text title, Text subtitle, Text content, Boolean hidden) {
        this(image, title, subtitle, content, hidden, UnknownFieldBytes.EMPTY);
      }

      public ImageWithText(Image image, Text title, Text subtitle, Text content, Boolean hidden,
          UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.hidden = hidden;
      }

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

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = LogMessageBuilder.unknownFieldsHash(this, 37);
          // Each field is added and then multiplied by 37, giving ((((u + image) * 37 + title) *
          // 37 + subtitle) * 37 + content) * 37 + hidden, with u from unknownFieldsHash and 0 for
          // any null field; the last field is not multiplied.
          result = (result + (image != null ? image.hashCode() : 0)) * 37;
          result = (result + (title != null ? title.hashCode() : 0)) * 37;
          result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 37;
          result = (result + (content != null ? content.hashCode() : 0)) * 37;
          result = result + (hidden != null ? hidden.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder b = new StringBuilder();
        if (image != null) b.append(", image=").append(image);
        if (title != null) b.append(", title=").append(title);
        if (subtitle != null) b.append(", subtitle=").append(subtitle);
        if (content != null) b.append(", content=").append(content);
        if (hidden != null) b.append(", hidden=").append(hidden);
        return LogMessageBuilder.wrapFields(b, 0, 2, "ImageWithText{", '}');
      }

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

        @Override
        public ImageWithText build() {
          return new ImageWithText(image, title, subtitle, content, hidden, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_ImageWithText extends ProtoAdapter<ImageWithText> {
        public ProtoAdapter_ImageWithText() {
          super(FieldEncoding.LENGTH_DELIMITED, ImageWithText.class);
        }

        @Override
        public int encodedSize(ImageWithText value) {
          // Must stay in step with encode: a field counts only when non-null, under the same tag.
          // For example, hidden = false adds 2 bytes, one key byte for tag 5 and one for the
          // varint 0.
          return (value.image != null ? Image.ADAPTER.encodedSizeWithTag(1, value.image) : 0)
              + (value.title != null ? Text.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
              + (value.subtitle != null ? Text.ADAPTER.encodedSizeWithTag(3, value.subtitle) : 0)
              + (value.content != null ? Text.ADAPTER.encodedSizeWithTag(4, value.content) : 0)
              + (value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.hidden) : 0)
              + value.unknownFields().size();
        }

        /**
         * Fields are written in ascending tag order; decode accepts any order.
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

        @Override
        public ImageWithText redact(ImageWithText value) {
          Builder builder = value.newBuilder();
          // Nested messages are redacted through their own adapters; hidden is a scalar and is
          // copied unchanged.
          if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
          if (builder.title != null) builder.title = Text.ADAPTER.redact(builder.title);
          if (builder.subtitle != null) builder.subtitle = Text.ADAPTER.redact(builder.subtitle);
          if (builder.content != null) builder.content = Text.ADAPTER.redact(builder.content);
          builder.clearUnknownFields();
          return builder.build();
        }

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
       * Passing null still clears every other kind, so embed(null) leaves the builder with no kind
       * set at all.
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
       * Assigning the public fields directly skips the clearing done by the setters, so several
       * kinds can reach the constructor at once; exclusivity holds only when every write goes
       * through a setter.
       */
      @Override
      public ConfigurableWidget build() {
        return new ConfigurableWidget(embed, imageWithTextList, testimonialList, media, gallery, sortedSpeakerList, webinar, list, button, super.buildUnknownFields());
      }
    }
  }
}
