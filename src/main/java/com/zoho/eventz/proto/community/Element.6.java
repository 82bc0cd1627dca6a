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
 * Immutable protobuf message. It is read and written through ADAPTER, and changed only by building
 * a new one from newBuilder().
 */
public final class Element extends Message<Element, Element.Builder> {
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
  )
  public final Text text;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image image;

  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {
    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

    @WireField(
        tag = 4,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Media#ADAPTER"
    )
    public final Media media;

    /**
     * Inside ConfigurableWidget the simple name List means this nested message class, which is why
     * TestimonialList spells out java.util.List.
     */
    @WireField(
        tag = 8,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER"
    )
    public final List list;

    /**
     * Media group containing image, video, or image gallery.
     */
    public static final class Media extends Message<Media, Media.Builder> {
      public static final long serialVersionUID = 0L;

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

      public Media(Image image, Video video, ImageSet images) {
        this(image, video, images, UnknownFieldBytes.EMPTY);
      }

      public Media(Image image, Video video, ImageSet images, UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        // Only one of image, video and images may be set, otherwise construction fails with
        // IllegalArgumentException. The builder setters clear the other two, so only direct writes
        // to the public builder fields can reach this.
        if (Internal.countNonNull(image, video, images) > 1) {
          throw new IllegalArgumentException("at most one of image, video, images may be non-null");
        }
        this.image = image;
        this.video = video;
        this.images = images;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image = image;
        builder.video = video;
        builder.images = images;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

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

      @Override
      public int hashCode() {
        int hashCode = this.hashCode;
        // Zero means the hash is not yet computed, so a message whose hash really is 0 is
        // recomputed on every call. The fields are final, so a cached value never goes stale.
        if (hashCode == 0) {
          // Each field is folded in with multiplier 37, counting null as 0, in declaration order.
          // Reordering these lines changes every hash, though equality is unaffected.
          hashCode = LogMessageBuilder.hashSeed(this, 37) + (image != null ? image.hashCode() : 0);
          hashCode = hashCode * 37 + (video != null ? video.hashCode() : 0);
          hashCode = hashCode * 37 + (images != null ? images.hashCode() : 0);
          this.hashCode = hashCode;
        }
        return hashCode;
      }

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

        @Override
        public Media build() {
          // Goes through the checked constructor. Setting two of the public fields directly makes
          // this throw.
          return new Media(image, video, images, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_Media extends ProtoAdapter<Media> {
        public ProtoAdapter_Media() {
          // When nested, this message is written as a length prefix followed by its bytes. That
          // prefix comes from encodedSize, so encodedSize must match encode exactly.
          super(FieldEncoding.LENGTH_DELIMITED, Media.class);
        }

        @Override
        public int encodedSize(Media value) {
          // Must equal the bytes encode() writes: the same fields, skipped under the same null
          // checks, with unknown fields counted last. A mismatch corrupts the length prefix of the
          // enclosing message.
          return (value.image != null ? Image.ADAPTER.encodedSizeWithTag(1, value.image) : 0)
              + (value.video != null ? Video.ADAPTER.encodedSizeWithTag(2, value.video) : 0)
              + (value.images != null ? ImageSet.ADAPTER.encodedSizeWithTag(3, value.images) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Media value) throws IOException {
          if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 1, value.image);
          if (value.video != null) Video.ADAPTER.encodeWithTag(writer, 2, value.video);
          if (value.images != null) ImageSet.ADAPTER.encodeWithTag(writer, 3, value.images);
          // Unknown fields kept from decoding are written back after the known ones, so data from
          // a newer schema survives a decode and re-encode.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Media decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token from beginMessage must be handed back to endMessage after the loop. It marks
          // where this nested message ends inside the outer stream.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // Each of these setters clears its two siblings, so if the input has more than one
              // of tags 1 to 3, the last one read wins. The constructor check is never tripped
              // from decoding.
              case 1: builder.image(Image.ADAPTER.decode(reader)); break;
              case 2: builder.video(Video.ADAPTER.decode(reader)); break;
              case 3: builder.images(ImageSet.ADAPTER.decode(reader)); break;
              default: {
                // Tags this schema does not define are passed on with their wire encoding into the
                // builder rather than dropped.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.decodeUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public Media redact(Media value) {
          // newBuilder copies the fields into a new builder, so redaction returns a new message
          // and leaves value unchanged.
          Builder builder = value.newBuilder();
          // These fields are assigned directly because the setters would clear the sibling fields.
          // At most one of the three is non-null anyway.
          if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
          if (builder.video != null) builder.video = Video.ADAPTER.redact(builder.video);
          if (builder.images != null) builder.images = ImageSet.ADAPTER.redact(builder.images);
          // Unknown fields have no schema saying what is sensitive, so redaction drops all of
          // them.
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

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
        this(items, UnknownFieldBytes.EMPTY);
      }

      public TestimonialList(java.util.List<Testimonial> items, UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        // A null list or a null element is rejected here. The message keeps an unmodifiable copy,
        // so later changes to a builder's list never reach it.
        this.items = Internal.immutableCopyOf("items", items);
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, because decode and redact change builder.items in
        // place.
        builder.items = Internal.copyOf("items", items);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TestimonialList)) return false;
        TestimonialList o = (TestimonialList) other;
        return unknownFields().equals(o.unknownFields())
            && items.equals(o.items);
      }

      @Override
      public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
          hashCode = LogMessageBuilder.hashSeed(this, 37) + items.hashCode();
          this.hashCode = hashCode;
        }
        return hashCode;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text, just as null single fields are.
        if (!items.isEmpty()) builder.append(", items=").append(items);
        return LogMessageBuilder.finishToString(builder, 0, 2, "TestimonialList{", '}');
      }

      public static final class Builder extends Message.Builder<TestimonialList, Builder> {
        public java.util.List<Testimonial> items;

        public Builder() {
          items = Internal.newMutableList();
        }

        public Builder items(java.util.List<Testimonial> items) {
          // Only the elements are checked. The list itself is kept by reference until build()
          // copies it, so changes the caller makes to it before build() end up in the message.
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

        @Override
        public int encodedSize(TestimonialList value) {
          // An empty list adds zero bytes. Each testimonial is written as its own tag 1 entry.
          return Testimonial.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TestimonialList value) throws IOException {
          Testimonial.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public TestimonialList decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // Repeated entries are appended in wire order. An absent field leaves the list
              // empty, never null.
              case 1: builder.items.add(Testimonial.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.decodeUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public TestimonialList redact(TestimonialList value) {
          Builder builder = value.newBuilder();
          // Elements are redacted in the builder's copy of the list, not in value.items.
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
       * All four fields are optional and may be null. Encode, size, hash and toString skip or zero
       * the null ones.
       */
      public Testimonial(Image profilePicture, Text testimonial, Text givenBy, Text designation) {
        this(profilePicture, testimonial, givenBy, designation, UnknownFieldBytes.EMPTY);
      }

      public Testimonial(Image profilePicture, Text testimonial, Text givenBy, Text designation,
          UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        // No field is required, so a testimonial with every field null is valid and encodes to
        // only its unknown fields.
        this.profilePicture = profilePicture;
        this.testimonial = testimonial;
        this.givenBy = givenBy;
        this.designation = designation;
      }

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

        @Override
        public Testimonial build() {
          // Unknown fields gathered while decoding are carried into the new message, so encode can
          // write them back.
          return new Testimonial(profilePicture, testimonial, givenBy, designation,
              super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_Testimonial extends ProtoAdapter<Testimonial> {
        public ProtoAdapter_Testimonial() {
          super(FieldEncoding.LENGTH_DELIMITED, Testimonial.class);
        }

        @Override
        public int encodedSize(Testimonial value) {
          return (value.profilePicture != null ? Image.ADAPTER.encodedSizeWithTag(1, value.profilePicture) : 0)
              + (value.testimonial != null ? Text.ADAPTER.encodedSizeWithTag(2, value.testimonial) : 0)
              + (value.givenBy != null ? Text.ADAPTER.encodedSizeWithTag(3, value.givenBy) : 0)
              + (value.designation != null ? Text.ADAPTER.encodedSizeWithTag(4, value.designation) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Testimonial value) throws IOException {
          if (value.profilePicture != null) Image.ADAPTER.encodeWithTag(writer, 1, value.profilePicture);
          if (value.testimonial != null) Text.ADAPTER.encodeWithTag(writer, 2, value.testimonial);
          if (value.givenBy != null) Text.ADAPTER.encodeWithTag(writer, 3, value.givenBy);
          if (value.designation != null) Text.ADAPTER.encodeWithTag(writer, 4, value.designation);
          writer.writeBytes(value.unknownFields());
        }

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
                LogMessageBuilder.decodeUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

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
  }
}
