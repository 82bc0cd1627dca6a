/*
 * Protobuf message with two optional nested messages: a Backgrounds at tag 1 and a BasicColorSet
 * at tag 2. Any unknown-field bytes are kept alongside them. The private adapter does all wire
 * work: it sizes and writes tags 1, 2 and then the unknown bytes, decodes by filling a Builder,
 * and redacts by rebuilding through newBuilder. Builder is the mutable counterpart, and build and
 * newBuilder convert between the two forms.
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

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class SectionDef extends Message<SectionDef, SectionDef.Builder> {
  /**
   * Single shared adapter, passed to the superclass by every constructor and named by the adapter
   * strings that other messages use to reach this type.
   */
  public static final ProtoAdapter<SectionDef> ADAPTER = new ProtoAdapter_SectionDef();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Backgrounds#ADAPTER"
  )
  public final Backgrounds sectionBg;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.BasicColorSet#ADAPTER"
  )
  public final BasicColorSet basicColorSetOverride;

  public SectionDef(Backgrounds sectionBg, BasicColorSet basicColorSetOverride) {
    // A message created without unknown fields gets ByteString.EMPTY, so later size, write and
    // equals steps always have a non-null value to use.
    this(sectionBg, basicColorSetOverride, ByteString.EMPTY);
  }

  public SectionDef(Backgrounds sectionBg, BasicColorSet basicColorSetOverride,
      ByteString unknownFields) {
    // Either field may be null, meaning absent on the wire. Every other method checks for null
    // before using a field.
    super(ADAPTER, unknownFields);
    this.sectionBg = sectionBg;
    this.basicColorSetOverride = basicColorSetOverride;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sectionBg = sectionBg;
    builder.basicColorSetOverride = basicColorSetOverride;
    // Unknown bytes are copied too, so building straight back gives a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SectionDef)) return false;
    SectionDef o = (SectionDef) other;
    // Unknown fields are compared first. Two messages with the same known fields but different
    // unknown bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sectionBg, o.sectionBg)
        && Internal.equals(basicColorSetOverride, o.basicColorSetOverride);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed. A hash that truly works out to 0 is recomputed on every call.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Each field mixes in the running value before the next is added. With a sectionBg hash of
      // 10 and a null override, the result is (seed + 10) * 37.
      result = (result + (sectionBg != null ? sectionBg.hashCode() : 0)) * 37;
      result = result + (basicColorSetOverride != null ? basicColorSetOverride.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each with a leading ", " separator that the finishing call is
    // given along with the prefix and '}'.
    if (sectionBg != null) builder.append(", sectionBg=").append(sectionBg);
    if (basicColorSetOverride != null) builder.append(", basicColorSetOverride=").append(basicColorSetOverride);
    return LogMessageBuilder.finishToString(builder, 0, 2, "SectionDef{", '}');
  }

  /**
   * Mutable holder used by decode, newBuilder and redact. Setters return this for chaining, and
   * fields left unset stay null.
   */
  public static final class Builder extends Message.Builder<SectionDef, Builder> {
    public Backgrounds sectionBg;

    public BasicColorSet basicColorSetOverride;

    public Builder() {
    }

    public Builder basicColorSetOverride(BasicColorSet basicColorSetOverride) {
      this.basicColorSetOverride = basicColorSetOverride;
      return this;
    }

    public Builder sectionBg(Backgrounds sectionBg) {
      this.sectionBg = sectionBg;
      return this;
    }

    @Override
    public SectionDef build() {
      // buildUnknownFields collects whatever unknown bytes were added while decoding or copied in
      // by newBuilder.
      return new SectionDef(sectionBg, basicColorSetOverride, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SectionDef extends ProtoAdapter<SectionDef> {
    public ProtoAdapter_SectionDef() {
      // LENGTH_DELIMITED because the message is written as a length-prefixed block when it is
      // nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, SectionDef.class);
    }

    @Override
    public int encodedSize(SectionDef value) {
      // The size must match what encode writes. A null field adds 0, and unknown bytes are counted
      // at their raw length.
      return (value.sectionBg != null ? Backgrounds.ADAPTER.encodedSizeWithTag(1, value.sectionBg) : 0)
          + (value.basicColorSetOverride != null ? BasicColorSet.ADAPTER.encodedSizeWithTag(2, value.basicColorSetOverride) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SectionDef value) throws IOException {
      if (value.sectionBg != null) Backgrounds.ADAPTER.encodeWithTag(writer, 1, value.sectionBg);
      if (value.basicColorSetOverride != null) BasicColorSet.ADAPTER.encodeWithTag(writer, 2, value.basicColorSetOverride);
      // Unknown bytes go out last and unchanged, after tags 1 and 2.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SectionDef decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds. It must be handed back to
      // endMessage once the loop is done.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the setter replaces the earlier value, so the last occurrence wins.
          case 1: builder.sectionBg(Backgrounds.ADAPTER.decode(reader)); break;
          case 2: builder.basicColorSetOverride(BasicColorSet.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 or 2 is passed, with its wire encoding, to the builder's
            // unknown-field handling instead of being dropped here.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SectionDef redact(SectionDef value) {
      // Starts from a copy, so the input value is left untouched. Each non-null nested message is
      // replaced by its own adapter's redacted form.
      Builder builder = value.newBuilder();
      if (builder.sectionBg != null) builder.sectionBg = Backgrounds.ADAPTER.redact(builder.sectionBg);
      if (builder.basicColorSetOverride != null) builder.basicColorSetOverride = BasicColorSet.ADAPTER.redact(builder.basicColorSetOverride);
      // Unknown bytes are cleared because their contents can't be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
