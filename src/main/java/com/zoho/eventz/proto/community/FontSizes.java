/*
 * Carries ten optional integer sizes as an immutable protobuf message: h1 through h6 plus
 * defaultSize, small, tiny and mini. The shared ADAPTER moves these sizes to and from the wire.
 * Decoding fills a Builder tag by tag and then builds the message. Encoding writes the fields in
 * tag order 1 to 10 followed by the retained unknown bytes, and encodedSize predicts that exact
 * length. Unset fields stay null because this code never applies the DEFAULT_ constants, and
 * equality and hashing cover all ten fields plus the unknown fields.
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

public final class FontSizes extends Message<FontSizes, FontSizes.Builder> {
  /**
   * Shared adapter that every constructor hands to the base class; callers encode and decode
   * through it as well, e.g. FontSizes.ADAPTER.decode(bytes).
   */
  public static final ProtoAdapter<FontSizes> ADAPTER = new ProtoAdapter_FontSizes();

  public static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values step down from 56 for h1 to 11 for mini, with h6 and defaultSize both 16;
   * nothing in this class substitutes them, so a reader must fall back to them itself when a field
   * is null.
   */
  public static final Integer DEFAULT_H1 = 56;

  public static final Integer DEFAULT_H2 = 40;

  public static final Integer DEFAULT_H3 = 36;

  public static final Integer DEFAULT_H4 = 24;

  public static final Integer DEFAULT_H5 = 18;

  public static final Integer DEFAULT_H6 = 16;

  public static final Integer DEFAULT_DEFAULTSIZE = 16;

  public static final Integer DEFAULT_SMALL = 15;

  public static final Integer DEFAULT_TINY = 13;

  public static final Integer DEFAULT_MINI = 11;

  /**
   * Tags 1 to 10 are contiguous and each maps to one field, so decode recognises every tag in that
   * range; renumbering a field breaks reading of previously encoded data.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer h1;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer h2;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer h3;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer h4;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer h5;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer h6;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer defaultSize;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer small;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tiny;

  /**
   * Tag numbers are scoped per message type, so this tag 10 is independent of the tag 10 used by
   * Font.minSize even though both default to 11.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mini;

  /**
   * Shortcut for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public FontSizes(Integer h1, Integer h2, Integer h3, Integer h4, Integer h5, Integer h6,
      Integer defaultSize, Integer small, Integer tiny, Integer mini) {
    this(h1, h2, h3, h4, h5, h6, defaultSize, small, tiny, mini, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, nulls included, with no range check and no ordering check
   * between the sizes, so h1 need not exceed h2.
   */
  public FontSizes(Integer h1, Integer h2, Integer h3, Integer h4, Integer h5, Integer h6,
      Integer defaultSize, Integer small, Integer tiny, Integer mini,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.h1 = h1;
    this.h2 = h2;
    this.h3 = h3;
    this.h4 = h4;
    this.h5 = h5;
    this.h6 = h6;
    this.defaultSize = defaultSize;
    this.small = small;
    this.tiny = tiny;
    this.mini = mini;
  }

  @Override
  public Builder newBuilder() {
    // Copies all ten values and the unknown bytes into a new Builder, so a caller can change a few
    // sizes and build a fresh message while this one stays unchanged.
    Builder builder = new Builder();
    builder.h1 = h1;
    builder.h2 = h2;
    builder.h3 = h3;
    builder.h4 = h4;
    builder.h5 = h5;
    builder.h6 = h6;
    builder.defaultSize = defaultSize;
    builder.small = small;
    builder.tiny = tiny;
    builder.mini = mini;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FontSizes)) return false;
    FontSizes o = (FontSizes) other;
    // Unknown bytes must match as well as the ten fields, and Internal.equals makes null equal
    // only to null, so an unset h1 differs from h1 = 56 even though 56 is DEFAULT_H1.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(h1, o.h1)
        && Internal.equals(h2, o.h2)
        && Internal.equals(h3, o.h3)
        && Internal.equals(h4, o.h4)
        && Internal.equals(h5, o.h5)
        && Internal.equals(h6, o.h6)
        && Internal.equals(defaultSize, o.defaultSize)
        && Internal.equals(small, o.small)
        && Internal.equals(tiny, o.tiny)
        && Internal.equals(mini, o.mini);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the base class field; a computed hash of exactly 0 looks the same
    // as not cached and is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      // Nine add-then-multiply-by-37 steps follow the seed from LogMessageBuilder.hashSeed, and
      // mini is added last without a multiply; with only h1 = 56 set the result is 37^9 * (seed +
      // 56), reduced modulo 2^32 by int overflow.
      int result_ = LogMessageBuilder.hashSeed(this, 37);
      result_ = 37 * (result_ + ((h1 != null) ? h1.hashCode() : 0));
      result_ = 37 * (result_ + ((h2 != null) ? h2.hashCode() : 0));
      result_ = 37 * (result_ + ((h3 != null) ? h3.hashCode() : 0));
      result_ = 37 * (result_ + ((h4 != null) ? h4.hashCode() : 0));
      result_ = 37 * (result_ + ((h5 != null) ? h5.hashCode() : 0));
      result_ = 37 * (result_ + ((h6 != null) ? h6.hashCode() : 0));
      result_ = 37 * (result_ + ((defaultSize != null) ? defaultSize.hashCode() : 0));
      result_ = 37 * (result_ + ((small != null) ? small.hashCode() : 0));
      result_ = 37 * (result_ + ((tiny != null) ? tiny.hashCode() : 0));
      result_ = result_ + ((mini != null) ? mini.hashCode() : 0);
      hashCode = result_;
      result = result_;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field is appended with a leading ", ", so a message with only small = 15
    // yields ", small=15". That text is then passed to finishToString with the "FontSizes{" prefix
    // and '}' suffix.
    StringBuilder builder = new StringBuilder();
    if (h1 != null) builder.append(", h1=").append(h1);
    if (h2 != null) builder.append(", h2=").append(h2);
    if (h3 != null) builder.append(", h3=").append(h3);
    if (h4 != null) builder.append(", h4=").append(h4);
    if (h5 != null) builder.append(", h5=").append(h5);
    if (h6 != null) builder.append(", h6=").append(h6);
    if (defaultSize != null) builder.append(", defaultSize=").append(defaultSize);
    if (small != null) builder.append(", small=").append(small);
    if (tiny != null) builder.append(", tiny=").append(tiny);
    if (mini != null) builder.append(", mini=").append(mini);
    return LogMessageBuilder.finishToString(builder, 0, 2, "FontSizes{", '}');
  }

  private static final class ProtoAdapter_FontSizes extends ProtoAdapter<FontSizes> {
    public ProtoAdapter_FontSizes() {
      super(FieldEncoding.LENGTH_DELIMITED, FontSizes.class);
    }

    @Override
    public int encodedSize(FontSizes value) {
      // Has to equal the number of bytes encode writes. Every tag here is below 16, so its key is
      // one byte, and a value from 0 to 127 adds one more. All ten fields at their DEFAULT_ values
      // therefore take 20 bytes plus the unknown bytes, while a negative size takes 11.
      return (value.h1 != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.h1) : 0)
          + (value.h2 != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.h2) : 0)
          + (value.h3 != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.h3) : 0)
          + (value.h4 != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.h4) : 0)
          + (value.h5 != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.h5) : 0)
          + (value.h6 != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.h6) : 0)
          + (value.defaultSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.defaultSize) : 0)
          + (value.small != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.small) : 0)
          + (value.tiny != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.tiny) : 0)
          + (value.mini != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.mini) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FontSizes value) throws IOException {
      // Writes in ascending tag order and omits null fields, matching the null checks in
      // encodedSize; a field is written whenever it is non-null, even if it equals its default.
      if (value.h1 != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.h1);
      if (value.h2 != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.h2);
      if (value.h3 != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.h3);
      if (value.h4 != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.h4);
      if (value.h5 != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.h5);
      if (value.h6 != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.h6);
      if (value.defaultSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.defaultSize);
      if (value.small != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.small);
      if (value.tiny != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.tiny);
      if (value.mini != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.mini);
      // Retained unknown bytes go last, verbatim, after all declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FontSizes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token marking the limit of this message; nextTag yields -1 at that
      // limit, after which endMessage closes it with the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 1: builder.h1(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.h2(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.h3(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.h4(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.h5(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.h6(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.defaultSize(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.small(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.tiny(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.mini(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags outside 1 to 10 have their wire encoding peeked and are passed, with the
            // builder, to LogMessageBuilder.readUnknownField.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      // build hands the builder's unknown-field buffer to the constructor.
      return builder.build();
    }

    @Override
    public FontSizes redact(FontSizes value) {
      // Only unknown fields are removed; all ten sizes are kept because none is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging object used by newBuilder and decode; its fields are public and its setters
   * return this for chaining.
   */
  public static final class Builder extends Message.Builder<FontSizes, Builder> {
    public Integer h1;

    public Integer h2;

    public Integer h3;

    public Integer h4;

    public Integer h5;

    public Integer h6;

    public Integer defaultSize;

    public Integer small;

    public Integer tiny;

    public Integer mini;

    public Builder() {
    }

    public Builder h1(Integer h1) {
      this.h1 = h1;
      return this;
    }

    public Builder h2(Integer h2) {
      this.h2 = h2;
      return this;
    }

    public Builder h3(Integer h3) {
      this.h3 = h3;
      return this;
    }

    public Builder h4(Integer h4) {
      this.h4 = h4;
      return this;
    }

    public Builder h5(Integer h5) {
      this.h5 = h5;
      return this;
    }

    public Builder h6(Integer h6) {
      this.h6 = h6;
      return this;
    }

    public Builder defaultSize(Integer defaultSize) {
      this.defaultSize = defaultSize;
      return this;
    }

    public Builder small(Integer small) {
      this.small = small;
      return this;
    }

    public Builder tiny(Integer tiny) {
      this.tiny = tiny;
      return this;
    }

    public Builder mini(Integer mini) {
      this.mini = mini;
      return this;
    }

    @Override
    public FontSizes build() {
      // Builds with the current values as they stand, nulls included, and fills in no DEFAULT_
      // value.
      return new FontSizes(h1, h2, h3, h4, h5, h6, defaultSize, small, tiny, mini, super.buildUnknownFields());
    }
  }
}
