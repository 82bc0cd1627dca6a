/*
 * Pairs an optional string under tag 1 with an optional nested MediaMeta under tag 2, using the
 * same immutable message, Builder and adapter pattern. The adapter delegates tag 2 to
 * MediaMeta.ADAPTER for size, encode, decode and redact, so the nested message sits
 * length-prefixed inside a Video's bytes. equals and hashCode reach into the nested message
 * through MediaMeta's own equals and hashCode.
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
 * A video by embed URL, with its media details.
 */
public final class Video extends Message<Video, Video.Builder> {
  /**
   * Used by the constructor and by any code that reads or writes a Video.
   */
  public static final ProtoAdapter<Video> ADAPTER = new ProtoAdapter_Video();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String embedUrl;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.MediaMeta#ADAPTER"
  )
  public final MediaMeta mediaMeta;

  public Video(String embedUrl, MediaMeta mediaMeta) {
    this(embedUrl, mediaMeta, ByteString.EMPTY);
  }

  /**
   * mediaMeta is stored as given; it is not rebuilt.
   */
  public Video(String embedUrl, MediaMeta mediaMeta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.embedUrl = embedUrl;
    this.mediaMeta = mediaMeta;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.embedUrl = embedUrl;
    // The builder shares the same MediaMeta instance. To change it, pass a new one through
    // mediaMeta(...), since MediaMeta's fields are final.
    builder.mediaMeta = mediaMeta;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Video)) return false;
    Video o = (Video) other;
    // The nested comparison goes through MediaMeta.equals, which also compares that message's
    // unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(embedUrl, o.embedUrl)
        && Internal.equals(mediaMeta, o.mediaMeta);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With both fields null the result is seed × 37. Otherwise the MediaMeta hash, itself cached
      // in that message, is added last.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (embedUrl != null ? embedUrl.hashCode() : 0)) * 37;
      result = result + (mediaMeta != null ? mediaMeta.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (embedUrl != null) builder.append(", embedUrl=").append(embedUrl);
    // The nested message prints through MediaMeta.toString.
    if (mediaMeta != null) builder.append(", mediaMeta=").append(mediaMeta);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Video{", '}');
  }

  public static final class Builder extends Message.Builder<Video, Builder> {
    public String embedUrl;

    public MediaMeta mediaMeta;

    public Builder embedUrl(String embedUrl) {
      this.embedUrl = embedUrl;
      return this;
    }

    public Builder mediaMeta(MediaMeta mediaMeta) {
      this.mediaMeta = mediaMeta;
      return this;
    }

    @Override
    public Video build() {
      return new Video(embedUrl, mediaMeta, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Video extends ProtoAdapter<Video> {
    ProtoAdapter_Video() {
      super(FieldEncoding.LENGTH_DELIMITED, Video.class);
    }

    @Override
    public int encodedSize(Video value) {
      // The tag-2 size is the key byte, the varint length and the MediaMeta body. A 5-byte body
      // gives 1 + 1 + 5 = 7.
      return (value.embedUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.embedUrl) : 0)
          + (value.mediaMeta != null ? MediaMeta.ADAPTER.encodedSizeWithTag(2, value.mediaMeta) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Video value) throws IOException {
      if (value.embedUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.embedUrl);
      if (value.mediaMeta != null) MediaMeta.ADAPTER.encodeWithTag(writer, 2, value.mediaMeta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Video decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.embedUrl(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-2 field replaces the first MediaMeta; it is not merged with it.
          case 2: builder.mediaMeta(MediaMeta.ADAPTER.decode(reader)); break;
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
    public Video redact(Video value) {
      Builder builder = value.newBuilder();
      // Redaction recurses, so the nested MediaMeta also loses its unknown fields.
      if (builder.mediaMeta != null) builder.mediaMeta = MediaMeta.ADAPTER.redact(builder.mediaMeta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
