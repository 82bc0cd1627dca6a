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
 * Protobuf message for an element. Its text field uses tag 2.
 */
public final class Element extends Message<Element, Element.Builder> {
    public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();
    @WireField(adapter = "com.zoho.eventz.proto.community.Element$Text#ADAPTER", tag = 2)
    public final Text text;

    /**
     * Widget whose configuration is carried in a list (tag 8) and a button (tag 9). Both fields
     * may be null.
     */
    public static final class ConfigurableWidget extends Message<ConfigurableWidget, ConfigurableWidget.Builder> {
        public static final ProtoAdapter<ConfigurableWidget> ADAPTER = new ProtoAdapter_ConfigurableWidget();
        /**
         * Element property to configure the list items.
         **/
        @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List#ADAPTER", tag = 8)
        public final List list;
        /**
         * Element property to configure the button.
         **/
        @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button#ADAPTER", tag = 9)
        public final Button button;

        /**
         * Holds at most one of two button kinds. Leaving both null is allowed. Setting both is
         * rejected by the constructor.
         */
        public static final class Button extends Message<Button, Button.Builder> {
            public static final long serialVersionUID = 0L;
            public static final ProtoAdapter<Button> ADAPTER = new ProtoAdapter_Button();
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button$BuyTicketButton#ADAPTER", tag = 1)
            public final BuyTicketButton buyTicketBtn;
            /**
             * Element property to configure the custom button.
             **/
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$Button$CustomButton#ADAPTER", tag = 2)
            public final CustomButton customButton;

            public Button(BuyTicketButton buyTicketBtn, CustomButton customButton) {
                this(buyTicketBtn, customButton, UnknownFieldBytes.EMPTY);
            }

