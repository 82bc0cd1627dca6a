/*
 * Immutable protobuf message built on the Wire runtime that holds an optional Gradient under tag 1
 * and an optional BgSize under tag 2. Values are made through the constructors or the nested
 * Builder. ProtoAdapter_PatternGradient decodes wire bytes into a Builder and then builds the
 * value, and it writes values back out field by field. Tags it does not recognise are kept as
 * unknown-field bytes, which newBuilder copies, equals compares and encode writes back, and which
 * redact drops.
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

public final class PatternGradient extends Message<PatternGradient, PatternGradient.Builder> {
  public static final ProtoAdapter<PatternGradient> ADAPTER = new ProtoAdapter_PatternGradient();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Gradient#ADAPTER"
  )
  public final Gradient gradient;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.BgSize#ADAPTER"
  )
  public final BgSize bgSize;

  public PatternGradient(Gradient gradient, BgSize bgSize) {
    this(gradient, bgSize, ByteString.EMPTY);
  }

  /**
   * A null field means it is absent: encode skips it and toString leaves it out.
   */
  public PatternGradient(Gradient gradient, BgSize bgSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gradient = gradient;
    this.bgSize = bgSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gradient = gradient;
    builder.bgSize = bgSize;
    // Copying the unknown bytes lets a value round-trip through a builder without losing fields
    // this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PatternGradient)) return false;
    PatternGradient o = (PatternGradient) other;
    // Unknown bytes count toward equality, so values with the same gradient and bgSize but
    // different unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gradient, o.gradient)
        && Internal.equals(bgSize, o.bgSize);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and a computed 0 is recomputed on
    // every call; with seed S and field hashes g and b the result is (S + g) * 37 + b, and a null
    // field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      result = (result + (gradient != null ? gradient.hashCode() : 0)) * 37;
      result = result + (bgSize != null ? bgSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gradient != null) {
      builder.append(", gradient=");
      builder.append(gradient);
    }
    if (bgSize != null) {
      builder.append(", bgSize=");
      builder.append(bgSize);
    }
    return LogMessageBuilder.finishToString(builder, 0, 2, "PatternGradient{", '}');
  }

  public static final class Builder extends Message.Builder<PatternGradient, Builder> {
    public Gradient gradient;

    public BgSize bgSize;

    public Builder gradient(Gradient gradient) {
      this.gradient = gradient;
      return this;
    }

    public Builder bgSize(BgSize bgSize) {
      this.bgSize = bgSize;
      return this;
    }

    @Override
    public PatternGradient build() {
      return new PatternGradient(gradient, bgSize, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PatternGradient extends ProtoAdapter<PatternGradient> {
    public ProtoAdapter_PatternGradient() {
      super(FieldEncoding.LENGTH_DELIMITED, PatternGradient.class);
    }

    @Override
    public PatternGradient decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after nextTag returns -1 at the
      // end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag replaces the earlier value, so the last one read wins.
          case 1: builder.gradient(Gradient.ADAPTER.decode(reader)); break;
          case 2: builder.bgSize(BgSize.ADAPTER.decode(reader)); break;
          default: {
            // fields with unknown tags are kept on the builder
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PatternGradient value) throws IOException {
      if (value.gradient != null) {
        Gradient.ADAPTER.encodeWithTag(writer, 1, value.gradient);
      }
      if (value.bgSize != null) {
        BgSize.ADAPTER.encodeWithTag(writer, 2, value.bgSize);
      }
      // Unknown bytes are written unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PatternGradient value) {
      // The sum must match exactly what encode writes, or the length prefix of an enclosing
      // message would be wrong.
      return (value.gradient != null ? Gradient.ADAPTER.encodedSizeWithTag(1, value.gradient) : 0)
          + (value.bgSize != null ? BgSize.ADAPTER.encodedSizeWithTag(2, value.bgSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PatternGradient redact(PatternGradient value) {
      // The input is left unchanged because the work happens on a copy from newBuilder. Nested
      // values are redacted by their own adapters.
      Builder builder = value.newBuilder();
      if (builder.gradient != null) {
        builder.gradient = Gradient.ADAPTER.redact(builder.gradient);
      }
      if (builder.bgSize != null) {
        builder.bgSize = BgSize.ADAPTER.redact(builder.bgSize);
      }
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
