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

import unnamed.LogMessageBuilder;
import unnamed.UnknownFieldBytes;

public final class Element extends Message<Element, Element.Builder> {
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {
    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

    /**
     * The tag numbers, not the field names or declaration order, identify each field on the wire.
     * Changing a tag breaks compatibility with existing data.
     */
    @WireField(
        tag = 8,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER"
    )
    public final List list;

    @WireField(
        tag = 5,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Gallery#ADAPTER"
    )
    public final Gallery gallery;

    @WireField(
        tag = 7,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Webinar#ADAPTER"
    )
    public final Webinar webinar;

    public static final class Gallery extends Message<Gallery, Gallery.Builder> {
      public static final ProtoAdapter<Gallery> ADAPTER = new ProtoAdapter_Gallery();

      /**
       * A fixed value of 0, so serialized forms stay readable after the class is changed.
       */
      public static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Album#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<Album> album;

      public Gallery(java.util.List<Album> album) {
        this(album, UnknownFieldBytes.EMPTY);
      }

      public Gallery(java.util.List<Album> album, UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps its own immutable copy, so changes to the caller's list after
        // construction do not reach it.
        this.album = Internal.immutableCopyOf("album", album);
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Gallery)) return false;
        Gallery o = (Gallery) other;
        return unknownFields().equals(o.unknownFields())
            && album.equals(o.album);
      }

      @Override
      public int hashCode() {
        // A cached value of 0 means "not computed yet". A message whose hash really is 0 is
        // recomputed on every call, which gives the same result.
        int result = super.hashCode;
        if (result != 0) return result;
        // An empty album list still adds album.hashCode(), which is 1 for an empty java.util.List.
        result = LogMessageBuilder.hashUnknownFields(this, 37) + album.hashCode();
        super.hashCode = result;
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!album.isEmpty()) builder.append(", album=").append(album);
        return LogMessageBuilder.finishMessage(builder, 0, 2, "Gallery{", '}');
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so editing it does not touch this message's immutable
        // list.
        builder.album = Internal.copyOf("album", album);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      public static final class Builder extends Message.Builder<Gallery, Builder> {
        public java.util.List<Album> album;

        public Builder() {
          // The builder starts with an empty mutable list so that decode() can add() albums
          // straight into it.
          album = Internal.newMutableList();
        }

        /**
         * The list given here is kept as it is, not copied. Later adds from decode() or from the
         * caller go into that same list until build() copies it.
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
          // LENGTH_DELIMITED: when nested, a Gallery is written as a tag, then a byte length, then
          // its fields.
          super(FieldEncoding.LENGTH_DELIMITED, Gallery.class);
        }

        @Override
        public int encodedSize(Gallery value) {
          // Each album is counted with its own tag and length prefix. An empty list adds 0, and
          // nothing is written for tag 1.
          return Album.ADAPTER.asRepeated().encodedSizeWithTag(1, value.album)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Gallery value) throws IOException {
          // Unknown fields are written last, after the known fields, in the order they were read.
          Album.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.album);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Gallery decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          // nextTag() returns -1 at the end of the bounds opened by beginMessage(), so the loop
          // reads only this message's fields and not the enclosing one.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                // Each tag-1 record appends one album, so the albums keep their order on the wire.
                builder.album.add(Album.ADAPTER.decode(reader));
                break;
              }
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
              }
            }
          }
          // The token from beginMessage() must be handed back here; ending with another token, or
          // skipping this call, leaves the reader at the wrong nesting level.
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public Gallery redact(Gallery value) {
          Builder builder = value.newBuilder();
          // Each album is redacted through its own adapter, then unknown fields are dropped,
          // because their meaning and sensitivity are not known.
          Internal.redactElements(builder.album, Album.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    public static final class Album extends Message<Album, Album.Builder> {
      public static final ProtoAdapter<Album> ADAPTER = new ProtoAdapter_Album();

      /**
       * build() does not apply this default, so albumId stays null when it is unset and is then
       * not encoded.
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
        this(albumId, name, description, UnknownFieldBytes.EMPTY);
      }

      public Album(String albumId, LocalizedString name, LocalizedString description,
          UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        this.albumId = albumId;
        this.name = name;
        this.description = description;
      }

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

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result != 0) return result;
        result = LogMessageBuilder.hashUnknownFields(this, 37);
        // Multiplying by 37 between fields makes the hash depend on field order. Swapping the name
        // and description values generally changes the result even though the same values are
        // present.
        result = (result + (albumId != null ? albumId.hashCode() : 0)) * 37;
        result = (result + (name != null ? name.hashCode() : 0)) * 37;
        result = result + (description != null ? description.hashCode() : 0);
        super.hashCode = result;
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (albumId != null) builder.append(", albumId=").append(albumId);
        if (name != null) builder.append(", name=").append(name);
        if (description != null) builder.append(", description=").append(description);
        return LogMessageBuilder.finishMessage(builder, 0, 2, "Album{", '}');
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.albumId = albumId;
        builder.name = name;
        builder.description = description;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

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

      private static final class ProtoAdapter_Album extends ProtoAdapter<Album> {
        public ProtoAdapter_Album() {
          super(FieldEncoding.LENGTH_DELIMITED, Album.class);
        }

        @Override
        public int encodedSize(Album value) {
          // Null fields are left out here and in encode(). The two methods must skip exactly the
          // same fields, or the length prefix written for this message will not match its bytes.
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

        @Override
        public Album redact(Album value) {
          Builder builder = value.newBuilder();
          // Only fields that are present are redacted. albumId is copied through unchanged.
          if (builder.name != null) builder.name = LocalizedString.ADAPTER.redact(builder.name);
          if (builder.description != null) builder.description = LocalizedString.ADAPTER.redact(builder.description);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    public static final class SortedSpeakerList extends Message<SortedSpeakerList, SortedSpeakerList.Builder> {
      public static final ProtoAdapter<SortedSpeakerList> ADAPTER = new ProtoAdapter_SortedSpeakerList();

      public static final long serialVersionUID = 0L;

      /**
       * build() does not apply this default. It has to be set explicitly.
       */
      public static final SpeakerListType DEFAULT_TYPE = SpeakerListType.SPEAKER_LIST;

      @WireField(
          tag = 1,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$SortedSpeakerList$SpeakerListType#ADAPTER",
          label = WireField.Label.REQUIRED
      )
      public final SpeakerListType type;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REPEATED
      )
      public final java.util.List<String> speakerArray;

