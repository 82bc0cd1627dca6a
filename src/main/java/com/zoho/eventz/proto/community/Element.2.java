package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import unnamed.LogMessageBuilder;

public final class Element extends Message<Element, Element.Builder> {
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  /**
   * Tag 5 is this field's wire number. Changing it would stop already encoded data from being read
   * into this field.
   */
  @WireField(
      tag = 5,
      adapter = "com.zoho.eventz.proto.community.Element$Widget#ADAPTER"
  )
  public final Widget widget;

  /**
   * Every field is a nested message. A field is null when it is absent from the input, and encode
   * and encodedSize then skip it.
   */
  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {
    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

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

    private static final class ProtoAdapter_ConfigurableWidget extends ProtoAdapter<ConfigurableWidget> {
      public ProtoAdapter_ConfigurableWidget() {
        // The message is declared LENGTH_DELIMITED because, when embedded, it is carried as a
        // length prefix followed by its bytes.
        super(FieldEncoding.LENGTH_DELIMITED, ConfigurableWidget.class);
      }

      @Override
      public int encodedSize(ConfigurableWidget value) {
        // Must agree with encode field for field: the same null checks, the same tags and the
        // unknown-field bytes. A parent message writes this total as the length prefix ahead of
        // these bytes, so any mismatch corrupts the framing.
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

      @Override
      public void encode(ProtoWriter writer, ConfigurableWidget value) throws IOException {
        // A null field writes no bytes at all. Tags go out in ascending order, 1 to 9.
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
        // Unknown fields are written back after the known ones, so bytes this version could not
        // read survive a decode and re-encode.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ConfigurableWidget decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage must be passed to endMessage. nextTag returns -1 once the
        // end of this message is reached.
        long token = reader.beginMessage();
        // Tags 1 to 9 must match the WireField tags and the tags used in encode. Any other tag
        // falls to the default branch.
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

      @Override
      public ConfigurableWidget redact(ConfigurableWidget value) {
        Builder builder = value.newBuilder();
        // Each nested message that is set is redacted through its own adapter. Null fields stay
        // null.
        if (builder.embed != null) builder.embed = Embed.ADAPTER.redact(builder.embed);
        if (builder.imageWithTextList != null) builder.imageWithTextList = ImageWithTextList.ADAPTER.redact(builder.imageWithTextList);
        if (builder.testimonialList != null) builder.testimonialList = TestimonialList.ADAPTER.redact(builder.testimonialList);
        if (builder.media != null) builder.media = Media.ADAPTER.redact(builder.media);
        if (builder.gallery != null) builder.gallery = Gallery.ADAPTER.redact(builder.gallery);
        if (builder.sortedSpeakerList != null) builder.sortedSpeakerList = SortedSpeakerList.ADAPTER.redact(builder.sortedSpeakerList);
        if (builder.webinar != null) builder.webinar = Webinar.ADAPTER.redact(builder.webinar);
        if (builder.list != null) builder.list = List.ADAPTER.redact(builder.list);
        if (builder.button != null) builder.button = Button.ADAPTER.redact(builder.button);
        // Unknown fields are dropped here rather than carried over, because their contents cannot
        // be redacted field by field.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
