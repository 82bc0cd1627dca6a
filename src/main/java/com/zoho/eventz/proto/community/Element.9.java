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
import unnamed.UnknownFieldBytes;

public final class Element extends Message<Element, Element.Builder> {
  public static final ProtoAdapter<Element> ADAPTER = new ProtoAdapter_Element();
    /**
     * Tag 5 holds the nested Widget, and it is encoded with Widget's own adapter.
     */
    @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget#ADAPTER", tag = 5)
    public final Widget widget;

    public static final class Widget extends Message<Widget, Widget.Builder> {
        /**
         * build() does not apply this default either. An unset layout stays null and is left out
         * of the encoding.
         */
        public static final String DEFAULT_LAYOUT = "";
        public static final long serialVersionUID = 0L;
        public static final ProtoAdapter<Widget> ADAPTER = new ProtoAdapter_Widget();
        /**
         * build() does not apply this default. A Widget built without a type still fails.
         */
        public static final WidgetType DEFAULT_TYPE = WidgetType.EVENT_COUNT_DOWN;

        @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget$WidgetType#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
        public final WidgetType type;
        @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget$WidgetOption#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
        public final List<WidgetOption> options;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
        public final String layout;

        public Widget(WidgetType widgetType, List<WidgetOption> list, String str) {
            this(widgetType, list, str, UnknownFieldBytes.EMPTY);
        }

        public Widget(WidgetType widgetType, List<WidgetOption> list, String str, UnknownFieldBytes unknownFieldBytes) {
            super(ADAPTER, unknownFieldBytes);
            this.type = widgetType;
            // The list is copied into an immutable one, so later changes to the caller's or
            // builder's list do not reach this message.
            this.options = Internal.immutableCopyOf("options", list);
            this.layout = str;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.type = this.type;
            // The builder gets a mutable copy, so editing it never changes this message.
            builder.options = Internal.copyOf("options", this.options);
            builder.layout = this.layout;
            // Unknown fields are carried over, so newBuilder().build() keeps them.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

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
            // Unknown fields take part in equality, so two messages with the same known fields but
            // different unknown bytes are not equal.
            if (unknownFields().equals(widget.unknownFields()) && this.type.equals(widget.type) && this.options.equals(widget.options) && Internal.equals(this.layout, widget.layout)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            // 0 marks "not yet computed". A message whose hash really comes out as 0 is recomputed
            // on every call, which gives the same result.
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            // Fields are folded in with multiplier 37. For example, if the first two terms sum to
            // 1, an empty options list (hash 1) and a null layout give (1*37 + 1)*37 = 1406.
            int result = (((LogMessageBuilder.hash(this, 37) + this.type.hashCode()) * 37) + this.options.hashCode()) * 37;
            String str = this.layout;
            int hashCode = result + (str != null ? str.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }

        @Override
        public String toString() {
            StringBuilder sb = LogMessageBuilder.startBuilder(", type=");
            sb.append(this.type);
            // An empty options list is left out of the text. type is always printed.
            if (!this.options.isEmpty()) {
                sb.append(", options=");
                sb.append(this.options);
            }
            if (this.layout != null) {
                sb.append(", layout=");
                sb.append(this.layout);
            }
            return LogMessageBuilder.finishBuilder(sb, 0, 2, "Widget{", '}');
        }

        private static final class ProtoAdapter_Widget extends ProtoAdapter<Widget> {
            public ProtoAdapter_Widget() {
                super(FieldEncoding.LENGTH_DELIMITED, Widget.class);
            }

            @Override
            public int encodedSize(Widget widget) {
                // This must equal the byte count encode() writes, or length prefixes in enclosing
                // messages will be wrong. For example, type EVENT_COUNT_DOWN costs 2 bytes (one
                // tag byte plus varint 0), and layout "ab" costs 4 (tag, length, two bytes). A
                // null layout adds nothing, and an empty options list adds nothing.
                return WidgetType.ADAPTER.encodedSizeWithTag(1, widget.type) + WidgetOption.ADAPTER.asRepeated().encodedSizeWithTag(2, widget.options) + (widget.layout != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, widget.layout) : 0) + widget.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter protoWriter, Widget widget) throws IOException {
                // type is always written, even when it is the zero value, because the field is
                // required. Fields go out in tag order 1, 2, 3, followed by the preserved unknown
                // bytes.
                WidgetType.ADAPTER.encodeWithTag(protoWriter, 1, widget.type);
                WidgetOption.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, widget.options);
                String str = widget.layout;
                if (str != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, str);
                }
                // Unknown fields go after the known ones, so data from newer schemas round-trips
                // unchanged.
                protoWriter.writeBytes(widget.unknownFields());
            }