      public SortedSpeakerList(SpeakerListType type, java.util.List<String> speakerArray) {
        this(type, speakerArray, UnknownFieldBytes.EMPTY);
      }

      public SortedSpeakerList(SpeakerListType type, java.util.List<String> speakerArray,
          UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.speakerArray = Internal.immutableCopyOf("speakerArray", speakerArray);
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SortedSpeakerList)) return false;
        SortedSpeakerList o = (SortedSpeakerList) other;
        return unknownFields().equals(o.unknownFields())
            && type.equals(o.type)
            && speakerArray.equals(o.speakerArray);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result != 0) return result;
        result = LogMessageBuilder.hashUnknownFields(this, 37);
        result = (result + type.hashCode()) * 37;
        result = result + speakerArray.hashCode();
        super.hashCode = result;
        return result;
      }

      @Override
      public String toString() {
        // type is always printed, even when it is SPEAKER_LIST, because it is required.
        // speakerArray is printed only when it is non-empty.
        StringBuilder builder = LogMessageBuilder.startMessage(", type=");
        builder.append(type);
        if (!speakerArray.isEmpty()) builder.append(", speakerArray=").append(speakerArray);
        return LogMessageBuilder.finishMessage(builder, 0, 2, "SortedSpeakerList{", '}');
      }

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

        public Builder() {
          speakerArray = Internal.newMutableList();
        }

        public Builder type(SpeakerListType type) {
          this.type = type;
          return this;
        }

        public Builder speakerArray(java.util.List<String> speakerArray) {
          Internal.checkElementsNotNull(speakerArray);
          this.speakerArray = speakerArray;
          return this;
        }

        @Override
        public SortedSpeakerList build() {
          // type is REQUIRED, so decoding a SortedSpeakerList with no usable tag-1 value fails
          // here rather than returning a message with a null type.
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

        @Override
        public int encodedSize(SortedSpeakerList value) {
          return SpeakerListType.ADAPTER.encodedSizeWithTag(1, value.type)
              + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.speakerArray)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SortedSpeakerList value) throws IOException {
          SpeakerListType.ADAPTER.encodeWithTag(writer, 1, value.type);
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.speakerArray);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public SortedSpeakerList decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                try {
                  builder.type(SpeakerListType.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number that SpeakerListType does not know is kept as an unknown varint
                  // under tag 1 and is not dropped, so it is written back on re-encode. type stays
                  // unset in that case, so build() below throws unless another tag-1 value with a
                  // known number follows.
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

        @Override
        public SortedSpeakerList redact(SortedSpeakerList value) {
          // type and speakerArray are kept as they are. Only unknown fields are removed.
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * The wire numbers are 1, 2 and 3, with no 0 constant. Renumbering a constant changes what
       * stored or sent data means.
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

        @Override
        public int getValue() {
          return value;
        }

        /**
         * Returns null for any number outside 1 to 3. The adapter treats that as
         * EnumConstantNotFoundException, which decode() above catches.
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

    public static final class Webinar extends Message<Webinar, Webinar.Builder> {
      public static final ProtoAdapter<Webinar> ADAPTER = new ProtoAdapter_Webinar();

      public static final long serialVersionUID = 0L;

      public Webinar() {
        this(UnknownFieldBytes.EMPTY);
      }

      public Webinar(UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
      }

      /**
       * Any two Webinar instances are equal, whatever unknown fields they carry.
       */
      @Override
      public boolean equals(Object other) {
        return other instanceof Webinar;
      }

      @Override
      public int hashCode() {
        // The hash depends only on unknown fields. Webinar has no declared fields to add to it.
        return unknownFields().hashCode();
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.replace(0, 2, "Webinar{");
        builder.append('}');
        return builder.toString();
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
      }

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

        @Override
        public int encodedSize(Webinar value) {
          return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Webinar value) throws IOException {
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Webinar decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            // Webinar declares no fields, so every field read here is stored as an unknown field
            // and written back unchanged by encode().
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public Webinar redact(Webinar value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }
  }
}
