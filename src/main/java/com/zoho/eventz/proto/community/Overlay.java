/*
 * Describes a banner background overlay as a protobuf message: an optional opacity, an optional
 * hidden flag, and at most one of a Color or an Image. The constructor enforces that bgColor and
 * image are not both set, and the Builder's setters for those two clear each other so the last one
 * set wins. Decoding feeds every tag through those setters, so a stream holding both tags 2 and 3
 * yields only the later one instead of throwing. Fields left null are omitted on the wire.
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

/**
 * Background overlay options for banners. At most one of bgColor and image may be set.
 */
public final class Overlay extends Message<Overlay, Overlay.Builder> {
  public static final ProtoAdapter<Overlay> ADAPTER = new ProtoAdapter_Overlay();

  public static final long serialVersionUID = 0L;

  /**
   * Declared default for opacity. Neither the constructor nor the decoder applies it, so an absent
   * opacity stays null.
   */
  public static final Integer DEFAULT_OPACITY = 70;

  /**
   * Likewise not applied by any code here: an absent hidden flag is null, not false.
   */
  public static final Boolean DEFAULT_HIDDEN = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer opacity;

  /**
   * Tag 10 is declared between tags 1 and 2. encode and encodedSize follow this declaration order,
   * not tag number.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color bgColor;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image image;

  public Overlay(Integer opacity, Boolean hidden, Color bgColor, Image image) {
    this(opacity, hidden, bgColor, image, ByteString.EMPTY);
  }

  public Overlay(Integer opacity, Boolean hidden, Color bgColor, Image image,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Rejects an instance with both bgColor and image set by throwing IllegalArgumentException;
    // having both null is allowed.
    if (Internal.countNonNull(bgColor, image) > 1) {
      throw new IllegalArgumentException("at most one of bgColor, image may be non-null");
    }
    this.opacity = opacity;
    this.hidden = hidden;
    this.bgColor = bgColor;
    this.image = image;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.opacity = opacity;
    builder.hidden = hidden;
    builder.bgColor = bgColor;
    builder.image = image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Overlay)) return false;
    Overlay o = (Overlay) other;
    // Internal.equals treats two nulls as equal, so an unset opacity matches only another unset
    // one, not one set to 70.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(opacity, o.opacity)
        && Internal.equals(hidden, o.hidden)
        && Internal.equals(bgColor, o.bgColor)
        && Internal.equals(image, o.image);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each of the first
      // three fields is added and the sum multiplied by 37, and image is added last. With only
      // opacity 70 set, the result is (seed + 70) times 50653, wrapping on int overflow.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (opacity != null ? opacity.hashCode() : 0)) * 37;
      result = (result + (hidden != null ? hidden.hashCode() : 0)) * 37;
      result = (result + (bgColor != null ? bgColor.hashCode() : 0)) * 37;
      result = result + (image != null ? image.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (opacity != null) builder.append(", opacity=").append(opacity);
    if (hidden != null) builder.append(", hidden=").append(hidden);
    if (bgColor != null) builder.append(", bgColor=").append(bgColor);
    if (image != null) builder.append(", image=").append(image);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Overlay{", '}');
  }

  /**
   * Public fields skip the either-or handling of the setters. Assigning bgColor and image directly
   * leaves both set, and build() then throws.
   */
  public static final class Builder extends Message.Builder<Overlay, Builder> {
    public Integer opacity;

    public Boolean hidden;

    public Color bgColor;

    public Image image;

    public Builder() {
    }

    public Builder opacity(Integer opacity) {
      this.opacity = opacity;
      return this;
    }

    public Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    /**
     * Setting a color discards any image, keeping the at-most-one rule. Passing null therefore
     * clears both.
     */
    public Builder bgColor(Color bgColor) {
      this.bgColor = bgColor;
      this.image = null;
      return this;
    }

    /**
     * Mirror of bgColor: setting an image discards any color.
     */
    public Builder image(Image image) {
      this.image = image;
      this.bgColor = null;
      return this;
    }

    @Override
    public Overlay build() {
      return new Overlay(opacity, hidden, bgColor, image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Overlay extends ProtoAdapter<Overlay> {
    public ProtoAdapter_Overlay() {
      super(FieldEncoding.LENGTH_DELIMITED, Overlay.class);
    }

    @Override
    public int encodedSize(Overlay value) {
      // Each field adds its tagged size only when it is non-null. This must mirror encode exactly,
      // unknown bytes included.
      return (value.opacity != null ? INT32.encodedSizeWithTag(1, value.opacity) : 0)
          + (value.hidden != null ? BOOL.encodedSizeWithTag(10, value.hidden) : 0)
          + (value.bgColor != null ? Color.ADAPTER.encodedSizeWithTag(2, value.bgColor) : 0)
          + (value.image != null ? Image.ADAPTER.encodedSizeWithTag(3, value.image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Overlay value) throws IOException {
      // Fields are written in declaration order, so tag 10 comes before tags 2 and 3. decode
      // accepts the tags in any order.
      if (value.opacity != null) INT32.encodeWithTag(writer, 1, value.opacity);
      if (value.hidden != null) BOOL.encodeWithTag(writer, 10, value.hidden);
      if (value.bgColor != null) Color.ADAPTER.encodeWithTag(writer, 2, value.bgColor);
      if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 3, value.image);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Overlay decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.opacity(INT32.decode(reader)); break;
          case 10: builder.hidden(BOOL.decode(reader)); break;
          // Going through the setters means a later tag 3 clears an earlier tag 2 and the reverse.
          // For example, bytes with tag 2 and then tag 3 decode to image set and bgColor null.
          case 2: builder.bgColor(Color.ADAPTER.decode(reader)); break;
          case 3: builder.image(Image.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags go to LogMessageBuilder.readUnknownField, together with their
            // peeked wire encoding and the builder.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Overlay redact(Overlay value) {
      // opacity and hidden are copied unchanged, the present nested message is redacted, and
      // unknown bytes are dropped. The input already held at most one of bgColor and image, so
      // build() does not throw here.
      Builder builder = value.newBuilder();
      if (builder.bgColor != null) builder.bgColor = Color.ADAPTER.redact(builder.bgColor);
      if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