            @Override
            public Widget decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    // A tag of -1 means the end of this message. endMessage must receive the token
                    // from beginMessage so the reader returns to the enclosing message.
                    if (nextTag == -1) {
                        protoReader.endMessage(beginMessage);
                        return builder.build();
                    } else if (nextTag == 1) {
                        try {
                            builder.type(WidgetType.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognized enum number is kept as a VARINT unknown field, so it
                            // survives re-encoding. type stays unset in that case, and build()
                            // then fails unless another tag 1 carries a known value.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                    } else if (nextTag == 2) {
                        // Each tag-2 occurrence appends one element, so the decoded order follows
                        // the wire order.
                        builder.options.add(WidgetOption.ADAPTER.decode(protoReader));
                    } else if (nextTag != 3) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        LogMessageBuilder.readUnknownField(peekFieldEncoding, protoReader, builder, nextTag, peekFieldEncoding);
                    } else {
                        // layout is overwritten on each tag-3 occurrence, so the last one wins.
                        builder.layout(ProtoAdapter.STRING.decode(protoReader));
                    }
                }
            }

            @Override
            public Widget redact(Widget widget) {
                // Redaction keeps type and layout, redacts each option, and drops unknown fields.
                Builder newBuilder = widget.newBuilder();
                Internal.redactElements(newBuilder.options, WidgetOption.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        public static final class WidgetOption extends Message<WidgetOption, WidgetOption.Builder> {
            public static final long serialVersionUID = 0L;

            public static final ProtoAdapter<WidgetOption> ADAPTER = new ProtoAdapter_WidgetOption();
            /**
             * These defaults are not applied by build(). key must still be set explicitly.
             */
            public static final String DEFAULT_KEY = "";
            public static final String DEFAULT_STRINGVALUE = "";
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
            public final String key;
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
            public final String stringValue;
            @WireField(adapter = "com.zoho.eventz.proto.community.Element$Widget$WidgetOption$WidgetValuePairs#ADAPTER", tag = 3)
            public final WidgetValuePairs messageValuePairs;

            private static final class ProtoAdapter_WidgetOption extends ProtoAdapter<WidgetOption> {
                public ProtoAdapter_WidgetOption() {
                    super(FieldEncoding.LENGTH_DELIMITED, WidgetOption.class);
                }

                @Override
                public int encodedSize(WidgetOption widgetOption) {
                    // key is sized unconditionally because it is required. The other two
                    // alternatives add bytes only when present, and at most one of them is.
                    return ProtoAdapter.STRING.encodedSizeWithTag(1, widgetOption.key) + (widgetOption.stringValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, widgetOption.stringValue) : 0) + (widgetOption.messageValuePairs != null ? WidgetValuePairs.ADAPTER.encodedSizeWithTag(3, widgetOption.messageValuePairs) : 0) + widgetOption.unknownFields().size();
                }

                @Override
                public void encode(ProtoWriter protoWriter, WidgetOption widgetOption) throws IOException {
                    // key is always written first. Then at most one of tag 2 or tag 3 follows, and
                    // unknown bytes come last.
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
                            // If both tag 2 and tag 3 appear, the later setter clears the other
                            // field. Only the last of the pair survives, which keeps the one-of
                            // check in the constructor from throwing.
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

                @Override
                public WidgetOption redact(WidgetOption widgetOption) {
                    // key and stringValue are kept, the nested pairs are redacted element by
                    // element, and unknown fields are dropped.
                    Builder newBuilder = widgetOption.newBuilder();
                    WidgetValuePairs widgetValuePairs = newBuilder.messageValuePairs;
                    if (widgetValuePairs != null) {
                        newBuilder.messageValuePairs = WidgetValuePairs.ADAPTER.redact(widgetValuePairs);
                    }
                    newBuilder.clearUnknownFields();
                    return newBuilder.build();
                }
            }

            public static final class WidgetValuePairs extends Message<WidgetValuePairs, WidgetValuePairs.Builder> {
                public static final long serialVersionUID = 0L;

                public static final ProtoAdapter<WidgetValuePairs> ADAPTER = new ProtoAdapter_WidgetValuePairs();

                @WireField(adapter = "com.zoho.eventz.proto.community.MessagePair#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
                public final List<MessagePair> messages;

                private static final class ProtoAdapter_WidgetValuePairs extends ProtoAdapter<WidgetValuePairs> {
                    public ProtoAdapter_WidgetValuePairs() {
                        super(FieldEncoding.LENGTH_DELIMITED, WidgetValuePairs.class);
                    }

                    @Override
                    public int encodedSize(WidgetValuePairs widgetValuePairs) {
                        // An empty messages list contributes 0 bytes, so an empty WidgetValuePairs
                        // encodes as its unknown bytes alone.
                        return MessagePair.ADAPTER.asRepeated().encodedSizeWithTag(1, widgetValuePairs.messages) + widgetValuePairs.unknownFields().size();
                    }

                    @Override
                    public void encode(ProtoWriter protoWriter, WidgetValuePairs widgetValuePairs) throws IOException {
                        MessagePair.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, widgetValuePairs.messages);
                        protoWriter.writeBytes(widgetValuePairs.unknownFields());
                    }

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
                                // Each tag-1 occurrence appends one MessagePair in wire order.
                                builder.messages.add(MessagePair.ADAPTER.decode(protoReader));
                            }
                        }
                    }

                    @Override
                    public WidgetValuePairs redact(WidgetValuePairs widgetValuePairs) {
                        // Each MessagePair is redacted, and unknown fields are dropped.
                        Builder newBuilder = widgetValuePairs.newBuilder();
                        Internal.redactElements(newBuilder.messages, MessagePair.ADAPTER);
                        newBuilder.clearUnknownFields();
                        return newBuilder.build();
                    }
                }

                public WidgetValuePairs(List<MessagePair> list) {
                    this(list, UnknownFieldBytes.EMPTY);
                }

                public WidgetValuePairs(List<MessagePair> list, UnknownFieldBytes unknownFieldBytes) {
                    super(ADAPTER, unknownFieldBytes);
                    this.messages = Internal.immutableCopyOf("messages", list);
                }

                @Override
                public Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.messages = Internal.copyOf("messages", this.messages);
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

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
                    // Equal only when both the unknown bytes and the messages lists, in order, are
                    // equal.
                    if (!unknownFields().equals(widgetValuePairs.unknownFields()) || !this.messages.equals(widgetValuePairs.messages)) {
                        z = false;
                    } else {
                        z = true;
                    }
                    return z;
                }

