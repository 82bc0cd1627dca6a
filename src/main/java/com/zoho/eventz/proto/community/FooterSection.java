/*
 * Wraps one optional Section under tag 1 as an immutable Wire protobuf message, and keeps any
 * unrecognized wire bytes so they survive a decode and re-encode. To change a message, call
 * newBuilder(), which copies the section and unknown fields into a mutable Builder; build() then
 * makes a new instance. The nested adapter held in ADAPTER handles sizing, encoding, decoding and
 * redaction, and hands the section itself to Section.ADAPTER each time.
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

public final class FooterSection extends Message<FooterSection, FooterSection.Builder> {
  /**
   * Both constructors pass this to the superclass, so every instance serializes through this one
   * adapter.
   */
  public static final ProtoAdapter<FooterSection> ADAPTER = new ProtoAdapter_FooterSection();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Section#ADAPTER"
  )
  public final Section section;

  public FooterSection(Section section) {
    this(section, ByteString.EMPTY);
  }

  public FooterSection(Section section, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section = section;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.section = section;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FooterSection)) return false;
    FooterSection o = (FooterSection) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(section, o.section);
  }

  @Override
  public int hashCode() {
    // Message caches the hash in a field where 0 means not yet computed, so a result that happens
    // to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // A null section adds 0, so a message with no section hashes to the seed value alone.
      result = result + (section != null ? section.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An absent section adds nothing to the text.
    if (section != null) builder.append(", section=").append(section);
    return LogMessageBuilder.finishToString(builder, 0, 2, "FooterSection{", '}');
  }

  public static final class Builder extends Message.Builder<FooterSection, Builder> {
    public Section section;

    public Builder section(Section section) {
      this.section = section;
      return this;
    }

    @Override
    public FooterSection build() {
      return new FooterSection(section, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FooterSection extends ProtoAdapter<FooterSection> {
    public ProtoAdapter_FooterSection() {
      super(FieldEncoding.LENGTH_DELIMITED, FooterSection.class);
    }

    @Override
    public int encodedSize(FooterSection value) {
      // This must match the bytes encode writes, because length-delimited framing depends on it:
      // an absent section costs 0, and the raw unknown-field bytes are added.
      return (value.section != null ? Section.ADAPTER.encodedSizeWithTag(1, value.section) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FooterSection value) throws IOException {
      if (value.section != null) Section.ADAPTER.encodeWithTag(writer, 1, value.section);
      // Unknown fields are written back unchanged after the known field, so a round trip keeps
      // data this schema does not name.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FooterSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 replaces the
      // earlier section, because the setter overwrites it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.section(Section.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags go to the helper with the builder, so they are kept for
            // buildUnknownFields when build() runs.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FooterSection redact(FooterSection value) {
      Builder builder = value.newBuilder();
      // The section is redacted recursively and the unknown fields are dropped, since their
      // contents cannot be inspected.
      if (builder.section != null) builder.section = Section.ADAPTER.redact(builder.section);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
