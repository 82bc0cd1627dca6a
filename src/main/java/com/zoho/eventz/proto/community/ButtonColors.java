/*
 * Holds two optional ButtonColorSet values, one for normal buttons and one for highlighted
 * buttons, as an immutable protobuf message built on the Wire runtime. Callers either construct it
 * directly or fill a Builder and call build(). newBuilder() copies an instance back into a Builder
 * so it can be edited. The nested adapter reads bytes into a Builder and builds the message from
 * it. When writing, it emits fields 1 and 2 followed by any retained unknown bytes, and it
 * produces redacted copies by delegating to ButtonColorSet.ADAPTER.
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

public final class ButtonColors extends Message<ButtonColors, ButtonColors.Builder> {
  /**
   * Shared codec for this type; the constructor hands it to the Message superclass, which uses it
   * to serialize any instance.
   */
  public static final ProtoAdapter<ButtonColors> ADAPTER = new ProtoAdapter_ButtonColors();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.ButtonColorSet#ADAPTER"
  )
  public final ButtonColorSet normalButton;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.ButtonColorSet#ADAPTER"
  )
  public final ButtonColorSet highlightButton;

  public ButtonColors(ButtonColorSet normalButton, ButtonColorSet highlightButton) {
    this(normalButton, highlightButton, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given. A null means the field was absent, and encode, encodedSize and
   * toString skip it. unknownFields keeps bytes for tags this class does not recognise, so they
   * survive a decode-encode round trip.
   */
  public ButtonColors(ButtonColorSet normalButton, ButtonColorSet highlightButton,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.normalButton = normalButton;
    this.highlightButton = highlightButton;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.normalButton = normalButton;
    builder.highlightButton = highlightButton;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ButtonColors)) return false;
    ButtonColors o = (ButtonColors) other;
    // Unknown-field bytes take part in equality, so two messages with the same buttons but
    // different retained unknown data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(normalButton, o.normalButton)
        && Internal.equals(highlightButton, o.highlightButton);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Multiplying by 37 between the two fields makes their order matter, so swapping the normal
      // and highlight sets normally changes the hash; a null field contributes 0.
      result = (result + (normalButton != null ? normalButton.hashCode() : 0)) * 37;
      result = result + (highlightButton != null ? highlightButton.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading comma and space; finishToString then
    // turns this buffer into the final text with the ButtonColors{ prefix and closing brace.
    if (normalButton != null) builder.append(", normalButton=").append(normalButton);
    if (highlightButton != null) builder.append(", highlightButton=").append(highlightButton);
    return LogMessageBuilder.finishToString(builder, 0, 2, "ButtonColors{", '}');
  }

  public static final class Builder extends Message.Builder<ButtonColors, Builder> {
    public ButtonColorSet normalButton;

    public ButtonColorSet highlightButton;

    public Builder normalButton(ButtonColorSet normalButton) {
      this.normalButton = normalButton;
      return this;
    }

    public Builder highlightButton(ButtonColorSet highlightButton) {
      this.highlightButton = highlightButton;
      return this;
    }

    @Override
    public ButtonColors build() {
      // Unknown fields gathered through addUnknownFields, for example by newBuilder or decode, are
      // attached to the built message.
      return new ButtonColors(normalButton, highlightButton, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ButtonColors extends ProtoAdapter<ButtonColors> {
    public ProtoAdapter_ButtonColors() {
      super(FieldEncoding.LENGTH_DELIMITED, ButtonColors.class);
    }

    @Override
    public ButtonColors decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop; nextTag
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A second occurrence of tag 1 replaces the earlier ButtonColorSet instead of merging
            // into it.
            builder.normalButton(ButtonColorSet.ADAPTER.decode(reader)); break;
          }
          case 2: {
            builder.highlightButton(ButtonColorSet.ADAPTER.decode(reader)); break;
          }
          default: {
            // Any other tag is kept as an unknown field with its own wire encoding instead of
            // being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ButtonColors value) throws IOException {
      if (value.normalButton != null) {
        ButtonColorSet.ADAPTER.encodeWithTag(writer, 1, value.normalButton);
      }
      if (value.highlightButton != null) {
        ButtonColorSet.ADAPTER.encodeWithTag(writer, 2, value.highlightButton);
      }
      // Retained unknown bytes are written unchanged, after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ButtonColors value) {
      // Must mirror the null checks in encode. Example: a normalButton whose own encoding is empty
      // costs 2 bytes, one for the key of field 1 and one for the zero length, and a null
      // highlightButton adds 0.
      return (value.normalButton != null ? ButtonColorSet.ADAPTER.encodedSizeWithTag(1, value.normalButton) : 0)
          + (value.highlightButton != null ? ButtonColorSet.ADAPTER.encodedSizeWithTag(2, value.highlightButton) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ButtonColors redact(ButtonColors value) {
      Builder builder = value.newBuilder();
      // Each nested set is redacted by its own adapter; clearing unknown fields then drops data
      // this type cannot inspect.
      if (builder.normalButton != null) builder.normalButton = ButtonColorSet.ADAPTER.redact(builder.normalButton);
      if (builder.highlightButton != null) builder.highlightButton = ButtonColorSet.ADAPTER.redact(builder.highlightButton);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
