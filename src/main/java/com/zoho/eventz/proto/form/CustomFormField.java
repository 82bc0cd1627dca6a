/*
 * Holds an optional string under tag 1 and a repeated list of LocaleValue messages under tag 2,
 * using the same immutable message, mutable Builder and adapter pattern as CustomForm. The list is
 * the part that needs care: the message's copy cannot be changed, the Builder's can, and decode
 * grows it by one element per tag-2 field. LocaleValue.ADAPTER handles each element for size,
 * encode, decode and redact. CustomForm holds these messages as the elements of its tag-2 list.
 */
package com.zoho.eventz.proto.form;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.zoho.eventz.proto.community.LocaleValue;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * One field of a custom form: its id and its label in each language.
 */
public final class CustomFormField extends Message<CustomFormField, CustomFormField.Builder> {
  /**
   * Also used by CustomForm's adapter for every element of its field list.
   */
  public static final ProtoAdapter<CustomFormField> ADAPTER = new ProtoAdapter_CustomFormField();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.LocaleValue#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LocaleValue> label;

  /**
   * The label list becomes immutable, so a builder reused after build cannot change this message.
   */
  public CustomFormField(String id, List<LocaleValue> label, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.label = Internal.immutableCopyOf("label", label);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // A mutable copy, so editing the builder's labels leaves this message as it was.
    builder.label = Internal.copyOf("label", label);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CustomFormField)) return false;
    CustomFormField o = (CustomFormField) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && label.equals(o.label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (id != null ? id.hashCode() : 0)) * 37;
      // With id null and no labels the result is seed × 37 + 1, the 1 coming from an empty List's
      // hash.
      result = result + label.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // An empty label list is not printed.
    if (!label.isEmpty()) builder.append(", label=").append(label);
    return LogMessageBuilder.finishToString(builder, 0, 2, "CustomFormField{", '}');
  }

  public static final class Builder extends Message.Builder<CustomFormField, Builder> {
    public String id;

    public List<LocaleValue> label;

    public Builder() {
      // An empty mutable list, which decode appends to and build copies.
      label = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder label(List<LocaleValue> label) {
      // Rejects a list that holds a null element. The given list is stored by reference and copied
      // only at build.
      Internal.checkElementsNotNull(label);
      this.label = label;
      return this;
    }

    @Override
    public CustomFormField build() {
      return new CustomFormField(id, label, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CustomFormField extends ProtoAdapter<CustomFormField> {
    ProtoAdapter_CustomFormField() {
      super(FieldEncoding.LENGTH_DELIMITED, CustomFormField.class);
    }

    @Override
    public int encodedSize(CustomFormField value) {
      // Each label adds its own key, length and body. Two 4-byte labels add (1 + 1 + 4) × 2 = 12
      // bytes; no labels add 0.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + LocaleValue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.label)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomFormField value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // Each label is written as its own tag-2 field, in list order.
      LocaleValue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.label);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomFormField decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // Appends in wire order; labels are never replaced, unlike the singular id, where the
          // last tag-1 field wins.
          case 2: builder.label.add(LocaleValue.ADAPTER.decode(reader)); break;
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
    public CustomFormField redact(CustomFormField value) {
      Builder builder = value.newBuilder();
      // The labels in the builder's copy are redacted, together with the dropped unknown fields.
      Internal.redactElements(builder.label, LocaleValue.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
