/*
 * Carries a list of themes, a list of fonts and an optional static-server string, and converts
 * them to and from the protobuf wire format through the Wire library. The two lists are repeated
 * message fields. Decoding appends each tag-1 or tag-2 record to the builder's mutable lists in
 * the order read, and the constructor freezes those lists into immutable copies. Encoding writes
 * every element under its own tag, then staticServer, then any unknown-field bytes. Redaction runs
 * each list element through its own adapter.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import unnamed.LogMessageBuilder;

public final class Themes extends Message<Themes, Themes.Builder> {
    public static final ProtoAdapter<Themes> ADAPTER;
    public static final long serialVersionUID = 0L;
    public static final String DEFAULT_STATICSERVER = "";

    /**
     * After construction this list is an unmodifiable copy, and an empty list costs no bytes when
     * encoded.
     */
    @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.Theme#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Theme> themes;

    @WireField(
            tag = 2,
            adapter = "com.zoho.eventz.proto.community.Font#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Font> fonts;

    /**
     * Null means absent: the field is then omitted from encoding and toString, and redact leaves
     * it unchanged.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String staticServer;

    public Themes(List<Theme> themes, List<Font> fonts, String staticServer) {
        this(themes, fonts, staticServer, ByteString.EMPTY);
    }

    public Themes(List<Theme> themes, List<Font> fonts, String staticServer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copying here means that later changes to a builder's or caller's list do not reach this
        // message.
        this.themes = Internal.immutableCopyOf("themes", themes);
        this.fonts = Internal.immutableCopyOf("fonts", fonts);
        this.staticServer = staticServer;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof Themes)) {
            return false;
        } else {
            Themes o = (Themes)other;
            // Lists are compared element by element in order, so the same themes in a different
            // order make two messages unequal.
            return !this.unknownFields().equals(o.unknownFields()) || !this.themes.equals(o.themes) || !this.fonts.equals(o.fonts) || !Internal.equals(this.staticServer, o.staticServer) ? false : true;
        }
    }

    public int hashCode() {
        // The hash is cached, with 0 meaning not yet computed. For empty lists and a null
        // staticServer, each empty list hashes to 1, so the result is ((seed + 1) * 37 + 1) * 37,
        // with int overflow wrapping.
        int result = this.hashCode;
        if(result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            result = (result + this.themes.hashCode()) * 37;
            result = (result + this.fonts.hashCode()) * 37;
            result = result + (this.staticServer != null?this.staticServer.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out of the text, as null values are.
        if(!this.themes.isEmpty()) {
            builder.append(", themes=");
            builder.append(this.themes);
        }

        if(!this.fonts.isEmpty()) {
            builder.append(", fonts=");
            builder.append(this.fonts);
        }

        if(this.staticServer != null) {
            builder.append(", staticServer=");
            builder.append(this.staticServer);
        }

        return LogMessageBuilder.finishToString(builder, 0, 2, "Themes{", '}');
    }

    public Themes.Builder newBuilder() {
        Themes.Builder builder = new Themes.Builder();
        // copyOf gives the builder mutable copies. The message's own lists are unmodifiable, and
        // redact edits the builder's lists in place.
        builder.themes = Internal.copyOf("themes", this.themes);
        builder.fonts = Internal.copyOf("fonts", this.fonts);
        builder.staticServer = this.staticServer;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    static {
        ADAPTER = new ProtoAdapter_Themes();
    }

    private static final class ProtoAdapter_Themes extends ProtoAdapter<Themes> {
        public ProtoAdapter_Themes() {
            super(FieldEncoding.LENGTH_DELIMITED, Themes.class);
        }

        public int encodedSize(Themes value) {
            // asRepeated sizes every element as its own record with a key and a length prefix, so
            // two themes cost two keys. This total must match encode's output.
            return  Theme.ADAPTER.asRepeated().encodedSizeWithTag(1, value.themes)+ Font.ADAPTER.asRepeated().encodedSizeWithTag(2, value.fonts)+ (value.staticServer != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.staticServer) : 0)+value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Themes value) throws IOException {
            Theme.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.themes);
            Font.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.fonts);
            if(value.staticServer != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.staticServer);
            }

            writer.writeBytes(value.unknownFields());
        }

        public Themes decode(ProtoReader reader) throws IOException {
            Themes.Builder builder = new Themes.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // Each tag-1 record appends one theme rather than replacing the list,
                            // which keeps the wire order.
                            builder.themes.add(Theme.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.fonts.add(Font.ADAPTER.decode(reader));
                            break;
                        case 10:
                            // If tag 10 appears more than once, the last string read is the one
                            // kept.
                            builder.staticServer(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                    }
                }
            }
        }

        public Themes redact(Themes value) {
            Themes.Builder builder = value.newBuilder();
            // redactElements replaces each list element with its redacted form in place, which
            // needs the mutable copies that newBuilder made.
            Internal.redactElements(builder.themes, Theme.ADAPTER);
            Internal.redactElements(builder.fonts, Font.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Themes, Themes.Builder> {
        public List<Theme> themes;
        public List<Font> fonts;
        public String staticServer;

        public Builder() {
            // Starting with empty mutable lists lets decode call add() straight away.
            this.themes = Internal.newMutableList();
            this.fonts = Internal.newMutableList();
        }

        public Themes.Builder themes(List<Theme> themes) {
            // A list holding a null element is rejected. An accepted list is held by reference
            // until build copies it.
            Internal.checkElementsNotNull(themes);
            this.themes = themes;
            return this;
        }

        public Themes.Builder fonts(List<Font> fonts) {
            Internal.checkElementsNotNull(fonts);
            this.fonts = fonts;
            return this;
        }

        public Themes.Builder staticServer(String staticServer) {
            this.staticServer = staticServer;
            return this;
        }

        public Themes build() {
            return new Themes(this.themes, this.fonts, this.staticServer, super.buildUnknownFields());
        }
    }
}
