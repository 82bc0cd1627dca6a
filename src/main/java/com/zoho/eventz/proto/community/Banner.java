/*
 * Protobuf message describing a banner through three optional parts: its Backgrounds, an Overlay
 * and a BasicColorSet override. It follows the same immutable pattern as Backgrounds: newBuilder
 * copies the fields out, the chained Builder setters change them, and build makes a new Banner
 * carrying the builder's unknown fields. ProtoAdapter_Banner delegates each part to the nested
 * type's own ADAPTER for decoding, encoding, sizing and redaction. As a result, a Banner's wire
 * form holds a whole Backgrounds message under tag 1.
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

public final class Banner extends Message<Banner, Banner.Builder> {
  public static final ProtoAdapter<Banner> ADAPTER = new ProtoAdapter_Banner();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Backgrounds#ADAPTER"
  )
  public final Backgrounds backgrounds;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Overlay#ADAPTER"
  )
  public final Overlay overlay;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.BasicColorSet#ADAPTER"
  )
  public final BasicColorSet basicColorSetOverride;

  /**
   * Convenience constructor for new messages, with no unknown fields attached.
   */
  public Banner(Backgrounds backgrounds, Overlay overlay, BasicColorSet basicColorSetOverride) {
    this(backgrounds, overlay, basicColorSetOverride, ByteString.EMPTY);
  }

  /**
   * Any of the three parts may be null; the unknown-field bytes are kept so that encode can write
   * them back.
   */
  public Banner(Backgrounds backgrounds, Overlay overlay, BasicColorSet basicColorSetOverride,
                ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.backgrounds = backgrounds;
    this.overlay = overlay;
    this.basicColorSetOverride = basicColorSetOverride;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.backgrounds = backgrounds;
    builder.overlay = overlay;
    builder.basicColorSetOverride = basicColorSetOverride;
    // Unknown fields travel with the builder so that build keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Banner)) return false;
    Banner o = (Banner) other;
    // Unknown fields are compared first, then each part null-safely through Internal.equals, so
    // two banners missing the same part are equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(backgrounds, o.backgrounds)
        && Internal.equals(overlay, o.overlay)
        && Internal.equals(basicColorSetOverride, o.basicColorSetOverride);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed, so the hash is built once and kept in the inherited field; a
    // real hash of 0 is rebuilt on every call.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37) + (backgrounds != null ? backgrounds.hashCode() : 0);
      result = result * 37 + (overlay != null ? overlay.hashCode() : 0);
      // Example with only an overlay set, whose hash is h: seed plus 0, times 37 plus h, times 37
      // plus 0, giving seed times 1369 plus h times 37.
      result = result * 37 + (basicColorSetOverride != null ? basicColorSetOverride.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (backgrounds != null) builder.append(", backgrounds=").append(backgrounds);
    if (overlay != null) builder.append(", overlay=").append(overlay);
    if (basicColorSetOverride != null) builder.append(", basicColorSetOverride=").append(basicColorSetOverride);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Banner{", '}');
  }

  public static final class Builder extends Message.Builder<Banner, Builder> {
    public Backgrounds backgrounds;

    public Overlay overlay;

    public BasicColorSet basicColorSetOverride;

    public Builder() {
    }

    public Builder backgrounds(Backgrounds backgrounds) {
      this.backgrounds = backgrounds;
      return this;
    }

    public Builder overlay(Overlay overlay) {
      this.overlay = overlay;
      return this;
    }

    public Builder basicColorSetOverride(BasicColorSet basicColorSetOverride) {
      this.basicColorSetOverride = basicColorSetOverride;
      return this;
    }

    @Override
    public Banner build() {
      return new Banner(backgrounds, overlay, basicColorSetOverride, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Banner extends ProtoAdapter<Banner> {
    public ProtoAdapter_Banner() {
      super(FieldEncoding.LENGTH_DELIMITED, Banner.class);
    }

    @Override
    public Banner decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1; tags 1 to 3 are each decoded by the matching nested
      // ADAPTER, and a repeated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.backgrounds(Backgrounds.ADAPTER.decode(reader)); break;
          case 2: builder.overlay(Overlay.ADAPTER.decode(reader)); break;
          case 3: builder.basicColorSetOverride(BasicColorSet.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is passed, with its peeked encoding and the builder, to
            // readUnknownField.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Banner value) throws IOException {
      if (value.backgrounds != null) Backgrounds.ADAPTER.encodeWithTag(writer, 1, value.backgrounds);
      if (value.overlay != null) Overlay.ADAPTER.encodeWithTag(writer, 2, value.overlay);
      if (value.basicColorSetOverride != null) BasicColorSet.ADAPTER.encodeWithTag(writer, 3, value.basicColorSetOverride);
      // Unknown bytes go last, after the known parts in tag order 1, 2, 3.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Banner value) {
      // Mirrors encode term by term: a null part adds 0 and the unknown bytes add their length.
      return (value.backgrounds != null ? Backgrounds.ADAPTER.encodedSizeWithTag(1, value.backgrounds) : 0)
          + (value.overlay != null ? Overlay.ADAPTER.encodedSizeWithTag(2, value.overlay) : 0)
          + (value.basicColorSetOverride != null ? BasicColorSet.ADAPTER.encodedSizeWithTag(3, value.basicColorSetOverride) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Banner redact(Banner value) {
      Builder builder = value.newBuilder();
      if (builder.backgrounds != null) builder.backgrounds = Backgrounds.ADAPTER.redact(builder.backgrounds);
      if (builder.overlay != null) builder.overlay = Overlay.ADAPTER.redact(builder.overlay);
      if (builder.basicColorSetOverride != null) builder.basicColorSetOverride = BasicColorSet.ADAPTER.redact(builder.basicColorSetOverride);
      // The result keeps redacted copies of the non-null parts and no unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
