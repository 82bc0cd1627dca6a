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

/**
 * Wire message whose text field uses tag 2; unknown fields are carried through decode and encode.
 */
public final class Element extends Message<Element, Element.Builder> {
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
  )
  public final Text text;

  public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {
    public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();

    @WireField(
        tag = 8,
        adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER"
    )
    public final List list;

    /**
     * Styled list of items. Field tags are 1 to 3 and 100, and only nested messages are touched by
     * redact.
     */
    public static final class List extends Message<List, List.Builder> {
      public static final ProtoAdapter<List> ADAPTER = new ProtoAdapter_List();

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

      @WireField(
          tag = 3,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$BulletPosition#ADAPTER"
      )
      public final BulletPosition bulletPosition;

      @WireField(
          tag = 100,
          adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$Layout#ADAPTER"
      )
      public final Layout layout;

      /**
       * A nested entry under a ListItem that holds one optional text.
       */
      public static final class SubListItem extends Message<SubListItem, SubListItem.Builder> {
        public static final ProtoAdapter<SubListItem> ADAPTER = new ProtoAdapter_SubListItem();

        public static final long serialVersionUID = 0L;

        @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
        )
        public final Text text;

        public SubListItem(Text text) {
          this(text, UnknownFieldBytes.EMPTY);
        }

        public SubListItem(Text text, UnknownFieldBytes unknownFields) {
          super(ADAPTER, unknownFields);
          this.text = text;
        }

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
          // Unknown fields take part in equality, so two items with the same text but different
          // unknown bytes are not equal.
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(text, o.text);
        }

        @Override
        public int hashCode() {
          // A cached value of 0 means "not yet computed", so a hash that really comes out as 0 is
          // recomputed on every call. The fields are final, which keeps the cached value valid.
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
          // Null fields are left out of the text form entirely.
          if (text != null) builder.append(", text=").append(text);
          return LogMessageBuilder.buildString(builder, 0, 2, "SubListItem{", '}');
        }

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

        private static final class ProtoAdapter_SubListItem extends ProtoAdapter<SubListItem> {
          public ProtoAdapter_SubListItem() {
            super(FieldEncoding.LENGTH_DELIMITED, SubListItem.class);
          }

          /**
           * This must add up exactly what encode writes: the tagged text, skipped when null, plus
           * the raw unknown-field bytes.
           */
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

          @Override
          public SubListItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must stay paired around the tag loop; the token ties the
            // end back to this nested message's length.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // A repeated tag 1 overwrites the text set earlier, so the last occurrence is the
                // one kept.
                case 1: builder.text(Text.ADAPTER.decode(reader)); break;
                default: {
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  // Tags this version does not know are read and kept on the builder, so they
                  // survive a decode and re-encode round trip.
                  LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                }
              }
            }
            reader.endMessage(token);
            return builder.build();
          }

          @Override
          public SubListItem redact(SubListItem value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into text and drops every unknown field.
            if (builder.text != null) builder.text = Text.ADAPTER.redact(builder.text);
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * One list entry: optional text plus zero or more sub-items. subItems is never null.
       */
      public static final class ListItem extends Message<ListItem, ListItem.Builder> {
        public static final ProtoAdapter<ListItem> ADAPTER = new ProtoAdapter_ListItem();

        public static final long serialVersionUID = 0L;

        @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER"
        )
        public final Text text;

        @WireField(
            tag = 2,
            adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$SubListItem#ADAPTER",
            label = WireField.Label.REPEATED
        )
        public final java.util.List<SubListItem> subItems;

        public ListItem(Text text, java.util.List<SubListItem> subItems) {
          this(text, subItems, UnknownFieldBytes.EMPTY);
        }

        public ListItem(Text text, java.util.List<SubListItem> subItems, UnknownFieldBytes unknownFields) {
          super(ADAPTER, unknownFields);
          this.text = text;
          // build() passes the builder's list, and this copy makes it immutable, so later changes
          // to the builder do not reach the message.
          this.subItems = Internal.immutableCopyOf("subItems", subItems);
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.text = text;
          // The builder gets a mutable copy, so adding to it leaves this message unchanged.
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

        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            // Worked example: with a seed of 5, a text hash of 2 and a subItems hash of 1, the
            // result is (5 + 2) * 37 + 1 = 260.
            result = (result + (text != null ? text.hashCode() : 0)) * 37 + subItems.hashCode();
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          if (text != null) builder.append(", text=").append(text);
          // An empty sub-item list is left out, the same as a null text.
          if (!subItems.isEmpty()) builder.append(", subItems=").append(subItems);
          return LogMessageBuilder.buildString(builder, 0, 2, "ListItem{", '}');
        }

        public static final class Builder extends Message.Builder<ListItem, Builder> {
          public Text text;

          public java.util.List<SubListItem> subItems;

          public Builder() {
            // Starts empty, not null, so decode can append directly with add().
            subItems = Internal.newMutableList();
          }

          public Builder text(Text text) {
            this.text = text;
            return this;
          }

          /**
           * Null elements are rejected here. The list itself is held by reference until build()
           * copies it.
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

          @Override
          public int encodedSize(ListItem value) {
            return (value.text != null ? Text.ADAPTER.encodedSizeWithTag(1, value.text) : 0)
                + SubListItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.subItems)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, ListItem value) throws IOException {
            if (value.text != null) Text.ADAPTER.encodeWithTag(writer, 1, value.text);
            SubListItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.subItems);
            writer.writeBytes(value.unknownFields());
          }

          @Override
          public ListItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                case 1: builder.text(Text.ADAPTER.decode(reader)); break;
                // Each tag 2 occurrence appends one element, so the wire order of sub-items is
                // preserved.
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

          @Override
          public ListItem redact(ListItem value) {
            Builder builder = value.newBuilder();
            if (builder.text != null) builder.text = Text.ADAPTER.redact(builder.text);
            // Sub-items are redacted one by one in place in the builder's copied list; the
            // message's own list is not touched.
            Internal.redactElements(builder.subItems, SubListItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * Holds only the arrangement type under tag 50.
       */
      public static final class Layout extends Message<Layout, Layout.Builder> {
        public static final ProtoAdapter<Layout> ADAPTER = new ProtoAdapter_Layout();

        public static final long serialVersionUID = 0L;

        /**
         * This default is never applied by decode or build. An absent type stays null and is left
         * out when encoding.
         */
        public static final Type DEFAULT_TYPE = Type.ROWS;

        @WireField(
            tag = 50,
            adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$Layout$Type#ADAPTER"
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
          return LogMessageBuilder.buildString(builder, 0, 2, "Layout{", '}');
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

        public enum Type implements WireEnum {
          ROWS(100),

          COLUMNS(101);

          public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

          public final int value;

          Type(int value) {
            this.value = value;
          }

          /**
           * Return the constant for {@code value} or null.
           */
          public static Type fromValue(int value) {
            // Returns null for any number other than 100 or 101. Decode catches the adapter's
            // exception instead of using this.
            switch (value) {
              case 100: return ROWS;
              case 101: return COLUMNS;
              default: return null;
            }
          }

          @Override
          public int getValue() {
            return value;
          }
        }

        private static final class ProtoAdapter_Layout extends ProtoAdapter<Layout> {
          public ProtoAdapter_Layout() {
            super(FieldEncoding.LENGTH_DELIMITED, Layout.class);
          }

          @Override
          public int encodedSize(Layout value) {
            // Tag 50 also needs a two-byte key, because (50 << 3) | 0 = 400.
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
                // An unrecognized type number is not dropped: it is kept as an unknown varint
                // under tag 50, so encoding this Layout again writes the same number back out.
                // Only values 100 and 101 become a Type.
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

          @Override
          public Layout redact(Layout value) {
            Builder builder = value.newBuilder();
            // Type is an enum, so it is kept as is; clearing unknown fields also drops any
            // unrecognized type numbers saved during decode.
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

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

        public static final ProtoAdapter<ListStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ListStyle.class);

        public final int value;

        ListStyle(int value) {
          this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static ListStyle fromValue(int value) {
          // Only 1..15 map to a style. Any other number, including 0, returns null.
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

        @Override
        public int getValue() {
          return value;
        }
      }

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
          // Only 1 and 2 map to a position; every other number returns null.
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

      public static final class Builder extends Message.Builder<List, Builder> {
        public java.util.List<ListItem> listItems;

        public ListStyle style;

        public BulletPosition bulletPosition;

        public Layout layout;

        public Builder() {
          // Starts empty so decode can append items with add() without a null check.
          listItems = Internal.newMutableList();
        }

        /**
         * Null elements are rejected at once. The caller's list is stored as given until build().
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

        @Override
        public List build() {
          return new List(listItems, style, bulletPosition, layout, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_List extends ProtoAdapter<List> {
        public ProtoAdapter_List() {
          super(FieldEncoding.LENGTH_DELIMITED, List.class);
        }

        @Override
        public int encodedSize(List value) {
          // Tag 100 costs a two-byte key: (100 << 3) | 2 = 802, which is above 127. Tags 1 to 3
          // fit in one byte. An empty listItems list adds 0 here and writes nothing in encode.
          return ListItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.listItems)
              + (value.style != null ? ListStyle.ADAPTER.encodedSizeWithTag(2, value.style) : 0)
              + (value.bulletPosition != null ? BulletPosition.ADAPTER.encodedSizeWithTag(3, value.bulletPosition) : 0)
              + (value.layout != null ? Layout.ADAPTER.encodedSizeWithTag(100, value.layout) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, List value) throws IOException {
          // Known fields are written in tag order, and the preserved unknown bytes always come
          // last.
          ListItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.listItems);
          if (value.style != null) ListStyle.ADAPTER.encodeWithTag(writer, 2, value.style);
          if (value.bulletPosition != null) BulletPosition.ADAPTER.encodeWithTag(writer, 3, value.bulletPosition);
          if (value.layout != null) Layout.ADAPTER.encodeWithTag(writer, 100, value.layout);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public List decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.listItems.add(ListItem.ADAPTER.decode(reader)); break;
              // The style tag keeps unknown numbers the same way as Layout.type does: a number
              // outside 1..15 stays as an unknown varint under tag 2 and is written back by
              // encode.
              case 2: {
                try {
                  builder.style(ListStyle.ADAPTER.decode(reader));
                } catch (EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              // A bulletPosition number other than 1 or 2 is stored as an unknown varint under tag
              // 3 rather than failing the whole decode.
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

        @Override
        public List redact(List value) {
          Builder builder = value.newBuilder();
          // style and bulletPosition are enums and survive redaction; only nested messages are
          // redacted and unknown fields cleared.
          Internal.redactElements(builder.listItems, ListItem.ADAPTER);
          if (builder.layout != null) builder.layout = Layout.ADAPTER.redact(builder.layout);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

  }
}
