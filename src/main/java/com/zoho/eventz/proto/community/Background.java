/*
 * Holds a background as up to three optional parts (a colour, an image and a video) and moves it
 * to and from protobuf bytes through Wire. ADAPTER handles encoding, decoding and redaction,
 * handing each part to that part's own adapter under tags 1 to 3. Tags it does not know are kept
 * as unknown fields and written back after the known ones. Builder gathers parts while decoding,
 * and newBuilder starts one from an existing message.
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
 * Background image, video and colour.
 */
public final class Background extends Message<Background, Background.Builder> {
  /**
   * A single shared adapter; the constructors pass it to Message, so every instance encodes
   * through it.
   */
  public static final ProtoAdapter<Background> ADAPTER = new ProtoAdapter_Background();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color bgColor;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
  )
  public final Image image;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Video#ADAPTER"
  )
  public final Video video;

  public Background(Color bgColor, Image image, Video video) {
    this(bgColor, image, video, ByteString.EMPTY);
  }

  /**
   * Each part may be null, meaning absent: encoding skips it, and equality treats two nulls as
   * equal.
   */
  public Background(Color bgColor, Image image, Video video, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bgColor = bgColor;
    this.image = image;
    this.video = video;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bgColor = bgColor;
    builder.image = image;
    builder.video = video;
    // Carries the unknown bytes over, so building from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Background)) return false;
    Background o = (Background) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bgColor, o.bgColor)
        && Internal.equals(image, o.image)
        && Internal.equals(video, o.video);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode field cached by Message; 0 means not yet computed, so a hash that works
    // out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Each known part's hash is added and the sum multiplied by 37 before the next is added;
      // with all three null, the result is the seed times 37 times 37.
      result = (result + (bgColor != null ? bgColor.hashCode() : 0)) * 37;
      result = (result + (image != null ? image.hashCode() : 0)) * 37;
      result = result + (video != null ? video.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent parts are left out of the text, so an empty background lists no field.
    if (bgColor != null) builder.append(", bgColor=").append(bgColor);
    if (image != null) builder.append(", image=").append(image);
    if (video != null) builder.append(", video=").append(video);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Background{", '}');
  }

  public static final class Builder extends Message.Builder<Background, Builder> {
    public Color bgColor;

    public Image image;

    public Video video;

    public Builder bgColor(Color bgColor) {
      this.bgColor = bgColor;
      return this;
    }

    public Builder image(Image image) {
      this.image = image;
      return this;
    }

    public Builder video(Video video) {
      this.video = video;
      return this;
    }

    @Override
    public Background build() {
      return new Background(bgColor, image, video, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Background extends ProtoAdapter<Background> {
    ProtoAdapter_Background() {
      super(FieldEncoding.LENGTH_DELIMITED, Background.class);
    }

    @Override
    public int encodedSize(Background value) {
      // Adds each present part's size with its tag key to the raw unknown bytes, matching what
      // encode writes.
      return (value.bgColor != null ? Color.ADAPTER.encodedSizeWithTag(1, value.bgColor) : 0)
          + (value.image != null ? Image.ADAPTER.encodedSizeWithTag(2, value.image) : 0)
          + (value.video != null ? Video.ADAPTER.encodedSizeWithTag(3, value.video) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Background value) throws IOException {
      if (value.bgColor != null) Color.ADAPTER.encodeWithTag(writer, 1, value.bgColor);
      if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 2, value.image);
      if (value.video != null) Video.ADAPTER.encodeWithTag(writer, 3, value.video);
      // Unknown fields go last, after the known tags, as the bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Background decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; if a tag repeats, the later value
      // replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bgColor(Color.ADAPTER.decode(reader)); break;
          case 2: builder.image(Image.ADAPTER.decode(reader)); break;
          case 3: builder.video(Video.ADAPTER.decode(reader)); break;
          // Any other tag is handed, with its wire encoding and the builder, to
          // LogMessageBuilder.readUnknownField.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      // Ends the message opened by beginMessage; the token ties the two calls together.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Background redact(Background value) {
      // Redacts each present part through its own adapter and drops the unknown fields, so only
      // known content remains.
      Builder builder = value.newBuilder();
      if (builder.bgColor != null) builder.bgColor = Color.ADAPTER.redact(builder.bgColor);
      if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
      if (builder.video != null) builder.video = Video.ADAPTER.redact(builder.video);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
