/*
 * Immutable protobuf message built on the Wire runtime that holds up to nine optional Image
 * values, one per corner, edge centre and middle, under tags 1 to 9. Values come from the
 * constructors or the nested Builder. ProtoAdapter_PatternImage decodes each tag into the matching
 * builder slot, and it encodes the present slots in tag order followed by any unknown-field bytes.
 * Those unknown bytes are carried through newBuilder and compared in equals, and redact clears
 * them. Every slot may be null, and nothing checks that any slot is set.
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
 * Specifies how corners and edges are organized in the pattern
 */
public final class PatternImage extends Message<PatternImage, PatternImage.Builder> {
  public static final ProtoAdapter<PatternImage> ADAPTER = new ProtoAdapter_PatternImage();

  public static final long serialVersionUID = 0L;

  /**
   * Each slot is optional, with null meaning absent. Its tag number, not its place in the class,
   * fixes its identity on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image topLeft;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image topRight;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image bottomLeft;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image bottomRight;

  @WireField(
      tag = 5,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image center;

  @WireField(
      tag = 6,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image topCenter;

  @WireField(
      tag = 7,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image leftCenter;

  @WireField(
      tag = 8,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image rightCenter;

  @WireField(
      tag = 9,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image bottomCenter;

  /**
   * All nine arguments share the type Image and are positional in tag order 1 to 9. Swapping two
   * of them still compiles and silently moves an image to another slot. This form records no
   * unknown fields.
   */
  public PatternImage(Image topLeft, Image topRight, Image bottomLeft, Image bottomRight,
      Image center, Image topCenter, Image leftCenter, Image rightCenter, Image bottomCenter) {
    this(topLeft, topRight, bottomLeft, bottomRight, center, topCenter, leftCenter, rightCenter, bottomCenter, ByteString.EMPTY);
  }

