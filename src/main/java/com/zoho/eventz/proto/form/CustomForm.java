/*
 * Holds an optional string under tag 1 and a repeated list of CustomFormField messages under tag
 * 2, in the order they appear on the wire. The message keeps an immutable list, while its Builder
 * keeps a mutable one that decode appends to; newBuilder turns the list back into a mutable copy.
 * CustomFormField.ADAPTER sizes, encodes, decodes and redacts each list element. CustomFormFormat
 * nests this message under its tag 4.
 */
package com.zoho.eventz.proto.form;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * A custom form: its id and its fields in order.
 */
public final class CustomForm extends Message<CustomForm, CustomForm.Builder> {
  public static final ProtoAdapter<CustomForm> ADAPTER = new ProtoAdapter_CustomForm();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.form.CustomFormField#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CustomFormField> fields;

  /**
   * This is the only constructor, so callers must pass unknown fields. The list becomes an
   * immutable copy, so later changes to the builder's list do not reach the message.
   */
  public CustomForm(String id, List<CustomFormField> fields, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.fields = Internal.immutableCopyOf("fields", fields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // A mutable copy: adding to the builder's list leaves this message's list untouched.
    builder.fields = Internal.copyOf("fields", fields);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CustomForm)) return false;
    CustomForm o = (CustomForm) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && fields.equals(o.fields);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (id != null ? id.hashCode() : 0)) * 37;
      // An empty list adds its List hash of 1, not 0, so an id-null, no-field form hashes to seed
      // × 37 + 1.
      result = result + fields.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // An empty list is left out of the text, just as a null field is.
    if (!fields.isEmpty()) builder.append(", fields=").append(fields);
    return LogMessageBuilder.finishToString(builder, 0, 2, "CustomForm{", '}');
  }

  public static final class Builder extends Message.Builder<CustomForm, Builder> {
    public String id;

    public List<CustomFormField> fields;

    public Builder() {
      // Starts with an empty list so that decode can append to it directly.
      fields = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder fields(List<CustomFormField> fields) {
      // Rejects a list that holds a null element. The list itself is kept, not copied, until build
      // copies it.
      Internal.checkElementsNotNull(fields);
      this.fields = fields;
      return this;
    }

    @Override
    public CustomForm build() {
      return new CustomForm(id, fields, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CustomForm extends ProtoAdapter<CustomForm> {
    ProtoAdapter_CustomForm() {
      super(FieldEncoding.LENGTH_DELIMITED, CustomForm.class);
    }

    @Override
    public int encodedSize(CustomForm value) {
      // The repeated size is the sum of each element's tagged size. An empty list adds 0, and
      // encode then writes no tag-2 field.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + CustomFormField.ADAPTER.asRepeated().encodedSizeWithTag(2, value.fields)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomForm value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      CustomFormField.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.fields);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 field appends one element, which keeps wire order.
          case 2: builder.fields.add(CustomFormField.ADAPTER.decode(reader)); break;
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
    public CustomForm redact(CustomForm value) {
      Builder builder = value.newBuilder();
      // Elements are redacted in the builder's fresh copy, not in this message's list.
      Internal.redactElements(builder.fields, CustomFormField.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
