/*
 * Carries the border, text and background colours of a button as three optional Color messages,
 * and moves them to and from protobuf bytes through the Wire library. Values are set on the
 * Builder and frozen by build(). ProtoAdapter_ButtonColorSet writes each present Color as a nested
 * message under tags 1 to 3 and reads them back in the same way, keeping any other tags as unknown
 * bytes. Redaction passes each present colour through Color.ADAPTER.redact and discards the
 * unknown bytes. Equality and hashing cover the three colours plus those bytes.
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

public final class ButtonColorSet extends Message<ButtonColorSet, ButtonColorSet.Builder> {
  public static final long serialVersionUID = 0L;

  /**
   * Given to Message by both constructors. It is the only serializer this class defines.
   */
  public static final ProtoAdapter<ButtonColorSet> ADAPTER = new ProtoAdapter_ButtonColorSet();

  /**
   * Tags 1 to 3 are the wire identity of the three colours, and encodedSize, encode and decode all
   * use those same numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color borderColor;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color textColor;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color bgColor;

  public ButtonColorSet(Color borderColor, Color textColor, Color bgColor) {
    // Starts with no unknown fields, so the message equals a decoded one that had only these three
    // tags.
    this(borderColor, textColor, bgColor, ByteString.EMPTY);
  }

  public ButtonColorSet(Color borderColor, Color textColor, Color bgColor,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.borderColor = borderColor;
    this.textColor = textColor;
    this.bgColor = bgColor;
  }

  @Override
  public Builder newBuilder() {
    // Carries the colours and the unknown bytes over to the builder, so rebuilding without changes
    // gives an equal message.
    Builder builder = new Builder();
    builder.borderColor = borderColor;
    builder.textColor = textColor;
    builder.bgColor = bgColor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ButtonColorSet)) return false;
    ButtonColorSet o = (ButtonColorSet) other;
    // A difference only in preserved unknown bytes is enough to make two otherwise identical
    // colour sets unequal. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(borderColor, o.borderColor)
        && Internal.equals(textColor, o.textColor)
        && Internal.equals(bgColor, o.bgColor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and stored in the inherited hashCode field, with 0 meaning not yet
    // computed, so a hash that is truly 0 is computed again on each call. Each missing colour adds
    // 0 before the multiply by 37.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37) + (borderColor != null ? borderColor.hashCode() : 0);
      result = result * 37 + (textColor != null ? textColor.hashCode() : 0);
      result = result * 37 + (bgColor != null ? bgColor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Lists only the colours that are set, each prefixed with ", ".
    if (borderColor != null) builder.append(", borderColor=").append(borderColor);
    if (textColor != null) builder.append(", textColor=").append(textColor);
    if (bgColor != null) builder.append(", bgColor=").append(bgColor);
    return LogMessageBuilder.finishToString(builder, 0, 2, "ButtonColorSet{", '}');
  }

  /**
   * Public mutable fields with chainable setters. build() does not check that any colour is
   * present.
   */
  public static final class Builder extends Message.Builder<ButtonColorSet, Builder> {
    public Color borderColor;

    public Color textColor;

    public Color bgColor;

    public Builder borderColor(Color borderColor) {
      this.borderColor = borderColor;
      return this;
    }

    public Builder textColor(Color textColor) {
      this.textColor = textColor;
      return this;
    }

    public Builder bgColor(Color bgColor) {
      this.bgColor = bgColor;
      return this;
    }

    @Override
    public ButtonColorSet build() {
      // Collects the unknown fields added to this builder, so they reach the message and are
      // re-emitted by encode.
      return new ButtonColorSet(borderColor, textColor, bgColor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ButtonColorSet extends ProtoAdapter<ButtonColorSet> {
    public ProtoAdapter_ButtonColorSet() {
      // LENGTH_DELIMITED makes an enclosing message write this one behind a length prefix, which
      // encodedSize supplies.
      super(FieldEncoding.LENGTH_DELIMITED, ButtonColorSet.class);
    }

    @Override
    public int encodedSize(ButtonColorSet value) {
      // Has to mirror encode field for field. Example: a text colour whose Color body is 3 bytes,
      // under tag 2, adds 1 tag byte + 1 length byte + 3 = 5 bytes.
      return (value.borderColor != null ? Color.ADAPTER.encodedSizeWithTag(1, value.borderColor) : 0)
          + (value.textColor != null ? Color.ADAPTER.encodedSizeWithTag(2, value.textColor) : 0)
          + (value.bgColor != null ? Color.ADAPTER.encodedSizeWithTag(3, value.bgColor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ButtonColorSet value) throws IOException {
      if (value.borderColor != null) Color.ADAPTER.encodeWithTag(writer, 1, value.borderColor);
      if (value.textColor != null) Color.ADAPTER.encodeWithTag(writer, 2, value.textColor);
      if (value.bgColor != null) Color.ADAPTER.encodeWithTag(writer, 3, value.bgColor);
      // Appends the unknown bytes unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ButtonColorSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage after the loop. nextTag returns -1 at the end of this
      // message's bytes.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A tag seen twice keeps only the later Color.
          case 1: builder.borderColor(Color.ADAPTER.decode(reader)); break;
          case 2: builder.textColor(Color.ADAPTER.decode(reader)); break;
          case 3: builder.bgColor(Color.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag leaves the colours untouched and goes to
            // LogMessageBuilder.readUnknownField with the builder and its peeked encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ButtonColorSet redact(ButtonColorSet value) {
      Builder builder = value.newBuilder();
      // Null colours are skipped. Each present colour is replaced by the result of
      // Color.ADAPTER.redact before the unknown bytes are cleared.
      if (builder.borderColor != null) builder.borderColor = Color.ADAPTER.redact(builder.borderColor);
      if (builder.textColor != null) builder.textColor = Color.ADAPTER.redact(builder.textColor);
      if (builder.bgColor != null) builder.bgColor = Color.ADAPTER.redact(builder.bgColor);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
