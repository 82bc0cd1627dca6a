/*
 * Wraps one optional button-settings message as theme defaults and converts it to and from the
 * protobuf wire format through the Wire library. The adapter hands the nested value to
 * ButtonSettings.ADAPTER under tag 1 and passes any other tag on as unknown. Builder gathers the
 * value during decoding or from callers, and build() freezes it together with the unknown-field
 * bytes.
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

import okio.ByteString;
import unnamed.LogMessageBuilder;

public final class ThemeDefaults extends Message<ThemeDefaults, ThemeDefaults.Builder> {
    public static final ProtoAdapter<ThemeDefaults> ADAPTER;
    public static final long serialVersionUID = 0L;

    /**
     * Null means absent: the field is then skipped by encoding and toString and adds 0 to the
     * hash.
     */
    @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.ButtonSettings#ADAPTER"
    )
    public final ButtonSettings buttonSettings;

    public ThemeDefaults(ButtonSettings buttonSettings) {
        this(buttonSettings, ByteString.EMPTY);
    }

    public ThemeDefaults(ButtonSettings buttonSettings, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.buttonSettings = buttonSettings;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ThemeDefaults)) {
            return false;
        } else {
            ThemeDefaults o = (ThemeDefaults)other;
            // Two instances are equal only when both the unknown-field bytes and buttonSettings
            // match, with two nulls counting as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.buttonSettings, o.buttonSettings) ? false : true;
        }
    }

    public int hashCode() {
        // The hash is cached after the first call. With buttonSettings null, the result is just
        // the value from LogMessageBuilder.hashSeed, and a hash of 0 is recomputed on every call
        // because 0 means not yet computed.
        int result = this.hashCode;
        if(result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            result = result + (this.buttonSettings != null?this.buttonSettings.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.buttonSettings != null) {
            builder.append(", buttonSettings=");
            builder.append(this.buttonSettings);
        }

        return LogMessageBuilder.finishToString(builder, 0, 2, "ThemeDefaults{", '}');
    }

    public ThemeDefaults.Builder newBuilder() {
        ThemeDefaults.Builder builder = new ThemeDefaults.Builder();
        builder.buttonSettings = this.buttonSettings;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    static {
        ADAPTER = new ProtoAdapter_ThemeDefaults();
    }

    private static final class ProtoAdapter_ThemeDefaults extends ProtoAdapter<ThemeDefaults> {
        public ProtoAdapter_ThemeDefaults() {
            super(FieldEncoding.LENGTH_DELIMITED, ThemeDefaults.class);
        }

        public int encodedSize(ThemeDefaults value) {
            // Tag 1 needs a one-byte key, since 1 shifted left 3 bits plus wire type 2 is 10. A
            // present value therefore costs that byte, its length prefix and its body, and this
            // sum must match what encode writes.
            return  (value.buttonSettings != null ? ButtonSettings.ADAPTER.encodedSizeWithTag(1, value.buttonSettings) : 0)+value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ThemeDefaults value) throws IOException {
            if(value.buttonSettings != null) {
                ButtonSettings.ADAPTER.encodeWithTag(writer, 1, value.buttonSettings);
            }

            // Unknown-field bytes are written last and unchanged, so data from unrecognised fields
            // is kept through a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public ThemeDefaults decode(ProtoReader reader) throws IOException {
            ThemeDefaults.Builder builder = new ThemeDefaults.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Only tag 1 is recognised, and any other tag goes with its wire encoding and the
                // builder to LogMessageBuilder.readUnknownField. If tag 1 appears twice, the
                // second value overwrites the first.
                if(tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                } else {
                    builder.buttonSettings(ButtonSettings.ADAPTER.decode(reader));
                }
            }
        }

        public ThemeDefaults redact(ThemeDefaults value) {
            // Redaction works on a builder copy, so the input stays unchanged. Clearing the
            // unknown bytes leaves only buttonSettings, which is itself redacted.
            ThemeDefaults.Builder builder = value.newBuilder();
            if(builder.buttonSettings != null) {
                builder.buttonSettings = ButtonSettings.ADAPTER.redact(builder.buttonSettings);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ThemeDefaults, ThemeDefaults.Builder> {
        public ButtonSettings buttonSettings;

        public Builder() {
        }

        /**
         * The setter returns the builder so calls can be chained, and a null argument leaves the
         * field absent.
         */
        public ThemeDefaults.Builder buttonSettings(ButtonSettings buttonSettings) {
            this.buttonSettings = buttonSettings;
            return this;
        }

        public ThemeDefaults build() {
            // The unknown-field bytes gathered on the builder are carried into the new message.
            return new ThemeDefaults(this.buttonSettings, super.buildUnknownFields());
        }
    }
}
