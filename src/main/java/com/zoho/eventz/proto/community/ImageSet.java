/*
 * Holds a set of images only as raw bytes: decoding recognises no tag and stores each field as
 * unknown, and encoding writes those bytes back unchanged. Equality and the hash depend only on
 * those bytes, and the text form never shows them.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * A set of images. The code reads no field of it; its bytes are kept as unknown fields.
 */
public final class ImageSet extends Message<ImageSet, ImageSet.Builder> {
  public static final ProtoAdapter<ImageSet> ADAPTER = new ProtoAdapter_ImageSet();

  public static final long serialVersionUID = 0L;

  public ImageSet() {
    this(ByteString.EMPTY);
  }

  /**
   * These bytes are the image set's only content.
   */
  public ImageSet(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageSet)) return false;
    // Equal only when both hold the same unknown bytes.
    return unknownFields().equals(((ImageSet) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is that of the unknown bytes; 0 marks the cache as unset, so a hash of 0 is
      // recomputed on each call.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fixed text; the held bytes are not printed.
    return "ImageSet{}";
  }

  public static final class Builder extends Message.Builder<ImageSet, Builder> {
    @Override
    public ImageSet build() {
      return new ImageSet(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageSet extends ProtoAdapter<ImageSet> {
    ProtoAdapter_ImageSet() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageSet.class);
    }

    @Override
    public int encodedSize(ImageSet value) {
      // Equal to the number of unknown bytes, which is 0 for an empty set.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageSet value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each field, whatever its tag, is passed with its wire encoding to
      // LogMessageBuilder.readUnknownField.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ImageSet redact(ImageSet value) {
      // Clearing the unknown fields removes all content, leaving an empty image set.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
