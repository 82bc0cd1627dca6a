/*
 * Holds an image given by one optional URL string under tag 1, and moves it to and from protobuf
 * bytes through Wire. Other tags are kept as unknown fields and written back after the URL.
 * Builder collects the URL during decoding, and newBuilder copies an existing image into one.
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
 * An image by URL.
 */
public final class Image extends Message<Image, Image.Builder> {
  public static final ProtoAdapter<Image> ADAPTER = new ProtoAdapter_Image();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public Image(String url) {
    this(url, ByteString.EMPTY);
  }

  /**
   * A null url means the field is absent: encoding writes no tag 1 for it.
   */
  public Image(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Image)) return false;
    Image o = (Image) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // The seed from LogMessageBuilder.hashSeed plus the URL's hash; a null URL adds 0.
      result = result + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null URL is left out, so an image without one prints no field.
    if (url != null) builder.append(", url=").append(url);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Image{", '}');
  }

  public static final class Builder extends Message.Builder<Image, Builder> {
    public String url;

    /**
     * Returns the builder so that calls can be chained.
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public Image build() {
      return new Image(url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Image extends ProtoAdapter<Image> {
    ProtoAdapter_Image() {
      super(FieldEncoding.LENGTH_DELIMITED, Image.class);
    }

    @Override
    public int encodedSize(Image value) {
      // For a URL of 3 ASCII characters, this is 1 key byte for tag 1, 1 length byte and 3 bytes
      // of text, 5 in all, plus the unknown bytes.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Image value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Image decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag 1 replaces the URL read before it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          // Other tags go to LogMessageBuilder.readUnknownField with their wire encoding.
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
    public Image redact(Image value) {
      // The URL is kept as it is; only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