  public PatternImage(Image topLeft, Image topRight, Image bottomLeft, Image bottomRight,
      Image center, Image topCenter, Image leftCenter, Image rightCenter, Image bottomCenter,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.center = center;
    this.topCenter = topCenter;
    this.leftCenter = leftCenter;
    this.rightCenter = rightCenter;
    this.bottomCenter = bottomCenter;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topLeft = topLeft;
    builder.topRight = topRight;
    builder.bottomLeft = bottomLeft;
    builder.bottomRight = bottomRight;
    builder.center = center;
    builder.topCenter = topCenter;
    builder.leftCenter = leftCenter;
    builder.rightCenter = rightCenter;
    builder.bottomCenter = bottomCenter;
    // Copying the unknown bytes lets a value round-trip through a builder without losing tags this
    // class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PatternImage)) return false;
    PatternImage o = (PatternImage) other;
    // Unknown bytes are compared first and take part in equality. Internal.equals is applied to
    // each slot pair, so two absent slots count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topLeft, o.topLeft)
        && Internal.equals(topRight, o.topRight)
        && Internal.equals(bottomLeft, o.bottomLeft)
        && Internal.equals(bottomRight, o.bottomRight)
        && Internal.equals(center, o.center)
        && Internal.equals(topCenter, o.topCenter)
        && Internal.equals(leftCenter, o.leftCenter)
        && Internal.equals(rightCenter, o.rightCenter)
        && Internal.equals(bottomCenter, o.bottomCenter);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, and a computed 0 is recomputed on each
    // call. Each step adds a slot's hash and multiplies by 37, with the last slot added
    // unmultiplied. For example, with seed S and only center set with hash c, the result is (S *
    // 37^4 + c) * 37^4, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (topLeft != null ? topLeft.hashCode() : 0)) * 37;
      result = (result + (topRight != null ? topRight.hashCode() : 0)) * 37;
      result = (result + (bottomLeft != null ? bottomLeft.hashCode() : 0)) * 37;
      result = (result + (bottomRight != null ? bottomRight.hashCode() : 0)) * 37;
      result = (result + (center != null ? center.hashCode() : 0)) * 37;
      result = (result + (topCenter != null ? topCenter.hashCode() : 0)) * 37;
      result = (result + (leftCenter != null ? leftCenter.hashCode() : 0)) * 37;
      result = (result + (rightCenter != null ? rightCenter.hashCode() : 0)) * 37;
      result = result + (bottomCenter != null ? bottomCenter.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only present slots are appended, each with a leading separator. The text is then passed to
    // LogMessageBuilder.finishToString with the "PatternImage{" prefix and '}' suffix.
    StringBuilder builder = new StringBuilder();
    if (topLeft != null) {
      builder.append(", topLeft=");
      builder.append(topLeft);
    }
    if (topRight != null) {
      builder.append(", topRight=");
      builder.append(topRight);
    }
    if (bottomLeft != null) {
      builder.append(", bottomLeft=");
      builder.append(bottomLeft);
    }
    if (bottomRight != null) {
      builder.append(", bottomRight=");
      builder.append(bottomRight);
    }
    if (center != null) {
      builder.append(", center=");
      builder.append(center);
    }
    if (topCenter != null) {
      builder.append(", topCenter=");
      builder.append(topCenter);
    }
    if (leftCenter != null) {
      builder.append(", leftCenter=");
      builder.append(leftCenter);
    }
    if (rightCenter != null) {
      builder.append(", rightCenter=");
      builder.append(rightCenter);
    }
    if (bottomCenter != null) {
      builder.append(", bottomCenter=");
      builder.append(bottomCenter);
    }
    return LogMessageBuilder.finishToString(builder, 0, 2, "PatternImage{", '}');
  }

  /**
   * Mutable counterpart used by decode, newBuilder and redact. build accepts any mix of null
   * slots.
   */
  public static final class Builder extends Message.Builder<PatternImage, Builder> {
    /**
     * The fields are public, and redact assigns them directly instead of calling the setters.
     */
    public Image topLeft;

    public Image topRight;

    public Image bottomLeft;

    public Image bottomRight;

    public Image center;

    public Image topCenter;

    public Image leftCenter;

    public Image rightCenter;

    public Image bottomCenter;

    public Builder topLeft(Image topLeft) {
      this.topLeft = topLeft;
      return this;
    }

    public Builder topRight(Image topRight) {
      this.topRight = topRight;
      return this;
    }

    public Builder bottomLeft(Image bottomLeft) {
      this.bottomLeft = bottomLeft;
      return this;
    }

    public Builder bottomRight(Image bottomRight) {
      this.bottomRight = bottomRight;
      return this;
    }

    public Builder center(Image center) {
      this.center = center;
      return this;
    }

    public Builder topCenter(Image topCenter) {
      this.topCenter = topCenter;
      return this;
    }

    public Builder leftCenter(Image leftCenter) {
      this.leftCenter = leftCenter;
      return this;
    }

    public Builder rightCenter(Image rightCenter) {
      this.rightCenter = rightCenter;
      return this;
    }

    public Builder bottomCenter(Image bottomCenter) {
      this.bottomCenter = bottomCenter;
      return this;
    }

    @Override
    public PatternImage build() {
      // The argument order must match the constructor's tag order, because the compiler cannot
      // catch a swap between same-typed parameters.
      return new PatternImage(topLeft, topRight, bottomLeft, bottomRight, center, topCenter, leftCenter, rightCenter, bottomCenter, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PatternImage extends ProtoAdapter<PatternImage> {
    public ProtoAdapter_PatternImage() {
      super(FieldEncoding.LENGTH_DELIMITED, PatternImage.class);
    }

    @Override
    public PatternImage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after nextTag returns -1, which
      // closes this message before the builder is built.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag from 1 to 9 is read with the same Image adapter. Only the case label decides
          // the slot, and a repeated tag overwrites the earlier value, so the last one read wins.
          case 1: builder.topLeft(Image.ADAPTER.decode(reader)); break;
          case 2: builder.topRight(Image.ADAPTER.decode(reader)); break;
          case 3: builder.bottomLeft(Image.ADAPTER.decode(reader)); break;
          case 4: builder.bottomRight(Image.ADAPTER.decode(reader)); break;
          case 5: builder.center(Image.ADAPTER.decode(reader)); break;
          case 6: builder.topCenter(Image.ADAPTER.decode(reader)); break;
          case 7: builder.leftCenter(Image.ADAPTER.decode(reader)); break;
          case 8: builder.rightCenter(Image.ADAPTER.decode(reader)); break;
          case 9: builder.bottomCenter(Image.ADAPTER.decode(reader)); break;
          default: {
            // fields with unknown tags are kept on the builder
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PatternImage value) throws IOException {
      // Slots are written in ascending tag order, and absent slots produce no bytes.
      if (value.topLeft != null) {
        Image.ADAPTER.encodeWithTag(writer, 1, value.topLeft);
      }
      if (value.topRight != null) {
        Image.ADAPTER.encodeWithTag(writer, 2, value.topRight);
      }
      if (value.bottomLeft != null) {
        Image.ADAPTER.encodeWithTag(writer, 3, value.bottomLeft);
      }
      if (value.bottomRight != null) {
        Image.ADAPTER.encodeWithTag(writer, 4, value.bottomRight);
      }
      if (value.center != null) {
        Image.ADAPTER.encodeWithTag(writer, 5, value.center);
      }
      if (value.topCenter != null) {
        Image.ADAPTER.encodeWithTag(writer, 6, value.topCenter);
      }
      if (value.leftCenter != null) {
        Image.ADAPTER.encodeWithTag(writer, 7, value.leftCenter);
      }
      if (value.rightCenter != null) {
        Image.ADAPTER.encodeWithTag(writer, 8, value.rightCenter);
      }
      if (value.bottomCenter != null) {
        Image.ADAPTER.encodeWithTag(writer, 9, value.bottomCenter);
      }
      // Unknown bytes go last and unchanged, so a decoded value re-encodes the tags it did not
      // recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PatternImage value) {
      // Each term must mirror a branch of encode, including the null checks and the unknown-field
      // size. Otherwise the length that encode prefixes to this message inside a parent would not
      // match the bytes written.
      return (value.topLeft != null ? Image.ADAPTER.encodedSizeWithTag(1, value.topLeft) : 0)
          + (value.topRight != null ? Image.ADAPTER.encodedSizeWithTag(2, value.topRight) : 0)
          + (value.bottomLeft != null ? Image.ADAPTER.encodedSizeWithTag(3, value.bottomLeft) : 0)
          + (value.bottomRight != null ? Image.ADAPTER.encodedSizeWithTag(4, value.bottomRight) : 0)
          + (value.center != null ? Image.ADAPTER.encodedSizeWithTag(5, value.center) : 0)
          + (value.topCenter != null ? Image.ADAPTER.encodedSizeWithTag(6, value.topCenter) : 0)
          + (value.leftCenter != null ? Image.ADAPTER.encodedSizeWithTag(7, value.leftCenter) : 0)
          + (value.rightCenter != null ? Image.ADAPTER.encodedSizeWithTag(8, value.rightCenter) : 0)
          + (value.bottomCenter != null ? Image.ADAPTER.encodedSizeWithTag(9, value.bottomCenter) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PatternImage redact(PatternImage value) {
      // The input is left unchanged because the work happens on a copy from newBuilder. Each
      // present Image is replaced by the result of its own adapter's redact, and absent slots stay
      // null.
      Builder builder = value.newBuilder();
      if (builder.topLeft != null) {
        builder.topLeft = Image.ADAPTER.redact(builder.topLeft);
      }
      if (builder.topRight != null) {
        builder.topRight = Image.ADAPTER.redact(builder.topRight);
      }
      if (builder.bottomLeft != null) {
        builder.bottomLeft = Image.ADAPTER.redact(builder.bottomLeft);
      }
      if (builder.bottomRight != null) {
        builder.bottomRight = Image.ADAPTER.redact(builder.bottomRight);
      }
      if (builder.center != null) {
        builder.center = Image.ADAPTER.redact(builder.center);
      }
      if (builder.topCenter != null) {
        builder.topCenter = Image.ADAPTER.redact(builder.topCenter);
      }
      if (builder.leftCenter != null) {
        builder.leftCenter = Image.ADAPTER.redact(builder.leftCenter);
      }
      if (builder.rightCenter != null) {
        builder.rightCenter = Image.ADAPTER.redact(builder.rightCenter);
      }
      if (builder.bottomCenter != null) {
        builder.bottomCenter = Image.ADAPTER.redact(builder.bottomCenter);
      }
      // Unknown fields are cleared because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
