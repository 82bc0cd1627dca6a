/*
 * Holds three optional strings under protobuf tags 1 to 3 as an immutable Wire message, with a
 * Builder for making changes and a private ProtoAdapter for the wire format. Reading goes through
 * ADAPTER.decode, which fills a Builder one field at a time and then calls build. Writing goes
 * through encode, which skips null fields and appends the unrecognised bytes last. newBuilder
 * followed by build round-trips a message, unknown fields included. Video nests this message under
 * its tag 2, so a change to the tags here also changes what Video decodes.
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
 * Details of a video: embed code, thumbnail and its prominent colour.
 */
public final class MediaMeta extends Message<MediaMeta, MediaMeta.Builder> {
  /**
   * Passed to super by the constructor, used by Video's adapter for its tag-2 field, and used by
   * any caller that encodes or decodes this type; it is created once, at class load.
   */
  public static final ProtoAdapter<MediaMeta> ADAPTER = new ProtoAdapter_MediaMeta();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String embedCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thumbnailUrl;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String prominentColor;

  /**
   * For callers with no unrecognised bytes to carry: ByteString.EMPTY becomes the unknown fields.
   */
  public MediaMeta(String embedCode, String thumbnailUrl, String prominentColor) {
    this(embedCode, thumbnailUrl, prominentColor, ByteString.EMPTY);
  }

  /**
   * Any field may be null, which means absent: encode and encodedSize skip it, and equals treats
   * two nulls as equal through Internal.equals.
   */
  public MediaMeta(String embedCode, String thumbnailUrl, String prominentColor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.embedCode = embedCode;
    this.thumbnailUrl = thumbnailUrl;
    this.prominentColor = prominentColor;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets the three strings and the unknown fields, so calling build on it unchanged
    // gives a message equal to this one.
    Builder builder = new Builder();
    builder.embedCode = embedCode;
    builder.thumbnailUrl = thumbnailUrl;
    builder.prominentColor = prominentColor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediaMeta)) return false;
    MediaMeta o = (MediaMeta) other;
    // Unknown fields count here: two messages with the same three strings but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(embedCode, o.embedCode)
        && Internal.equals(thumbnailUrl, o.thumbnailUrl)
        && Internal.equals(prominentColor, o.prominentColor);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call. With all three fields null
    // the result is ((seed × 37) × 37) = seed × 1369, in wrapping int arithmetic.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (embedCode != null ? embedCode.hashCode() : 0)) * 37;
      result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 37;
      result = result + (prominentColor != null ? prominentColor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed.
    if (embedCode != null) builder.append(", embedCode=").append(embedCode);
    if (thumbnailUrl != null) builder.append(", thumbnailUrl=").append(thumbnailUrl);
    if (prominentColor != null) builder.append(", prominentColor=").append(prominentColor);
    return LogMessageBuilder.finishToString(builder, 0, 2, "MediaMeta{", '}');
  }

  /**
   * Mutable counterpart of the message. Setters return this for chaining, and each build call
   * makes a new message from the current values.
   */
  public static final class Builder extends Message.Builder<MediaMeta, Builder> {
    public String embedCode;

    public String thumbnailUrl;

    public String prominentColor;

    public Builder embedCode(String embedCode) {
      this.embedCode = embedCode;
      return this;
    }

    public Builder thumbnailUrl(String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    public Builder prominentColor(String prominentColor) {
      this.prominentColor = prominentColor;
      return this;
    }

    @Override
    public MediaMeta build() {
      // The unknown fields gathered by the builder, from newBuilder or during decode, go into the
      // new message.
      return new MediaMeta(embedCode, thumbnailUrl, prominentColor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediaMeta extends ProtoAdapter<MediaMeta> {
    ProtoAdapter_MediaMeta() {
      // LENGTH_DELIMITED because a MediaMeta nested in another message is written as a length
      // prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MediaMeta.class);
    }

    @Override
    public int encodedSize(MediaMeta value) {
      // Must equal the number of bytes encode writes, because a parent such as Video writes this
      // count as the length prefix. Example: embedCode "abc" alone gives 1 key byte + 1 length
      // byte + 3 = 5.
      return (value.embedCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.embedCode) : 0)
          + (value.thumbnailUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumbnailUrl) : 0)
          + (value.prominentColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.prominentColor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediaMeta value) throws IOException {
      if (value.embedCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.embedCode);
      if (value.thumbnailUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumbnailUrl);
      if (value.prominentColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.prominentColor);
      // Unknown fields come after the known tags, so re-encoding a decoded message keeps the bytes
      // this type does not read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediaMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage. nextTag returns -1 at the
      // end of this message's bytes, not at the end of the whole input.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.embedCode(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.thumbnailUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.prominentColor(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The encoding is peeked before the value is consumed, so the unread field is handed
            // on with its wire type.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediaMeta redact(MediaMeta value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown fields and keeps the
      // three strings.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
