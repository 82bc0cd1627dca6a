/*
 * Holds the formatting of a text element (alignment, bold, italic, underline and bullet style) as
 * an immutable Wire protobuf message, with a mutable Builder to assemble it and a nested adapter
 * that reads and writes the binary form. Every field is nullable, and null means the field is
 * absent: encode and encodedSize skip it, toString omits it, and decode leaves it null when its
 * tag never appears. Enum numbers with no matching constant are kept as unknown fields, so
 * decoding and then re-encoding carries them through. equals and hashCode cover the five fields
 * and the unknown bytes.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;
import unnamed.LogMessageBuilder;

public final class TextElementProperties extends Message<TextElementProperties, TextElementProperties.Builder> {
  /**
   * The single codec, handed to every instance through the constructor's super call and used by
   * callers to read or write the wire form.
   */
  public static final ProtoAdapter<TextElementProperties> ADAPTER = new ProtoAdapter_TextElementProperties();

  public static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode substitute these DEFAULT_ values, and an absent field
   * stays null, so a caller who wants the default must apply it.
   */
  public static final Align.TYPE DEFAULT_ALIGN = Align.TYPE.CENTER;

  public static final Boolean DEFAULT_BOLD = false;

  public static final Boolean DEFAULT_ITALIC = false;

  public static final Boolean DEFAULT_UNDERLINE = false;

  public static final BulletType DEFAULT_BULLETTYPE = BulletType.NONE;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Align$TYPE#ADAPTER"
  )
  public final Align.TYPE align;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean bold;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean italic;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean underline;

  @WireField(
      tag = 5,
      adapter = "com.zoho.eventz.proto.community.TextElementProperties$BulletType#ADAPTER"
  )
  public final BulletType bulletType;

  /**
   * Used for values built in code, with no unknown fields attached.
   */
  public TextElementProperties(Align.TYPE align, Boolean bold, Boolean italic, Boolean underline,
      BulletType bulletType) {
    this(align, bold, italic, underline, bulletType, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, null included; unknownFields holds bytes that decode could not
   * map to a known field, so they can be written back unchanged.
   */
  public TextElementProperties(Align.TYPE align, Boolean bold, Boolean italic, Boolean underline,
      BulletType bulletType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.align = align;
    this.bold = bold;
    this.italic = italic;
    this.underline = underline;
    this.bulletType = bulletType;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and the unknown bytes into a fresh Builder. Because this
    // instance's fields are final, changes to the builder affect only the message it builds.
    Builder builder = new Builder();
    builder.align = align;
    builder.bold = bold;
    builder.italic = italic;
    builder.underline = underline;
    builder.bulletType = bulletType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextElementProperties)) return false;
    TextElementProperties o = (TextElementProperties) other;
    // Unknown fields are compared as well, so two messages with equal known fields but different
    // unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(align, o.align)
        && Internal.equals(bold, o.bold)
        && Internal.equals(italic, o.italic)
        && Internal.equals(underline, o.underline)
        && Internal.equals(bulletType, o.bulletType);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field acts as a cache, with 0 meaning not yet computed. A hash that
    // really comes out as 0 is recomputed on every call, which gives the same answer because the
    // fields never change.
    int result = hashCode;
    if (result == 0) {
      // Seed already multiplied by 37
      int i = LogMessageBuilder.hashSeed(this, 37);
      i = i + (align != null ? align.hashCode() : 0);
      // Each later field multiplies the running value by 37 before adding its own hash, so field
      // order matters. Enum hashes are identity-based in Java, so the result can differ between
      // JVM runs and should not be persisted.
      i = i * 37 + (bold != null ? bold.hashCode() : 0);
      i = i * 37 + (italic != null ? italic.hashCode() : 0);
      i = i * 37 + (underline != null ? underline.hashCode() : 0);
      i = i * 37 + (bulletType != null ? bulletType.hashCode() : 0);
      result = i;
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each preceded by a comma-space separator.
    if (align != null) builder.append(", align=").append(align);
    if (bold != null) builder.append(", bold=").append(bold);
    if (italic != null) builder.append(", italic=").append(italic);
    if (underline != null) builder.append(", underline=").append(underline);
    if (bulletType != null) builder.append(", bulletType=").append(bulletType);
    return LogMessageBuilder.finishToString(builder, 0, 2, "TextElementProperties{", '}');
  }

  public static final class Builder extends Message.Builder<TextElementProperties, Builder> {
    /**
     * Builder fields are public and unvalidated; any of them may be left null, which makes that
     * field absent in the built message.
     */
    public Align.TYPE align;

    public Boolean bold;

    public Boolean italic;

    public Boolean underline;

    public BulletType bulletType;

    public Builder() {
    }

    public Builder align(Align.TYPE align) {
      this.align = align;
      return this;
    }

    public Builder bold(Boolean bold) {
      this.bold = bold;
      return this;
    }

    public Builder italic(Boolean italic) {
      this.italic = italic;
      return this;
    }

    public Builder underline(Boolean underline) {
      this.underline = underline;
      return this;
    }

    public Builder bulletType(BulletType bulletType) {
      this.bulletType = bulletType;
      return this;
    }

    @Override
    public TextElementProperties build() {
      // Combines the builder's current values with the unknown fields it has accumulated, such as
      // those added during decode.
      return new TextElementProperties(align, bold, italic, underline, bulletType, super.buildUnknownFields());
    }
  }

  /**
   * The numbers are the wire values. NONE is 0, and fromValue returns null for any number without
   * a constant, for example 3.
   */
  public enum BulletType implements WireEnum {
    NONE(0),

    BULLET(1),

    NUMBER(2);

    public static final ProtoAdapter<BulletType> ADAPTER = ProtoAdapter.newEnumAdapter(BulletType.class);

    public final int value;

    private BulletType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to a constant. A null result for an unmapped number leads the enum
     * adapter to throw EnumConstantNotFoundException during decode.
     */
    public static BulletType fromValue(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return BULLET;
        case 2: return NUMBER;
        default: return null;
      }
    }
  }

  private static final class ProtoAdapter_TextElementProperties extends ProtoAdapter<TextElementProperties> {
    ProtoAdapter_TextElementProperties() {
      // LENGTH_DELIMITED because an embedded message is written as a byte-length prefix followed
      // by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, TextElementProperties.class);
    }

    @Override
    public int encodedSize(TextElementProperties value) {
      // Must total exactly the bytes encode writes, since a length prefix is sized from it. Each
      // non-null field costs its tag plus its value, e.g. bold=true takes one key byte for tag 2
      // and one value byte, while a null field costs nothing.
      return (value.align != null ? Align.TYPE.ADAPTER.encodedSizeWithTag(1, value.align) : 0)
          + (value.bold != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.bold) : 0)
          + (value.italic != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.italic) : 0)
          + (value.underline != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.underline) : 0)
          + (value.bulletType != null ? BulletType.ADAPTER.encodedSizeWithTag(5, value.bulletType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextElementProperties value) throws IOException {
      // Fields are written in tag order and only when non-null; the unknown bytes are appended
      // last, exactly as they were kept.
      if (value.align != null) {
        Align.TYPE.ADAPTER.encodeWithTag(writer, 1, value.align);
      }
      if (value.bold != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.bold);
      }
      if (value.italic != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.italic);
      }
      if (value.underline != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.underline);
      }
      if (value.bulletType != null) {
        BulletType.ADAPTER.encodeWithTag(writer, 5, value.bulletType);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextElementProperties decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();

      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are consumed. A tag seen twice overwrites the
      // earlier value through the builder setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            try {
              // An align number with no Align.TYPE constant throws EnumConstantNotFoundException.
              // The number is then stored as a varint unknown field under tag 1, and align stays
              // null.
              builder.align(Align.TYPE.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          case 2: builder.bold(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.italic(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.underline(ProtoAdapter.BOOL.decode(reader)); break;
          case 5:
            try {
              // Same handling as align: a bulletType of 7 leaves bulletType null and keeps 7 as
              // unknown field 5, so re-encoding writes it back.
              builder.bulletType(BulletType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          default: {
            FieldEncoding encoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(encoding, reader, builder, tag, encoding);
            break;
          }
        }
      }
      // Must pair with the beginMessage token. Input with no fields yields a message whose fields
      // are all null.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TextElementProperties redact(TextElementProperties value) {
      // Copies all five field values unchanged and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
