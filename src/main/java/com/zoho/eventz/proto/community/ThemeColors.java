/*
 * Holds one theme's colour groups and converts them to and from the protobuf wire format through
 * the Wire library. The groups are a basic colour set, menu colours, greys, button colours, a body
 * background and a preview colour. Each group is its own message type with its own ADAPTER, and
 * this class's adapter calls that ADAPTER under the field's tag when sizing, writing, reading or
 * redacting. Builder collects the values during decoding or from callers, and build() freezes
 * them, with any unknown-field bytes, into a new ThemeColors. Equality and the cached hash cover
 * every field plus the unknown-field bytes.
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

public final class ThemeColors extends Message<ThemeColors, ThemeColors.Builder> {
    /**
     * Set in the static block below and passed to the superclass by the constructors, so every
     * instance is tied to the adapter that sizes, encodes, decodes and redacts it.
     */
    public static final ProtoAdapter<ThemeColors> ADAPTER;

    public static final long serialVersionUID = 0L;

    /**
     * Every field may be null, meaning absent. A null field is skipped by encodedSize, encode and
     * toString and adds 0 to the hash. No field uses tag 2, so a tag-2 field in the input falls
     * into decode's default branch.
     */
    @WireField(
            tag = 1,
            adapter = "com.zoho.eventz.proto.community.BasicColorSet#ADAPTER"
    )
    public final BasicColorSet basicColorSet;

    @WireField(
            tag = 3,
            adapter = "com.zoho.eventz.proto.community.MenuColors#ADAPTER"
    )
    public final MenuColors menuColors;

    @WireField(
            tag = 4,
            adapter = "com.zoho.eventz.proto.community.Greys#ADAPTER"
    )
    public final Greys greys;

    @WireField(
            tag = 5,
            adapter = "com.zoho.eventz.proto.community.ButtonColors#ADAPTER"
    )
    public final ButtonColors buttonColors;

    /**
     * Tags 20 and 21 are above 15, so their field key takes two bytes. For example, 20 shifted
     * left 3 bits plus wire type 2 gives 162, which is above 127, the largest one-byte varint.
     */
    @WireField(
            tag = 20,
            adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
    )
    public final Color bodyBg;

    @WireField(
            tag = 21,
            adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
    )
    public final Color previewColor;

    public ThemeColors(BasicColorSet basicColorSet, MenuColors menuColors, Greys greys, ButtonColors buttonColors, Color bodyBg, Color previewColor) {
        this(basicColorSet, menuColors, greys, buttonColors, bodyBg, previewColor, ByteString.EMPTY);
    }

    public ThemeColors(BasicColorSet basicColorSet, MenuColors menuColors, Greys greys, ButtonColors buttonColors, Color bodyBg, Color previewColor, ByteString unknownFields) {
        // unknownFields holds the bytes of fields this class does not recognise, and encode writes
        // them back out.
        super(ADAPTER, unknownFields);
        this.basicColorSet = basicColorSet;
        this.menuColors = menuColors;
        this.greys = greys;
        this.buttonColors = buttonColors;
        this.bodyBg = bodyBg;
        this.previewColor = previewColor;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ThemeColors)) {
            return false;
        } else {
            ThemeColors o = (ThemeColors)other;
            // Two instances match only when the unknown-field bytes and all six fields agree.
            // Internal.equals counts two nulls as equal, so an absent field matches only another
            // absent field.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.basicColorSet, o.basicColorSet) || !Internal.equals(this.menuColors, o.menuColors) || !Internal.equals(this.greys, o.greys) || !Internal.equals(this.buttonColors, o.buttonColors) || !Internal.equals(this.bodyBg, o.bodyBg) || !Internal.equals(this.previewColor, o.previewColor) ? false : true;
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // hash that really works out to 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = LogMessageBuilder.hashSeed(this, 37);
            // Each step adds a field's hash and multiplies the running total by 37, with int
            // overflow wrapping. With every field null, the result is the seed from
            // LogMessageBuilder.hashSeed times 37 to the fifth power, which is 69343957.
            result = (result + (this.basicColorSet != null?this.basicColorSet.hashCode():0)) * 37;
            result = (result + (this.menuColors != null?this.menuColors.hashCode():0)) * 37;
            result = (result + (this.greys != null?this.greys.hashCode():0)) * 37;
            result = (result + (this.buttonColors != null?this.buttonColors.hashCode():0)) * 37;
            result = (result + (this.bodyBg != null?this.bodyBg.hashCode():0)) * 37;
            result = result + (this.previewColor != null?this.previewColor.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a ", name=value" piece, and null fields are left out entirely.
        if(this.basicColorSet != null) {
            builder.append(", basicColorSet=");
            builder.append(this.basicColorSet);
        }

        if(this.menuColors != null) {
            builder.append(", menuColors=");
            builder.append(this.menuColors);
        }

        if(this.greys != null) {
            builder.append(", greys=");
            builder.append(this.greys);
        }

        if(this.buttonColors != null) {
            builder.append(", buttonColors=");
            builder.append(this.buttonColors);
        }

        if(this.bodyBg != null) {
            builder.append(", bodyBg=");
            builder.append(this.bodyBg);
        }

        if(this.previewColor != null) {
            builder.append(", previewColor=");
            builder.append(this.previewColor);
        }

        // The collected pieces go to LogMessageBuilder.finishToString together with the
        // "ThemeColors{" prefix and the closing brace.
        return LogMessageBuilder.finishToString(builder, 0, 2, "ThemeColors{", '}');
    }

    public ThemeColors.Builder newBuilder() {
        // The builder gets the same nested references plus the unknown-field bytes. Calling
        // build() on an unchanged builder therefore yields an equal message.
        ThemeColors.Builder builder = new ThemeColors.Builder();
        builder.basicColorSet = this.basicColorSet;
        builder.menuColors = this.menuColors;
        builder.greys = this.greys;
        builder.buttonColors = this.buttonColors;
        builder.bodyBg = this.bodyBg;
        builder.previewColor = this.previewColor;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    static {
        ADAPTER = new ProtoAdapter_ThemeColors();
    }

    private static final class ProtoAdapter_ThemeColors extends ProtoAdapter<ThemeColors> {
        public ProtoAdapter_ThemeColors() {
            super(FieldEncoding.LENGTH_DELIMITED, ThemeColors.class);
        }

        public int encodedSize(ThemeColors value) {
            // This sum must equal the byte count that encode writes. It adds each present field's
            // tagged size to the raw unknown-field bytes, and a containing message uses it for
            // this message's length prefix.
            return  (value.basicColorSet != null ? BasicColorSet.ADAPTER.encodedSizeWithTag(1, value.basicColorSet) : 0)+ (value.menuColors != null ? MenuColors.ADAPTER.encodedSizeWithTag(3, value.menuColors) : 0)+ (value.greys != null ? Greys.ADAPTER.encodedSizeWithTag(4, value.greys) : 0)+ (value.buttonColors != null ? ButtonColors.ADAPTER.encodedSizeWithTag(5, value.buttonColors) : 0)+ (value.bodyBg != null ? Color.ADAPTER.encodedSizeWithTag(20, value.bodyBg) : 0)+ (value.previewColor != null ? Color.ADAPTER.encodedSizeWithTag(21, value.previewColor) : 0)+value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ThemeColors value) throws IOException {
            // Fields are written in ascending tag order, and null fields emit nothing.
            if(value.basicColorSet != null) {
                BasicColorSet.ADAPTER.encodeWithTag(writer, 1, value.basicColorSet);
            }

            if(value.menuColors != null) {
                MenuColors.ADAPTER.encodeWithTag(writer, 3, value.menuColors);
            }

            if(value.greys != null) {
                Greys.ADAPTER.encodeWithTag(writer, 4, value.greys);
            }

            if(value.buttonColors != null) {
                ButtonColors.ADAPTER.encodeWithTag(writer, 5, value.buttonColors);
            }

            if(value.bodyBg != null) {
                Color.ADAPTER.encodeWithTag(writer, 20, value.bodyBg);
            }

            if(value.previewColor != null) {
                Color.ADAPTER.encodeWithTag(writer, 21, value.previewColor);
            }

            // Unknown-field bytes go last and unchanged, so fields this class does not know
            // survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public ThemeColors decode(ProtoReader reader) throws IOException {
            ThemeColors.Builder builder = new ThemeColors.Builder();
            // beginMessage returns a token that endMessage needs to close this nesting level.
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // If a tag appears more than once, its setter overwrites the earlier value, so the
                // last occurrence wins for that field.
                switch(tag) {
                    case 1:
                        builder.basicColorSet(BasicColorSet.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.menuColors(MenuColors.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.greys(Greys.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.buttonColors(ButtonColors.ADAPTER.decode(reader));
                        break;
                    case 20:
                        builder.bodyBg(Color.ADAPTER.decode(reader));
                        break;
                    case 21:
                        builder.previewColor(Color.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag, such as 2, is passed with its wire encoding and the
                        // builder to LogMessageBuilder.readUnknownField.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
                }
            }
        }

        public ThemeColors redact(ThemeColors value) {
            // Redaction works on a builder copy, so the input message is left unchanged. Each
            // present nested value is replaced by its own adapter's redacted form.
            ThemeColors.Builder builder = value.newBuilder();
            if(builder.basicColorSet != null) {
                builder.basicColorSet = BasicColorSet.ADAPTER.redact(builder.basicColorSet);
            }

            if(builder.menuColors != null) {
                builder.menuColors = MenuColors.ADAPTER.redact(builder.menuColors);
            }

            if(builder.greys != null) {
                builder.greys = Greys.ADAPTER.redact(builder.greys);
            }

            if(builder.buttonColors != null) {
                builder.buttonColors = ButtonColors.ADAPTER.redact(builder.buttonColors);
            }

            if(builder.bodyBg != null) {
                builder.bodyBg = Color.ADAPTER.redact(builder.bodyBg);
            }

            if(builder.previewColor != null) {
                builder.previewColor = Color.ADAPTER.redact(builder.previewColor);
            }

            // Unknown-field bytes are dropped, so the redacted result carries only the six known
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and mutable, and the setters return this so calls can be chained.
     * decode fills the fields through the setters, and nothing is validated, so any field may stay
     * null.
     */
    public static final class Builder extends Message.Builder<ThemeColors, ThemeColors.Builder> {
        public BasicColorSet basicColorSet;
        public MenuColors menuColors;
        public Greys greys;
        public ButtonColors buttonColors;
        public Color bodyBg;
        public Color previewColor;

        public Builder() {
        }

        public ThemeColors.Builder basicColorSet(BasicColorSet basicColorSet) {
            this.basicColorSet = basicColorSet;
            return this;
        }

        public ThemeColors.Builder menuColors(MenuColors menuColors) {
            this.menuColors = menuColors;
            return this;
        }

        public ThemeColors.Builder greys(Greys greys) {
            this.greys = greys;
            return this;
        }

        public ThemeColors.Builder buttonColors(ButtonColors buttonColors) {
            this.buttonColors = buttonColors;
            return this;
        }

        public ThemeColors.Builder bodyBg(Color bodyBg) {
            this.bodyBg = bodyBg;
            return this;
        }

        public ThemeColors.Builder previewColor(Color previewColor) {
            this.previewColor = previewColor;
            return this;
        }

        public ThemeColors build() {
            // super.buildUnknownFields() supplies the bytes added through addUnknownFields, such
            // as those that newBuilder copies in.
            return new ThemeColors(this.basicColorSet, this.menuColors, this.greys, this.buttonColors, this.bodyBg, this.previewColor, super.buildUnknownFields());
        }
    }
}
