/*
 * Defines an immutable protobuf message that groups TextColors under tag 1 and BorderColors under
 * tag 2, together with its Builder and wire adapter. Messages come from Builder.build() or
 * ADAPTER.decode; encode writes each non-null field in tag order and then the retained unknown
 * bytes, and encodedSize counts the same pieces. newBuilder copies both fields and the unknown
 * bytes, which lets redact reuse it before it strips the unknown bytes.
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

public final class BasicColorSet extends Message<BasicColorSet, BasicColorSet.Builder> {
  public static final ProtoAdapter<BasicColorSet> ADAPTER = new ProtoAdapter_BasicColorSet();

  public static final long serialVersionUID = 0L;

  /**
   * Null means absent; nothing substitutes a default, so readers must handle null.
   */
  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.TextColors#ADAPTER"
  )
  public final TextColors textColors;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.BorderColors#ADAPTER"
  )
  public final BorderColors borderColors;

  public BasicColorSet(TextColors textColors, BorderColors borderColors) {
    this(textColors, borderColors, ByteString.EMPTY);
  }

  /**
   * The adapter passed to super lets Message encode and report this instance; unknownFields is
   * kept as it is given and written back by encode.
   */
  public BasicColorSet(TextColors textColors, BorderColors borderColors, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.textColors = textColors;
    this.borderColors = borderColors;
  }

  @Override
  public Builder newBuilder() {
    // Copying the unknown bytes too means a round trip through the builder loses none of them.
    Builder builder = new Builder();
    builder.textColors = textColors;
    builder.borderColors = borderColors;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BasicColorSet)) return false;
    BasicColorSet o = (BasicColorSet) other;
    // Messages with equal colors but different unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(textColors, o.textColors)
        && Internal.equals(borderColors, o.borderColors);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 triggers recomputation: (seed +
    // h(textColors)) * 37 + h(borderColors).
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (textColors != null ? textColors.hashCode() : 0)) * 37;
      result = result + (borderColors != null ? borderColors.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent fields are omitted, so an empty message prints only the prefix and closing brace
    // passed to finishToString.
    if (textColors != null) builder.append(", textColors=").append(textColors);
    if (borderColors != null) builder.append(", borderColors=").append(borderColors);
    return LogMessageBuilder.finishToString(builder, 0, 2, "BasicColorSet{", '}');
  }

  public static final class Builder extends Message.Builder<BasicColorSet, Builder> {
    public TextColors textColors;

    public BorderColors borderColors;

    public Builder textColors(TextColors textColors) {
      this.textColors = textColors;
      return this;
    }

    public Builder borderColors(BorderColors borderColors) {
      this.borderColors = borderColors;
      return this;
    }

    @Override
    public BasicColorSet build() {
      // buildUnknownFields supplies the bytes gathered by addUnknownFields or by decode.
      return new BasicColorSet(textColors, borderColors, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BasicColorSet extends ProtoAdapter<BasicColorSet> {
    public ProtoAdapter_BasicColorSet() {
      super(FieldEncoding.LENGTH_DELIMITED, BasicColorSet.class);
    }

    @Override
    public int encodedSize(BasicColorSet value) {
      // Must stay in step with encode: same null checks, same tags, and the unknown bytes at their
      // raw size.
      return (value.textColors != null ? TextColors.ADAPTER.encodedSizeWithTag(1, value.textColors) : 0)
          + (value.borderColors != null ? BorderColors.ADAPTER.encodedSizeWithTag(2, value.borderColors) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BasicColorSet value) throws IOException {
      if (value.textColors != null) TextColors.ADAPTER.encodeWithTag(writer, 1, value.textColors);
      if (value.borderColors != null) BorderColors.ADAPTER.encodeWithTag(writer, 2, value.borderColors);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BasicColorSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's body; endMessage(token)
      // must follow, pairing with beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.textColors(TextColors.ADAPTER.decode(reader)); break;
          case 2: builder.borderColors(BorderColors.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags go to LogMessageBuilder.readUnknownField with the builder, instead
            // of failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BasicColorSet redact(BasicColorSet value) {
      Builder builder = value.newBuilder();
      // Nested colors are redacted by their own adapters; the unknown bytes are then cleared,
      // since they cannot be inspected.
      if (builder.textColors != null) builder.textColors = TextColors.ADAPTER.redact(builder.textColors);
      if (builder.borderColors != null) builder.borderColors = BorderColors.ADAPTER.redact(builder.borderColors);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
