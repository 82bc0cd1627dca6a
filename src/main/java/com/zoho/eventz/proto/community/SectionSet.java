/*
 * Protobuf message pairing two optional SectionDef values: a default section at tag 1 and an
 * alternate at tag 2. The pair is carried with any unknown-field bytes. Both fields share
 * SectionDef.ADAPTER, so every size, write, read and redact step for this message delegates to the
 * SectionDef logic. The private adapter writes tag 1, then tag 2, then the unknown bytes, and
 * decode fills a Builder before calling build. Builder and newBuilder convert between the mutable
 * and final forms.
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

public final class SectionSet extends Message<SectionSet, SectionSet.Builder> {
  /**
   * Shared adapter passed to the superclass by each constructor and used for all encoding and
   * decoding of this type.
   */
  public static final ProtoAdapter<SectionSet> ADAPTER = new ProtoAdapter_SectionSet();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.SectionDef#ADAPTER"
  )
  public final SectionDef defaultSection;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.SectionDef#ADAPTER"
  )
  public final SectionDef alternateSection;

  public SectionSet(SectionDef defaultSection, SectionDef alternateSection) {
    // Delegates with ByteString.EMPTY, so unknownFields is never null for later size and equality
    // steps.
    this(defaultSection, alternateSection, ByteString.EMPTY);
  }

  public SectionSet(SectionDef defaultSection, SectionDef alternateSection,
      ByteString unknownFields) {
    // Either section may be null to mean absent. Every method checks before dereferencing.
    super(ADAPTER, unknownFields);
    this.defaultSection = defaultSection;
    this.alternateSection = alternateSection;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.defaultSection = defaultSection;
    builder.alternateSection = alternateSection;
    // Copying the unknown bytes lets a rebuilt message keep them and compare equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SectionSet)) return false;
    SectionSet o = (SectionSet) other;
    // Unknown bytes take part in equality. Internal.equals handles null sections, so two absent
    // alternates match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(defaultSection, o.defaultSection)
        && Internal.equals(alternateSection, o.alternateSection);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Hash is cached in the inherited field, and 0 means not computed yet.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Order matters: defaultSection is multiplied by 37 and alternateSection is not. With hashes
      // 4 and 9, the result is (seed + 4) * 37 + 9, so swapping the two sections changes the hash.
      result = (result + (defaultSection != null ? defaultSection.hashCode() : 0)) * 37;
      result = result + (alternateSection != null ? alternateSection.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent sections are left out of the text entirely rather than shown as null.
    if (defaultSection != null) builder.append(", defaultSection=").append(defaultSection);
    if (alternateSection != null) builder.append(", alternateSection=").append(alternateSection);
    return LogMessageBuilder.finishToString(builder, 0, 2, "SectionSet{", '}');
  }

  /**
   * Mutable counterpart whose public fields are read directly by redact. Setters return this so
   * calls can be chained.
   */
  public static final class Builder extends Message.Builder<SectionSet, Builder> {
    public SectionDef defaultSection;

    public SectionDef alternateSection;

    public Builder() {
    }

    public Builder alternateSection(SectionDef alternateSection) {
      this.alternateSection = alternateSection;
      return this;
    }

    public Builder defaultSection(SectionDef defaultSection) {
      this.defaultSection = defaultSection;
      return this;
    }

    @Override
    public SectionSet build() {
      // The built message carries any unknown bytes gathered by the builder.
      return new SectionSet(defaultSection, alternateSection, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SectionSet extends ProtoAdapter<SectionSet> {
    public ProtoAdapter_SectionSet() {
      // LENGTH_DELIMITED because the message appears as a length-prefixed block when embedded in
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, SectionSet.class);
    }

    @Override
    public int encodedSize(SectionSet value) {
      // The size must equal the bytes encode produces. Each present section counts its tag, length
      // prefix and body through SectionDef.ADAPTER, and an absent one counts 0.
      return (value.defaultSection != null ? SectionDef.ADAPTER.encodedSizeWithTag(1, value.defaultSection) : 0)
          + (value.alternateSection != null ? SectionDef.ADAPTER.encodedSizeWithTag(2, value.alternateSection) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SectionSet value) throws IOException {
      if (value.defaultSection != null) SectionDef.ADAPTER.encodeWithTag(writer, 1, value.defaultSection);
      if (value.alternateSection != null) SectionDef.ADAPTER.encodeWithTag(writer, 2, value.alternateSection);
      // Unknown bytes are written after the known tags, unaltered.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SectionSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage scopes reading to this message and is checked by endMessage
      // after the loop.
      long token = reader.beginMessage();
      // A tag of -1 signals the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 replaces the earlier section, so the last one read is kept.
          case 1: builder.defaultSection(SectionDef.ADAPTER.decode(reader)); break;
          case 2: builder.alternateSection(SectionDef.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are handed to the builder's unknown-field handling, so decoding
            // does not fail on newer fields.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SectionSet redact(SectionSet value) {
      // Works on a copy, so the original message is not changed.
      Builder builder = value.newBuilder();
      if (builder.defaultSection != null) builder.defaultSection = SectionDef.ADAPTER.redact(builder.defaultSection);
      if (builder.alternateSection != null) builder.alternateSection = SectionDef.ADAPTER.redact(builder.alternateSection);
      // Unknown bytes are dropped from a redacted copy because they can't be checked.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
