/*
 * Represents a background size as an optional width, height and unit, and converts it to and from
 * the protobuf wire format through the Wire library. Callers build the immutable message with its
 * Builder. ProtoAdapter_BgSize decodes tagged fields into a Builder, and encodes each non-null
 * field under tags 1 to 3 followed by the unknown-field bytes kept from decoding. equals and
 * hashCode cover all three fields plus those unknown bytes, and hashCode caches its result in the
 * inherited hashCode field.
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

public final class BgSize extends Message<BgSize, BgSize.Builder> {
  public static final long serialVersionUID = 0L;

  /**
   * Both constructors hand this adapter to Message, so it is the single path for serializing any
   * BgSize instance.
   */
  public static final ProtoAdapter<BgSize> ADAPTER = new ProtoAdapter_BgSize();

  /**
   * Nothing in this class reads these defaults: an unset field stays null, is skipped when
   * encoding and is left out of toString.
   */
  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final String DEFAULT_UNIT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer width;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer height;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unit;

  public BgSize(Integer width, Integer height, String unit) {
    // Starting with no unknown fields makes a hand-built message equal to a decoded one that
    // carried no extra tags.
    this(width, height, unit, ByteString.EMPTY);
  }

  public BgSize(Integer width, Integer height, String unit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.width = width;
    this.height = height;
    this.unit = unit;
  }

  @Override
  public Builder newBuilder() {
    // Copies the fields and the unknown bytes, so calling build() on an unchanged builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.width = width;
    builder.height = height;
    builder.unit = unit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BgSize)) return false;
    BgSize o = (BgSize) other;
    // Unknown bytes take part in equality: two messages with the same width, height and unit but
    // different preserved extra tags are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(unit, o.unit);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A stored 0 means the hash has not been computed yet, so a hash that happens to come out as 0
    // is recomputed on every call. An Integer hashes to its own value, so width 100 adds 100 to
    // the seed before the running total is multiplied by 37.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37) + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (unit != null ? unit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each prefixed with ", ".
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (unit != null) builder.append(", unit=").append(unit);
    return LogMessageBuilder.finishToString(builder, 0, 2, "BgSize{", '}');
  }

  /**
   * A mutable staging area with public fields and no validation. Any field may stay null up to
   * build().
   */
  public static final class Builder extends Message.Builder<BgSize, Builder> {
    public Integer width;

    public Integer height;

    public String unit;

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    public Builder unit(String unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public BgSize build() {
      // Attaches the unknown fields collected on this builder, whether they came from newBuilder
      // or from decoding.
      return new BgSize(width, height, unit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BgSize extends ProtoAdapter<BgSize> {
    public ProtoAdapter_BgSize() {
      // LENGTH_DELIMITED means that a BgSize nested in another message is written with a length
      // prefix, and that prefix comes from encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, BgSize.class);
    }

    @Override
    public int encodedSize(BgSize value) {
      // Must use the same null checks and tags as encode, or the length prefix of an enclosing
      // message will be wrong. Example: width 100 under tag 1 takes 1 tag byte plus 1 varint byte,
      // so 2 bytes. Width -1 is an INT32 varint of 10 bytes, so it takes 11.
      return (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.height) : 0)
          + (value.unit != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.unit) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BgSize value) throws IOException {
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height);
      if (value.unit != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit);
      // Unknown bytes are written last and unchanged, so tags this class does not know about
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BgSize decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds the loop to this message's bytes. nextTag returns -1 at
      // that boundary, and endMessage must receive the same token.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // If a tag repeats, each later value overwrites the earlier one in the builder.
          case 1: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.unit(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 set no field. They go to LogMessageBuilder.readUnknownField
            // together with the builder and the peeked encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BgSize redact(BgSize value) {
      // Keeps width, height and unit exactly as they are. Only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
