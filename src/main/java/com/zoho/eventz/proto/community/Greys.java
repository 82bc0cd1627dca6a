/*
 * Holds three optional Color values under tags 1, 2 and 3 as an immutable Wire protobuf message,
 * and keeps unrecognized wire fields alongside them. A mutable Builder collects the colors, either
 * set one at a time or copied from an existing instance by newBuilder(), and build() freezes them
 * together with the gathered unknown fields. The nested adapter in ADAPTER sizes, encodes, decodes
 * and redacts messages, handing each color to Color.ADAPTER. No field is required, so an empty
 * message decodes and builds without error.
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

public final class Greys extends Message<Greys, Greys.Builder> {
  public static final ProtoAdapter<Greys> ADAPTER = new ProtoAdapter_Greys();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color defaultGrey;

  @WireField(
      tag = 2,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color lightGrey;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Color#ADAPTER"
  )
  public final Color lightestGrey;

  public Greys(Color defaultGrey, Color lightGrey, Color lightestGrey) {
    this(defaultGrey, lightGrey, lightestGrey, ByteString.EMPTY);
  }

  /**
   * The colors are stored as given with no null checks, since every one is optional.
   */
  public Greys(Color defaultGrey, Color lightGrey, Color lightestGrey, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.defaultGrey = defaultGrey;
    this.lightGrey = lightGrey;
    this.lightestGrey = lightestGrey;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.defaultGrey = defaultGrey;
    builder.lightGrey = lightGrey;
    builder.lightestGrey = lightestGrey;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Greys)) return false;
    Greys o = (Greys) other;
    // Unknown fields count toward equality, so two messages with the same colors but different
    // unrecognized bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(defaultGrey, o.defaultGrey)
        && Internal.equals(lightGrey, o.lightGrey)
        && Internal.equals(lightestGrey, o.lightestGrey);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field; 0 means not yet computed, so a true hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37);
      // Each field is added and then multiplied by 37 before the next one, so field order changes
      // the result: with all three colors null the result is seed * 37 * 37, that is seed * 1369.
      result = (result + (defaultGrey != null ? defaultGrey.hashCode() : 0)) * 37;
      result = (result + (lightGrey != null ? lightGrey.hashCode() : 0)) * 37;
      result = result + (lightestGrey != null ? lightestGrey.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent colors are skipped, so the text lists only the colors that are set.
    if (defaultGrey != null) builder.append(", defaultGrey=").append(defaultGrey);
    if (lightGrey != null) builder.append(", lightGrey=").append(lightGrey);
    if (lightestGrey != null) builder.append(", lightestGrey=").append(lightestGrey);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Greys{", '}');
  }

  public static final class Builder extends Message.Builder<Greys, Builder> {
    public Color defaultGrey;

    public Color lightGrey;

    public Color lightestGrey;

    /**
     * Each setter returns this so calls can be chained, and passing null clears that color.
     */
    public Builder defaultGrey(Color defaultGrey) {
      this.defaultGrey = defaultGrey;
      return this;
    }

    public Builder lightGrey(Color lightGrey) {
      this.lightGrey = lightGrey;
      return this;
    }

    public Builder lightestGrey(Color lightestGrey) {
      this.lightestGrey = lightestGrey;
      return this;
    }

    @Override
    public Greys build() {
      return new Greys(defaultGrey, lightGrey, lightestGrey, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Greys extends ProtoAdapter<Greys> {
    public ProtoAdapter_Greys() {
      super(FieldEncoding.LENGTH_DELIMITED, Greys.class);
    }

    @Override
    public int encodedSize(Greys value) {
      // A null color costs 0; otherwise it costs its tag plus its length-prefixed body. The total
      // must match what encode writes.
      return (value.defaultGrey != null ? Color.ADAPTER.encodedSizeWithTag(1, value.defaultGrey) : 0)
          + (value.lightGrey != null ? Color.ADAPTER.encodedSizeWithTag(2, value.lightGrey) : 0)
          + (value.lightestGrey != null ? Color.ADAPTER.encodedSizeWithTag(3, value.lightestGrey) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Greys value) throws IOException {
      // Fields are written in tag order, and the raw unknown-field bytes come last.
      if (value.defaultGrey != null) Color.ADAPTER.encodeWithTag(writer, 1, value.defaultGrey);
      if (value.lightGrey != null) Color.ADAPTER.encodeWithTag(writer, 2, value.lightGrey);
      if (value.lightestGrey != null) Color.ADAPTER.encodeWithTag(writer, 3, value.lightestGrey);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Greys decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. A tag seen twice keeps its last value, because each case
      // calls an overwriting setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.defaultGrey(Color.ADAPTER.decode(reader)); break;
          case 2: builder.lightGrey(Color.ADAPTER.decode(reader)); break;
          case 3: builder.lightestGrey(Color.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags go to the helper together with the builder, so build() can attach
            // them through buildUnknownFields.
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Greys redact(Greys value) {
      Builder builder = value.newBuilder();
      if (builder.defaultGrey != null) builder.defaultGrey = Color.ADAPTER.redact(builder.defaultGrey);
      if (builder.lightGrey != null) builder.lightGrey = Color.ADAPTER.redact(builder.lightGrey);
      if (builder.lightestGrey != null) builder.lightestGrey = Color.ADAPTER.redact(builder.lightestGrey);
      // Each present color is redacted through its own adapter before the unknown fields are
      // cleared, so the result carries only schema fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
