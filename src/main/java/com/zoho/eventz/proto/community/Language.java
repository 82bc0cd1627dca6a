/*
 * Describes a language entry as a Wire protobuf message with three required fields (code, name and
 * an isDefault flag) and two optional ones (id and disabled), and keeps any unrecognized wire
 * fields. Builder.build() is where the required fields are enforced: it throws when any of them is
 * null. Because the adapter's decode ends by calling build(), bytes that lack tag 1, 2 or 3 fail
 * to decode. Instances are immutable, and newBuilder() copies every field into a fresh Builder for
 * changes. The adapter in ADAPTER writes required fields unconditionally and optional fields only
 * when set.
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

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class Language extends Message<Language, Language.Builder> {
  public static final ProtoAdapter<Language> ADAPTER = new ProtoAdapter_Language();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_CODE = "";

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_ISDEFAULT = false;

  public static final String DEFAULT_ID = "";

  /**
   * This is also false, taken from DEFAULT_ISDEFAULT.
   */
  public static final Boolean DEFAULT_DISABLED = Language.DEFAULT_ISDEFAULT;

  /**
   * The REQUIRED label is enforced by Builder.build(), not by the public constructors.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isDefault;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disabled;

  public Language(String code, String name, Boolean isDefault, String id, Boolean disabled) {
    this(code, name, isDefault, id, disabled, ByteString.EMPTY);
  }

  /**
   * Values are stored as passed, without checking the required fields; only Builder.build()
   * rejects nulls there.
   */
  public Language(String code, String name, Boolean isDefault, String id, Boolean disabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.name = name;
    this.isDefault = isDefault;
    this.id = id;
    this.disabled = disabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.name = name;
    builder.isDefault = isDefault;
    builder.id = id;
    builder.disabled = disabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Language)) return false;
    Language o = (Language) other;
    // Required fields are compared with equals directly, so they must be non-null, which build()
    // ensures. The optional id and disabled go through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && code.equals(o.code)
        && name.equals(o.name)
        && isDefault.equals(o.isDefault)
        && Internal.equals(id, o.id)
        && Internal.equals(disabled, o.disabled);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = LogMessageBuilder.combineHash(code, result, 37);
      result = LogMessageBuilder.combineHash(name, result, 37);
      // isDefault is hashed directly, relying on it being non-null, while the optional id and
      // disabled add 0 when absent.
      result = (isDefault.hashCode() + result) * 37;
      result = (result + (id != null ? id.hashCode() : 0)) * 37;
      result = result + (disabled != null ? disabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = LogMessageBuilder.newStringBuilder(", code=");
    // Required fields are appended unconditionally, so a null one would print as "null"; optional
    // fields appear only when set.
    builder.append(code);
    builder.append(", name=");
    builder.append(name);
    builder.append(", isDefault=");
    builder.append(isDefault);
    if (id != null) builder.append(", id=").append(id);
    if (disabled != null) builder.append(", disabled=").append(disabled);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Language{", '}');
  }

  public static final class Builder extends Message.Builder<Language, Builder> {
    public String code;

    public String name;

    public Boolean isDefault;

    public String id;

    public Boolean disabled;

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder isDefault(Boolean isDefault) {
      this.isDefault = isDefault;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder disabled(Boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    @Override
    public Language build() {
      // Any missing required field stops the build. For example, a builder with only code and name
      // set throws, naming isDefault as missing.
      if (code == null
          || name == null
          || isDefault == null) {
        throw Internal.missingRequiredFields(code, "code", name, "name", isDefault, "isDefault");
      }
      return new Language(code, name, isDefault, id, disabled, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Language extends ProtoAdapter<Language> {
    public ProtoAdapter_Language() {
      super(FieldEncoding.LENGTH_DELIMITED, Language.class);
    }

    @Override
    public int encodedSize(Language value) {
      // Required fields are sized without a null check, matching encode, which always writes them.
      // For example, code "en" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isDefault)
          + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.id) : 0)
          + (value.disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.disabled) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Language value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      // A false isDefault is still written, because required fields are encoded whatever their
      // value.
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isDefault);
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.id);
      if (value.disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.disabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Language decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A duplicate tag overwrites the earlier value. Missing required tags are caught only when
      // build() runs after the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.isDefault(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.disabled(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags go to the helper with the builder and end up in the unknown fields
            // when build() runs.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Language redact(Language value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed. All five fields are strings or booleans, so there is
      // nothing nested to redact and their values are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