            public Button(BuyTicketButton buyTicketBtn, CustomButton customButton,
                    UnknownFieldBytes unknownFields) {
                super(ADAPTER, unknownFields);
                // This check applies to every path that builds a Button, including direct
                // construction. Passing both a buyTicketBtn and a customButton throws
                // IllegalArgumentException. Passing neither is accepted.
                if (Internal.countNonNull(buyTicketBtn, customButton) > 1) {
                    throw new IllegalArgumentException("at most one of buyTicketBtn, customButton may be non-null");
                }
                this.buyTicketBtn = buyTicketBtn;
                this.customButton = customButton;
            }

            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.buyTicketBtn = buyTicketBtn;
                builder.customButton = customButton;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof Button)) return false;
                Button o = (Button) other;
                return unknownFields().equals(o.unknownFields())
                        && Internal.equals(buyTicketBtn, o.buyTicketBtn)
                        && Internal.equals(customButton, o.customButton);
            }

            @Override
            public int hashCode() {
                // The hash is cached in the inherited hashCode field, and 0 means "not computed
                // yet". A message whose hash really is 0 is recomputed on every call, which still
                // gives the same answer because the fields are final. With both fields null the
                // result is hashSeed * 37 + 0.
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

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (buyTicketBtn != null) builder.append(", buyTicketBtn=").append(buyTicketBtn);
                if (customButton != null) builder.append(", customButton=").append(customButton);
                return LogMessageBuilder.finishToString(builder, 0, 2, "Button{", '}');
            }

            private static final class ProtoAdapter_Button extends ProtoAdapter<Button> {
                public ProtoAdapter_Button() {
                    // Button is an embedded message, so on the wire it is written as a
                    // length-prefixed byte block under its parent's tag.
                    super(FieldEncoding.LENGTH_DELIMITED, Button.class);
                }

                @Override
                public int encodedSize(Button value) {
                    // This must add up exactly what encode writes: each present field with its key
                    // and length, plus the unknown-field bytes. If the two drift apart, the length
                    // prefix written for this message no longer matches its body.
                    return (value.buyTicketBtn != null ? BuyTicketButton.ADAPTER.encodedSizeWithTag(1, value.buyTicketBtn) : 0)
                        + (value.customButton != null ? CustomButton.ADAPTER.encodedSizeWithTag(2, value.customButton) : 0)
                        + value.unknownFields().size();
                }

                @Override
                public void encode(ProtoWriter writer, Button value) throws IOException {
                    // Known fields are written in tag order, and any unknown bytes the message
                    // carries follow them.
                    if (value.buyTicketBtn != null) BuyTicketButton.ADAPTER.encodeWithTag(writer, 1, value.buyTicketBtn);
                    if (value.customButton != null) CustomButton.ADAPTER.encodeWithTag(writer, 2, value.customButton);
                    writer.writeBytes(value.unknownFields());
                }

                @Override
                public Button decode(ProtoReader reader) throws IOException {
                    Builder builder = new Builder();
                    long startPos = reader.beginMessage();
                    // nextTag returns -1 once the end of this message's bytes is reached.
                    for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                        switch (tag) {
                            // These go through the builder setters, and each setter clears the
                            // other field. If the input has both tag 1 and tag 2, the later one
                            // wins and build() does not throw.
                            case 1: builder.buyTicketBtn(BuyTicketButton.ADAPTER.decode(reader)); break;
                            case 2: builder.customButton(CustomButton.ADAPTER.decode(reader)); break;
                            // Any other tag is passed with the builder to readUnknownField. encode
                            // later writes back whatever unknown bytes the message holds.
                            default: {
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                            } break;
                        }
                    }
                    // Must pair with the beginMessage call above using the same startPos, so the
                    // reader leaves this nested message's scope.
                    reader.endMessage(startPos);
                    return builder.build();
                }

                @Override
                public Button redact(Button value) {
                    // Nested messages are redacted recursively. Unknown fields are dropped because
                    // their contents cannot be inspected here.
                    Builder builder = value.newBuilder();
                    if (builder.buyTicketBtn != null) builder.buyTicketBtn = BuyTicketButton.ADAPTER.redact(builder.buyTicketBtn);
                    if (builder.customButton != null) builder.customButton = CustomButton.ADAPTER.redact(builder.customButton);
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }

            /**
             * Has no fields of its own. Its presence under tag 1 of Button is what selects the
             * buy-ticket kind. Everything it decodes is kept as unknown fields.
             */
            public static final class BuyTicketButton extends Message<BuyTicketButton, BuyTicketButton.Builder> {
                public static final long serialVersionUID = 0L;
                public static final ProtoAdapter<BuyTicketButton> ADAPTER = new ProtoAdapter_BuyTicketButton();

                public BuyTicketButton() {
                    this(UnknownFieldBytes.EMPTY);
                }

                public BuyTicketButton(UnknownFieldBytes unknownFields) {
                    super(ADAPTER, unknownFields);
                }

                @Override
                public Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

                @Override
                public boolean equals(Object other) {
                    return other instanceof BuyTicketButton;
                }

                @Override
                public int hashCode() {
                    return unknownFields().hashCode();
                }

                @Override
                public String toString() {
                    return new StringBuilder().replace(0, 2, "BuyTicketButton{").append('}').toString();
                }

                private static final class ProtoAdapter_BuyTicketButton extends ProtoAdapter<BuyTicketButton> {
                    public ProtoAdapter_BuyTicketButton() {
                        super(FieldEncoding.LENGTH_DELIMITED, BuyTicketButton.class);
                    }

                    @Override
                    public int encodedSize(BuyTicketButton value) {
                        // With no unknown bytes this is 0. Wrapped by Button under tag 1 it still
                        // costs 2 bytes: key (1 << 3) | 2 = 10 and a length varint of 0. So the
                        // choice is preserved on the wire.
                        return value.unknownFields().size();
                    }

                    @Override
                    public void encode(ProtoWriter writer, BuyTicketButton value) throws IOException {
                        writer.writeBytes(value.unknownFields());
                    }

                    @Override
                    public BuyTicketButton decode(ProtoReader reader) throws IOException {
                        Builder builder = new Builder();
                        long startPos = reader.beginMessage();
                        // No tags are known here, so every field read goes to readUnknownField.
                        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                        }
                        reader.endMessage(startPos);
                        return builder.build();
                    }

                    @Override
                    public BuyTicketButton redact(BuyTicketButton value) {
                        // With no known fields, redacting leaves an empty instance.
                        Builder builder = value.newBuilder();
                        builder.clearUnknownFields();
                        return builder.build();
                    }
                }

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
             * Custom button content. The tags are 1, 2 and 10, not consecutive. Each tag number is
             * fixed by the wire format, and renumbering one breaks compatibility with data already
             * encoded.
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

                public CustomButton(LocalizedString text, LocalizedString tooltip,
                        LinkProperties linkProperties) {
                    this(text, tooltip, linkProperties, UnknownFieldBytes.EMPTY);
                }

                /**
                 * No field is required. Any of text, tooltip and linkProperties may be null, and a
                 * null field is left out when encoding.
                 */
                public CustomButton(LocalizedString text, LocalizedString tooltip,
                        LinkProperties linkProperties, UnknownFieldBytes unknownFields) {
                    super(ADAPTER, unknownFields);
                    this.text = text;
                    this.tooltip = tooltip;
                    this.linkProperties = linkProperties;
                }

                @Override
                public Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.text = text;
                    builder.tooltip = tooltip;
                    builder.linkProperties = linkProperties;
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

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

                @Override
                public String toString() {
                    StringBuilder builder = new StringBuilder();
                    if (text != null) builder.append(", text=").append(text);
                    if (tooltip != null) builder.append(", tooltip=").append(tooltip);
                    if (linkProperties != null) builder.append(", linkProperties=").append(linkProperties);
                    return LogMessageBuilder.finishToString(builder, 0, 2, "CustomButton{", '}');
                }

                private static final class ProtoAdapter_CustomButton extends ProtoAdapter<CustomButton> {
                    public ProtoAdapter_CustomButton() {
                        super(FieldEncoding.LENGTH_DELIMITED, CustomButton.class);
                    }

                    @Override
                    public int encodedSize(CustomButton value) {
                        // Tag 10 still fits in a one-byte key: (10 << 3) | 2 = 82, which is below
                        // 128.
                        return (value.text != null ? LocalizedString.ADAPTER.encodedSizeWithTag(1, value.text) : 0)
                            + (value.tooltip != null ? LocalizedString.ADAPTER.encodedSizeWithTag(2, value.tooltip) : 0)
                            + (value.linkProperties != null ? LinkProperties.ADAPTER.encodedSizeWithTag(10, value.linkProperties) : 0)
                            + value.unknownFields().size();
                    }

                    @Override
                    public void encode(ProtoWriter writer, CustomButton value) throws IOException {
                        if (value.text != null) LocalizedString.ADAPTER.encodeWithTag(writer, 1, value.text);
                        if (value.tooltip != null) LocalizedString.ADAPTER.encodeWithTag(writer, 2, value.tooltip);
                        if (value.linkProperties != null) LinkProperties.ADAPTER.encodeWithTag(writer, 10, value.linkProperties);
                        writer.writeBytes(value.unknownFields());
                    }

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
                 * Has no cross-field rules, unlike the Button builder. Each setter just stores its
                 * value.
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
             * The fields are public, so they can be assigned directly, which bypasses the clearing
             * done by the setters below.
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

                @Override
                public Button build() {
                    // If both public fields were assigned directly, this throws through the Button
                    // constructor's check.
                    return new Button(buyTicketBtn, customButton, super.buildUnknownFields());
                }
            }
        }

        /**
         * This class name hides java.util.List inside the class. That is why the collection type
         * is always written as java.util.List.
         */
        public static final class List extends Message<List, List.Builder> {
            public enum BulletPosition implements WireEnum {
                INSIDE(1),
                OUTSIDE(2);

                public static final ProtoAdapter<BulletPosition> ADAPTER = ProtoAdapter.newEnumAdapter(BulletPosition.class);
                public final int value;

                BulletPosition(int value) {
                    this.value = value;
                }

                /**
                 * Returns null for any number other than 1 or 2, including 0, because the enum has
                 * no zero value. Callers of fromValue have to handle null.
                 */
                public static BulletPosition fromValue(int value) {
                    switch (value) {
                        case 1: return INSIDE;
                        case 2: return OUTSIDE;
                    }
                    return null;
                }

                @Override
                public int getValue() { return value; }
            }

            public static final long serialVersionUID = 0L;
            public static final ProtoAdapter<List> ADAPTER = new ProtoAdapter_List();
            /**
             * These defaults are not applied by the constructor. A null style or bulletPosition
             * field means the value was absent, and these constants describe what absent stands
             * for.
             */
            public static final ListStyle DEFAULT_STYLE = ListStyle.DECIMAL;
            public static final BulletPosition DEFAULT_BULLETPOSITION = BulletPosition.INSIDE;
            /**
             * Element property to configure list items.
             **/
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$ListItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
            public final java.util.List<ListItem> listItems;
            /**
             * Element property to specify how the list items should look like.
             **/
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$ListStyle#ADAPTER", tag = 2)
            public final ListStyle style;
            /**
             * Defines the position of the bullet while using a list.<br>
             * Allowed values: inside (default), outside
             **/
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$BulletPosition#ADAPTER", tag = 3)
            public final BulletPosition bulletPosition;
            /**
             * Element property to configure the layout of the list.
             **/
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$ConfigurableWidget$List$Layout#ADAPTER", tag = 100)
            public final Layout layout;

            /**
             * Field tags are 1, 2, 3 and 100. Tag 100 needs a two-byte key: (100 << 3) | 2 = 802,
             * which is above 127.
             */
            public List(java.util.List<ListItem> listItems, ListStyle style,
                    BulletPosition bulletPosition, Layout layout) {
                this(listItems, style, bulletPosition, layout, UnknownFieldBytes.EMPTY);
            }

            public List(java.util.List<ListItem> listItems, ListStyle style,
                    BulletPosition bulletPosition, Layout layout, UnknownFieldBytes unknownFields) {
                super(ADAPTER, unknownFields);
                // equals, hashCode and toString use listItems with no null check, so this field is
                // relied on to be non-null after construction.
                this.listItems = Internal.immutableCopyOf("listItems", listItems);
                this.style = style;
                this.bulletPosition = bulletPosition;
                this.layout = layout;
            }

            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                // The builder receives copyOf of the items rather than the message's own field.
                builder.listItems = Internal.copyOf("listItems", listItems);
                builder.style = style;
                builder.bulletPosition = bulletPosition;
                builder.layout = layout;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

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

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    int a = LogMessageBuilder.hashSeed(this, 37);
                    // Unlike the other fields, listItems is hashed without a null branch. An empty
                    // java.util.List hashes to 1 under the List contract. So with no items and all
                    // other fields null, the result is (hashSeed + 1) * 37 * 37 * 37 = (hashSeed +
                    // 1) * 50653, wrapping on int overflow.
                    a = (listItems.hashCode() + a) * 37;
                    a = (a + (style != null ? style.hashCode() : 0)) * 37;
                    a = (a + (bulletPosition != null ? bulletPosition.hashCode() : 0)) * 37;
                    a = a + (layout != null ? layout.hashCode() : 0);
                    result = a;
                    hashCode = result;
                }
                return result;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                // An empty list is left out of the text, the same way null fields are.
                if (!listItems.isEmpty()) builder.append(", listItems=").append(listItems);
                if (style != null) builder.append(", style=").append(style);
                if (bulletPosition != null) builder.append(", bulletPosition=").append(bulletPosition);
                if (layout != null) builder.append(", layout=").append(layout);
                return LogMessageBuilder.finishToString(builder, 0, 2, "List{", '}');
            }

            public static final class Builder extends Message.Builder<List, Builder> {
                /**
                 * Starts as an empty mutable list, so build() has a list to pass even when
                 * listItems was never set.
                 */
                public java.util.List<ListItem> listItems = Internal.newMutableList();
                public ListStyle style;
                public BulletPosition bulletPosition;
                public Layout layout;

                public Builder listItems(java.util.List<ListItem> listItems) {
                    // The elements are checked, and then the caller's list itself is stored
                    // without copying. Changes the caller makes to that list before build() show
                    // up in the built message.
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
                    // The builder's list goes through the constructor's immutableCopyOf, so it is
                    // not stored directly as the message field.
                    return new List(listItems, style, bulletPosition, layout, super.buildUnknownFields());
                }
            }
        }
    }
}
