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
     * Type is the nested List message, not java.util.List.
     */
    @WireField(
        tag = 8,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER"
    )
    public final List list;

    public static final class ImageWithTextList extends Message<ImageWithTextList, ImageWithTextList.Builder> {
      public static final long serialVersionUID = 0L;

      public static final ProtoAdapter<ImageWithTextList> ADAPTER = new ProtoAdapter_ImageWithTextList();

      /**
       * Only for reading; an unset textOnly stays null on the message.
       */
      public static final Boolean DEFAULT_TEXTONLY = false;

      public static final Boolean DEFAULT_USECAROUSEL = false;

      /**
       * Only for reading; a null align is left off the wire, not sent as LEFT.
       */
      public static final Align DEFAULT_ALIGN = Align.LEFT;

      /**
       * java.util.List is written out in full because List in this scope is the nested
       * ConfigurableWidget type.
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

      @WireField(
          tag = 4,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList$Align#ADAPTER"
      )
      public final Align align;

      @WireField(
          tag = 100,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList$Layout#ADAPTER"
      )
      public final Layout layout;

      public ImageWithTextList(java.util.List<ImageWithText> list, Boolean textOnly, Boolean useCarousel, Align align,
          Layout layout) {
        this(list, textOnly, useCarousel, align, layout, UnknownFieldBytes.EMPTY);
      }

      public ImageWithTextList(java.util.List<ImageWithText> list, Boolean textOnly, Boolean useCarousel, Align align,
          Layout layout, UnknownFieldBytes unknownFields) {
        super(ADAPTER, unknownFields);
        // Immutable copy: later changes to the list passed in, or to a builder's list, do not
        // reach this message.
        this.items = Internal.immutableCopyOf("items", list);
        this.textOnly = textOnly;
        this.useCarousel = useCarousel;
        this.align = align;
        this.layout = layout;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so edits through the builder leave this message unchanged.
        builder.items = Internal.copyOf("items", items);
        builder.textOnly = textOnly;
        builder.useCarousel = useCarousel;
        builder.align = align;
        builder.layout = layout;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageWithTextList)) return false;
        ImageWithTextList o = (ImageWithTextList) other;
        // Unknown fields count, so two lists with equal known fields but different unknown bytes
        // are not equal.
        return unknownFields().equals(o.unknownFields())
            && items.equals(o.items)
            && Internal.equals(textOnly, o.textOnly)
            && Internal.equals(useCarousel, o.useCarousel)
            && Internal.equals(align, o.align)
            && Internal.equals(layout, o.layout);
      }

      @Override
      public int hashCode() {
        // Caches the hash; 0 means not yet computed, so a hash that really is 0 is recomputed on
        // every call.
        int result = this.hashCode;
        if (result == 0) {
          result = LogMessageBuilder.startHash(this, 37);
          // Each field adds to the running total, which is then multiplied by 37; a null field
          // adds 0.
          result = (items.hashCode() + result) * 37;
          result = (result + (textOnly != null ? textOnly.hashCode() : 0)) * 37;
          result = (result + (useCarousel != null ? useCarousel.hashCode() : 0)) * 37;
          result = (result + (align != null ? align.hashCode() : 0)) * 37;
          result = result + (layout != null ? layout.hashCode() : 0);
          this.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " and an empty items list is left out.
        if (!items.isEmpty()) builder.append(", items=").append(items);
        if (textOnly != null) builder.append(", textOnly=").append(textOnly);
        if (useCarousel != null) builder.append(", useCarousel=").append(useCarousel);
        if (align != null) builder.append(", align=").append(align);
        if (layout != null) builder.append(", layout=").append(layout);
        return LogMessageBuilder.finishToString(builder, 0, 2, "ImageWithTextList{", '}');
      }

      private static final class ProtoAdapter_ImageWithTextList extends ProtoAdapter<ImageWithTextList> {
        public ProtoAdapter_ImageWithTextList() {
          super(FieldEncoding.LENGTH_DELIMITED, ImageWithTextList.class);
        }

        @Override
        public int encodedSize(ImageWithTextList value) {
          // Must add up the same parts that encode writes, or the length prefix of an enclosing
          // message will be wrong.
          return ImageWithText.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
              + (value.textOnly != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.textOnly) : 0)
              + (value.useCarousel != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.useCarousel) : 0)
              + (value.align != null ? Align.ADAPTER.encodedSizeWithTag(4, value.align) : 0)
              + (value.layout != null ? Layout.ADAPTER.encodedSizeWithTag(100, value.layout) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageWithTextList value) throws IOException {
          // Writes items, then tags 2, 3, 4 and 100, with unknown bytes last; a null field is left
          // off the wire.
          ImageWithText.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
          if (value.textOnly != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.textOnly);
          if (value.useCarousel != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.useCarousel);
          if (value.align != null) Align.ADAPTER.encodeWithTag(writer, 4, value.align);
          if (value.layout != null) Layout.ADAPTER.encodeWithTag(writer, 100, value.layout);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public ImageWithTextList decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          // Reads until nextTag returns -1 at the end of this message's bytes; endMessage must get
          // the token from beginMessage.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // Each tag-1 record adds one element, so items keep their wire order.
              case 1: builder.items.add(ImageWithText.ADAPTER.decode(reader)); break;
              case 2: builder.textOnly(ProtoAdapter.BOOL.decode(reader)); break;
              case 3: builder.useCarousel(ProtoAdapter.BOOL.decode(reader)); break;
              // An align number with no Align constant, e.g. 7, does not fail decoding; it is kept
              // as an unknown varint under tag 4, so re-encoding writes it back.
              case 4: {
                try {
                  builder.align(Align.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 100: builder.layout(Layout.ADAPTER.decode(reader)); break;
              // Every other tag goes to readUnknownField with the builder and its peeked wire
              // encoding.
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
        public ImageWithTextList redact(ImageWithTextList value) {
          // Items and layout are redacted in place and unknown fields dropped; textOnly,
          // useCarousel and align stay as they are.
          Builder builder = value.newBuilder();
          Internal.redactElements(builder.items, ImageWithText.ADAPTER);
          if (builder.layout != null) builder.layout = Layout.ADAPTER.redact(builder.layout);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Numbers start at 1, so no constant stands for 0.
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
         * Returns null for any number other than 1 to 3.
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

      public static final class Layout extends Message<Layout, Layout.Builder> {
        public static final long serialVersionUID = 0L;

        public static final ProtoAdapter<Layout> ADAPTER = new ProtoAdapter_Layout();

        /**
         * Only for reading; a null type is left off the wire.
         */
        public static final Type DEFAULT_TYPE = Type.ROWS;

        @WireField(
            tag = 50,
            adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$ImageWithTextList$Layout$Type#ADAPTER"
        )
        public final Type type;

        public Layout(Type type) {
          this(type, UnknownFieldBytes.EMPTY);
        }

        public Layout(Type type, UnknownFieldBytes unknownFields) {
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

        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof Layout)) return false;
          Layout o = (Layout) other;
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(type, o.type);
        }

        @Override
        public int hashCode() {
          int result = this.hashCode;
          if (result == 0) {
            result = LogMessageBuilder.startHash(this, 37);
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

          @Override
          public Layout decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // As with align, a type number other than 100 or 101 is kept as an unknown varint
                // under tag 50 instead of failing.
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

          @Override
          public Layout redact(Layout value) {
            // Layout has no field to redact, so only its unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
          }
        }

        /**
         * Wire numbers are 100 and 101, not 0 and 1.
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
           * Returns null for any number other than 100 or 101.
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

      public static final class Builder extends Message.Builder<ImageWithTextList, Builder> {
        public java.util.List<ImageWithText> items = Internal.newMutableList();

        public Boolean textOnly;

        public Boolean useCarousel;

        public Align align;

        public Layout layout;

        public Builder items(java.util.List<ImageWithText> items) {
          // Rejects null elements, but keeps the caller's list itself; changes to it show up until
          // build copies it.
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

        @Override
        public ImageWithTextList build() {
          // Null fields stay null; the DEFAULT_ constants are not filled in here.
          return new ImageWithTextList(items, textOnly, useCarousel, align, layout, super.buildUnknownFields());
        }
      }
    }
  }
}
