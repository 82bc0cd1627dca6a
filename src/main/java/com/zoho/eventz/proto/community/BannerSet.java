/*
 * Defines an immutable protobuf message holding two Banner values, banner under tag 1 and
 * innerBanner under tag 2, together with its Builder and wire adapter. Both fields use the same
 * Banner adapter and differ only by tag. Each field may be null, and a null field is left out of
 * size, encoding, equality and toString. Unrecognized tags are kept as unknown bytes and written
 * back after the known fields.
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

public final class BannerSet extends Message<BannerSet, BannerSet.Builder> {
  public static final ProtoAdapter<BannerSet> ADAPTER = new ProtoAdapter_BannerSet();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Banner#ADAPTER"
  )
  public final Banner banner;

  /**
   * Shares Banner's adapter with banner; only tag 2 tells the two apart on the wire, so swapping
   * the tags would swap the fields when reading existing data.
   */
  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Banner#ADAPTER"
  )
  public final Banner innerBanner;

  public BannerSet(Banner banner, Banner innerBanner) {
    this(banner, innerBanner, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class did not recognize; the two-argument
   * constructor passes ByteString.EMPTY.
   */
  public BannerSet(Banner banner, Banner innerBanner, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.banner = banner;
    this.innerBanner = innerBanner;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.banner = banner;
    builder.innerBanner = innerBanner;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BannerSet)) return false;
    BannerSet o = (BannerSet) other;
    // Unknown bytes take part in equality, along with both banners compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(banner, o.banner)
        && Internal.equals(innerBanner, o.innerBanner);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not computed; the result is (seed + h(banner)) * 37 +
    // h(innerBanner).
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (banner != null ? banner.hashCode() : 0)) * 37;
      result = result + (innerBanner != null ? innerBanner.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (banner != null) builder.append(", banner=").append(banner);
    if (innerBanner != null) builder.append(", innerBanner=").append(innerBanner);
    return LogMessageBuilder.finishToString(builder, 0, 2, "BannerSet{", '}');
  }

  public static final class Builder extends Message.Builder<BannerSet, Builder> {
    public Banner banner;

    public Banner innerBanner;

    public Builder banner(Banner banner) {
      this.banner = banner;
      return this;
    }

    public Builder innerBanner(Banner innerBanner) {
      this.innerBanner = innerBanner;
      return this;
    }

    @Override
    public BannerSet build() {
      return new BannerSet(banner, innerBanner, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannerSet extends ProtoAdapter<BannerSet> {
    public ProtoAdapter_BannerSet() {
      super(FieldEncoding.LENGTH_DELIMITED, BannerSet.class);
    }

    @Override
    public int encodedSize(BannerSet value) {
      // Key bytes for tags 1 and 2 fit in one byte each (10 and 18); this sum must match exactly
      // what encode writes.
      return (value.banner != null ? Banner.ADAPTER.encodedSizeWithTag(1, value.banner) : 0)
          + (value.innerBanner != null ? Banner.ADAPTER.encodedSizeWithTag(2, value.innerBanner) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannerSet value) throws IOException {
      if (value.banner != null) Banner.ADAPTER.encodeWithTag(writer, 1, value.banner);
      if (value.innerBanner != null) Banner.ADAPTER.encodeWithTag(writer, 2, value.innerBanner);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannerSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1; a repeated tag replaces the earlier Banner rather
      // than merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.banner(Banner.ADAPTER.decode(reader)); break;
          case 2: builder.innerBanner(Banner.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BannerSet redact(BannerSet value) {
      Builder builder = value.newBuilder();
      // Each banner is redacted by Banner's adapter, and then the unknown bytes are dropped.
      if (builder.banner != null) builder.banner = Banner.ADAPTER.redact(builder.banner);
      if (builder.innerBanner != null) builder.innerBanner = Banner.ADAPTER.redact(builder.innerBanner);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