                @Override
                public int hashCode() {
                    int i = this.hashCode;
                    if (i != 0) {
                        return i;
                    }
                    int hash = LogMessageBuilder.hash(this, 37) + this.messages.hashCode();
                    this.hashCode = hash;
                    return hash;
                }

                @Override
                public String toString() {
                    StringBuilder sb = new StringBuilder();
                    // Nothing is printed for an empty messages list.
                    if (!this.messages.isEmpty()) {
                        sb.append(", messages=");
                        sb.append(this.messages);
                    }
                    return LogMessageBuilder.finishBuilder(sb, 0, 2, "WidgetValuePairs{", '}');
                }

                public static final class Builder extends Message.Builder<WidgetValuePairs, Builder> {
                    public List<MessagePair> messages = Internal.newMutableList();

                    @Override
                    public WidgetValuePairs build() {
                        return new WidgetValuePairs(this.messages, super.buildUnknownFields());
                    }

                    public Builder messages(List<MessagePair> list) {
                        // Null elements are rejected, but the list is stored as given. build()
                        // copies it.
                        Internal.checkElementsNotNull(list);
                        this.messages = list;
                        return this;
                    }
                }
            }

            public WidgetOption(String str, String str2, WidgetValuePairs widgetValuePairs) {
                this(str, str2, widgetValuePairs, UnknownFieldBytes.EMPTY);
            }

            public WidgetOption(String str, String str2, WidgetValuePairs widgetValuePairs, UnknownFieldBytes unknownFieldBytes) {
                super(ADAPTER, unknownFieldBytes);
                // stringValue and messageValuePairs are alternatives: at most one may be non-null.
                // Both may be null. Passing both throws here.
                if (Internal.countNonNull(str2, widgetValuePairs) <= 1) {
                    this.key = str;
                    this.stringValue = str2;
                    this.messageValuePairs = widgetValuePairs;
                    return;
                }
                throw new IllegalArgumentException("at most one of stringValue, messageValuePairs may be non-null");
            }

            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.key = this.key;
                builder.stringValue = this.stringValue;
                builder.messageValuePairs = this.messageValuePairs;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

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
                // key is compared without a null check because build() never passes a null key.
                if (unknownFields().equals(widgetOption.unknownFields()) && this.key.equals(widgetOption.key) && Internal.equals(this.stringValue, widgetOption.stringValue) && Internal.equals(this.messageValuePairs, widgetOption.messageValuePairs)) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            }

            @Override
            public int hashCode() {
                int i = this.hashCode;
                if (i != 0) {
                    return i;
                }
                // key is folded in first, then stringValue and messageValuePairs, with multiplier
                // 37. An absent field contributes 0.
                int result = ((LogMessageBuilder.hashWith(this.key, LogMessageBuilder.hash(this, 37), 37) + (this.stringValue != null ? this.stringValue.hashCode() : 0)) * 37) + (this.messageValuePairs != null ? this.messageValuePairs.hashCode() : 0);
                this.hashCode = result;
                return result;
            }

            @Override
            public String toString() {
                StringBuilder sb = LogMessageBuilder.startBuilder(", key=");
                sb.append(this.key);
                if (this.stringValue != null) {
                    sb.append(", stringValue=");
                    sb.append(this.stringValue);
                }
                if (this.messageValuePairs != null) {
                    sb.append(", messageValuePairs=");
                    sb.append(this.messageValuePairs);
                }
                return LogMessageBuilder.finishBuilder(sb, 0, 2, "WidgetOption{", '}');
            }

            public static final class Builder extends Message.Builder<WidgetOption, Builder> {
                public String key;
                public WidgetValuePairs messageValuePairs;
                public String stringValue;

                @Override
                public WidgetOption build() {
                    // Only a null key is rejected. An empty string is accepted and encoded.
                    String str = this.key;
                    if (str != null) {
                        return new WidgetOption(str, this.stringValue, this.messageValuePairs, super.buildUnknownFields());
                    }
                    // This throws for the missing key. The following line is never reached.
                    Internal.missingRequiredFields(str, "key");
                    throw null;
                }

                public Builder key(String str) {
                    this.key = str;
                    return this;
                }

                public Builder messageValuePairs(WidgetValuePairs widgetValuePairs) {
                    this.messageValuePairs = widgetValuePairs;
                    // Setting one alternative clears the other, so build() cannot trip the
                    // at-most-one check.
                    this.stringValue = null;
                    return this;
                }

                public Builder stringValue(String str) {
                    this.stringValue = str;
                    // This clears messageValuePairs for the same reason.
                    this.messageValuePairs = null;
                    return this;
                }
            }
        }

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
             * When decoding a number that fromValue does not map, this adapter raises
             * EnumConstantNotFoundException, which Widget decode catches.
             */
            public static final ProtoAdapter<WidgetType> ADAPTER = ProtoAdapter.newEnumAdapter(WidgetType.class);
            public final int value;

            /**
             * This returns null for any number outside 0 to 31. Each case must match the number
             * passed to its constant's constructor.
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

            @Override
            public int getValue() {
                return this.value;
            }

            WidgetType(int i) {
                this.value = i;
            }
        }

        public static final class Builder extends Message.Builder<Widget, Builder> {
            public String layout;
            public List<WidgetOption> options = Internal.newMutableList();
            public WidgetType type;

            public Builder layout(String str) {
                this.layout = str;
                return this;
            }

            public Builder options(List<WidgetOption> list) {
                // The passed list itself is stored, not a copy, so changes made to it before
                // build() still affect the result. build() copies it.
                Internal.checkElementsNotNull(list);
                this.options = list;
                return this;
            }

            public Builder type(WidgetType widgetType) {
                this.type = widgetType;
                return this;
            }

            @Override
            public Widget build() {
                // type is required. Only null is rejected, and any enum constant passes.
                WidgetType widgetType = this.type;
                if (widgetType != null) {
                    return new Widget(widgetType, this.options, this.layout, super.buildUnknownFields());
                }
                // missingRequiredFields throws, so the throw below is never reached. It only
                // satisfies Java's need for every path to return or throw.
                Internal.missingRequiredFields(widgetType, "type");
                throw null;
            }
        }
    }
}
