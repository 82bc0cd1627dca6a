/*
 * Holds an optional string under tag 1, an optional int under tag 3 and an optional nested
 * CustomForm under tag 4. Tag 2 is not declared, so a tag-2 field in the input is handled like any
 * other unrecognised one. It follows the immutable message, Builder and adapter pattern of the
 * other messages and delegates tag 4 to CustomForm.ADAPTER, which delegates each form field to
 * CustomFormField.ADAPTER. Decoding, encoding and redacting a CustomFormFormat therefore walk the
 * whole nested form.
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

import okio.ByteString;
import unnamed.LogMessageBuilder;

/**
 * A custom form with its type; id and formType share their tags with the form's own encoding.
 */
public final class CustomFormFormat extends Message<CustomFormFormat, CustomFormFormat.Builder> {
  public static final ProtoAdapter<CustomFormFormat> ADAPTER = new ProtoAdapter_CustomFormFormat();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * A boxed Integer, so null can mean absent. 0 is a present value and is written.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer formType;

  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.form.CustomForm#ADAPTER"
  )
  public final CustomForm customForm;

  /**
   * All fields may be null. customForm is stored as given, and its list is already immutable
   * inside CustomForm.
   */
  public CustomFormFormat(String id, Integer formType, CustomForm customForm, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.formType = formType;
    this.customForm = customForm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.formType = formType;
    // The builder shares the same CustomForm instance. To change the form, build a new one from
    // customForm.newBuilder() and set it here.
    builder.customForm = customForm;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CustomFormFormat)) return false;
    CustomFormFormat o = (CustomFormFormat) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(formType, o.formType)
        && Internal.equals(customForm, o.customForm);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (id != null ? id.hashCode() : 0)) * 37;
      // Integer.hashCode is the int value itself, so formType 5 with id null adds 5 before the
      // next × 37.
      result = (result + (formType != null ? formType.hashCode() : 0)) * 37;
      result = result + (customForm != null ? customForm.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (formType != null) builder.append(", formType=").append(formType);
    if (customForm != null) builder.append(", customForm=").append(customForm);
    // The nested form prints through CustomForm.toString, fields list included.
    return LogMessageBuilder.finishToString(builder, 0, 2, "CustomFormFormat{", '}');
  }

  public static final class Builder extends Message.Builder<CustomFormFormat, Builder> {
    public String id;

    public Integer formType;

    public CustomForm customForm;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder formType(Integer formType) {
      this.formType = formType;
      return this;
    }

    public Builder customForm(CustomForm customForm) {
      this.customForm = customForm;
      return this;
    }

    @Override
    public CustomFormFormat build() {
      return new CustomFormFormat(id, formType, customForm, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CustomFormFormat extends ProtoAdapter<CustomFormFormat> {
    ProtoAdapter_CustomFormFormat() {
      super(FieldEncoding.LENGTH_DELIMITED, CustomFormFormat.class);
    }

    @Override
    public int encodedSize(CustomFormFormat value) {
      // INT32 writes a key byte plus a varint: formType 5 takes 1 + 1 = 2 bytes, and a negative
      // value takes the full 10-byte varint, giving 11.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.formType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.formType) : 0)
          + (value.customForm != null ? CustomForm.ADAPTER.encodedSizeWithTag(4, value.customForm) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomFormFormat value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.formType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.formType);
      if (value.customForm != null) CustomForm.ADAPTER.encodeWithTag(writer, 4, value.customForm);
      // After tags 1, 3 and 4 come the unknown bytes, which include any tag-2 field that was
      // decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomFormFormat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 3 overwrites the earlier value.
          case 3: builder.formType(ProtoAdapter.INT32.decode(reader)); break;
          // A second tag-4 field replaces the earlier form; the field lists of the two are not
          // merged.
          case 4: builder.customForm(CustomForm.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Besides unknown tags, this branch also takes tag 2, which this type does not
            // declare.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CustomFormFormat redact(CustomFormFormat value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the form and, through CustomForm's adapter, into each of its
      // fields.
      if (builder.customForm != null) builder.customForm = CustomForm.ADAPTER.redact(builder.customForm);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
