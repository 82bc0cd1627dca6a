/*
 * Holds an immutable protobuf message made of a name, four string font entries and an integer
 * minimum size, and converts it to and from the wire format through the shared ADAPTER. Decoding
 * reads tagged fields into a Builder and then calls build. Encoding and encodedSize walk the same
 * six fields in tag order and then append the retained unknown bytes. Absent fields stay null
 * rather than taking the DEFAULT_ values, and tags other than 1, 3, 4, 5, 6 and 10 are routed to
 * LogMessageBuilder.readUnknownField. Equality and hashing cover all six fields plus the unknown
 * fields, and the hash is cached after its first computation.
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

public final class Font extends Message<Font, Font.Builder> {
  /**
   * Single adapter instance that every constructor passes to super, so all Font messages share it
   * for encoding, decoding and redaction.
   */
  public static final ProtoAdapter<Font> ADAPTER = new ProtoAdapter_Font();

  public static final long serialVersionUID = 0L;

  /**
   * No DEFAULT_ constant is read by the constructors, the Builder or decode, so an unset field
   * remains null; code that wants a fallback must substitute it itself, e.g. minSize null ->
   * DEFAULT_MINSIZE 11.
   */
  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_REGULARFONT = "";

  public static final String DEFAULT_MEDIUMFONT = "";

  public static final String DEFAULT_LIGHTFONT = "";

  public static final String DEFAULT_BOLDFONT = "";

  public static final Integer DEFAULT_MINSIZE = 11;

  /**
   * Tag numbers are the wire identity of each field, so renumbering one breaks reading of data
   * already encoded; tags 2 and 7 to 9 are not declared and fall to the default branch of decode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String regularFont;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mediumFont;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lightFont;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String boldFont;

  /**
   * Encoded as INT32, so a value from 0 to 127 takes one byte and a negative value takes ten
   * bytes.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer minSize;

  /**
   * Shortcut for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public Font(String name, String regularFont, String mediumFont, String lightFont,
      String boldFont, Integer minSize) {
    this(name, regularFont, mediumFont, lightFont, boldFont, minSize, ByteString.EMPTY);
  }

  /**
   * Every argument may be null and is stored exactly as passed, with no validation or defaulting.
   */
  public Font(String name, String regularFont, String mediumFont, String lightFont,
      String boldFont, Integer minSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.regularFont = regularFont;
    this.mediumFont = mediumFont;
    this.lightFont = lightFont;
    this.boldFont = boldFont;
    this.minSize = minSize;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field reference and the unknown bytes into a fresh Builder, so later changes to
    // the Builder leave this immutable instance untouched.
    Builder builder = new Builder();
    builder.name = name;
    builder.regularFont = regularFont;
    builder.mediumFont = mediumFont;
    builder.lightFont = lightFont;
    builder.boldFont = boldFont;
    builder.minSize = minSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Font)) return false;
    Font o = (Font) other;
    // Unknown fields take part in the comparison, so two fonts with identical declared fields but
    // different retained unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(regularFont, o.regularFont)
        && Internal.equals(mediumFont, o.mediumFont)
        && Internal.equals(lightFont, o.lightFont)
        && Internal.equals(boldFont, o.boldFont)
        && Internal.equals(minSize, o.minSize);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached value held by the Message base class, and 0 means not yet computed,
    // so a message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step adds a field hash (null counts as 0) and multiplies by 37, and the last field is
      // added without a multiply; with only minSize = 11 set the result is 37^5 * seed + 11, i.e.
      // 69343957 * seed + 11, wrapping on int overflow.
      int result_ = LogMessageBuilder.hashSeed(this, 37);
      result_ = 37 * (result_ + ((name != null) ? name.hashCode() : 0));
      result_ = 37 * (result_ + ((regularFont != null) ? regularFont.hashCode() : 0));
      result_ = 37 * (result_ + ((mediumFont != null) ? mediumFont.hashCode() : 0));
      result_ = 37 * (result_ + ((lightFont != null) ? lightFont.hashCode() : 0));
      result_ = 37 * (result_ + ((boldFont != null) ? boldFont.hashCode() : 0));
      result_ = result_ + ((minSize != null) ? minSize.hashCode() : 0);
      hashCode = result_;
      result = result_;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading ", ", and the partial text goes to
    // finishToString with the "Font{" prefix and '}' suffix.
    if (name != null) builder.append(", name=").append(name);
    if (regularFont != null) builder.append(", regularFont=").append(regularFont);
    if (mediumFont != null) builder.append(", mediumFont=").append(mediumFont);
    if (lightFont != null) builder.append(", lightFont=").append(lightFont);
    if (boldFont != null) builder.append(", boldFont=").append(boldFont);
    if (minSize != null) builder.append(", minSize=").append(minSize);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Font{", '}');
  }

  private static final class ProtoAdapter_Font extends ProtoAdapter<Font> {
    public ProtoAdapter_Font() {
      super(FieldEncoding.LENGTH_DELIMITED, Font.class);
    }

    /**
     * Must equal the byte count encode produces, so its tags and null checks have to stay in step
     * with encode; e.g. name "Arial" costs 1 key byte + 1 length byte + 5 = 7 bytes, and minSize
     * 11 costs 2.
     */
    @Override
    public int encodedSize(Font value) {
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.regularFont != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.regularFont) : 0)
          + (value.mediumFont != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mediumFont) : 0)
          + (value.lightFont != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.lightFont) : 0)
          + (value.boldFont != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.boldFont) : 0)
          + (value.minSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.minSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Font value) throws IOException {
      // Fields are written in ascending tag order and null fields are skipped, so a null field and
      // a missing field decode the same way.
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.regularFont != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.regularFont);
      if (value.mediumFont != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mediumFont);
      if (value.lightFont != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lightFont);
      if (value.boldFont != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.boldFont);
      if (value.minSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.minSize);
      // Retained unknown bytes are appended verbatim after the declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Font decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds this message; nextTag returns -1 at that bound, and
      // endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag repeats, the later value replaces the earlier one because each setter
          // simply overwrites the field.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.regularFont(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mediumFont(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.lightFont(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.boldFont(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.minSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The wire encoding of an unrecognised field is peeked and passed, with the tag and
            // the builder, to LogMessageBuilder.readUnknownField.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      // build passes the builder's collected unknown fields to the constructor.
      return builder.build();
    }

    @Override
    public Font redact(Font value) {
      // Redaction drops only the unknown fields; every declared field is copied unchanged because
      // none is marked as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging object used by decode and newBuilder; fields can be set directly or through
   * the setters, which return this for chaining.
   */
  public static final class Builder extends Message.Builder<Font, Builder> {
    public String name;

    public String regularFont;

    public String mediumFont;

    public String lightFont;

    public String boldFont;

    public Integer minSize;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder regularFont(String regularFont) {
      this.regularFont = regularFont;
      return this;
    }

    public Builder mediumFont(String mediumFont) {
      this.mediumFont = mediumFont;
      return this;
    }

    public Builder lightFont(String lightFont) {
      this.lightFont = lightFont;
      return this;
    }

    public Builder boldFont(String boldFont) {
      this.boldFont = boldFont;
      return this;
    }

    public Builder minSize(Integer minSize) {
      this.minSize = minSize;
      return this;
    }

    @Override
    public Font build() {
      // Uses the current values as they stand, nulls included, without applying any DEFAULT_
      // constant.
      return new Font(name, regularFont, mediumFont, lightFont, boldFont, minSize, super.buildUnknownFields());
    }
  }
}
