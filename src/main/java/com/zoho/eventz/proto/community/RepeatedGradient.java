/*
 * A protobuf message that holds an ordered list of PatternGradient entries under field tag 1,
 * built on the Wire runtime. Instances are immutable: a Builder collects the list, and build()
 * wraps it together with any preserved unknown bytes. The nested adapter decodes by appending one
 * gradient per tag-1 record, encodes the list followed by the unknown bytes, and can produce a
 * redacted copy. equals, hashCode and toString take into account both the list and the unknown
 * fields.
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
import java.util.List;

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class RepeatedGradient extends Message<RepeatedGradient, RepeatedGradient.Builder> {
  /**
   * The shared codec, handed to the superclass by the constructor and used for all reading,
   * writing and redaction of this type.
   */
  public static final ProtoAdapter<RepeatedGradient> ADAPTER = new ProtoAdapter_RepeatedGradient();

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.zoho.eventz.proto.community.PatternGradient#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PatternGradient> gradients;

  public RepeatedGradient(List<PatternGradient> gradients) {
    this(gradients, ByteString.EMPTY);
  }

  public RepeatedGradient(List<PatternGradient> gradients, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy, so that later changes to the caller's list cannot alter this message.
    this.gradients = Internal.immutableCopyOf("gradients", gradients);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so that edits made through the builder never reach this immutable
    // message.
    builder.gradients = Internal.copyOf("gradients", gradients);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RepeatedGradient)) return false;
    RepeatedGradient o = (RepeatedGradient) other;
    // Unknown fields count toward equality, so two messages with the same gradients but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && gradients.equals(o.gradients);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means it has not been computed yet; a
    // result that really is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = LogMessageBuilder.hashSeed(this, 37) + gradients.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text entirely.
    if (!gradients.isEmpty()) builder.append(", gradients=").append(gradients);
    return LogMessageBuilder.finishToString(builder, 0, 2, "RepeatedGradient{", '}');
  }

  public static final class Builder extends Message.Builder<RepeatedGradient, Builder> {
    public List<PatternGradient> gradients;

    public Builder() {
      gradients = Internal.newMutableList();
    }

    public Builder gradients(List<PatternGradient> gradients) {
      Internal.checkElementsNotNull(gradients);
      // The caller's list is stored by reference, so changes the caller makes before build() still
      // take effect; build() then takes the copy.
      this.gradients = gradients;
      return this;
    }

    @Override
    public RepeatedGradient build() {
      return new RepeatedGradient(gradients, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RepeatedGradient extends ProtoAdapter<RepeatedGradient> {
    public ProtoAdapter_RepeatedGradient() {
      super(FieldEncoding.LENGTH_DELIMITED, RepeatedGradient.class);
    }

    @Override
    public RepeatedGradient decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each tag-1 record appends one gradient, so
      // the wire order becomes the list order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.gradients.add(PatternGradient.ADAPTER.decode(reader));
            break;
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
    public void encode(ProtoWriter writer, RepeatedGradient value) throws IOException {
      // An empty list writes no bytes at all. Unknown bytes are appended last so that they survive
      // a round trip.
      PatternGradient.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.gradients);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RepeatedGradient value) {
      // This must add up the same parts that encode writes, or any length prefix computed from it
      // will be wrong.
      return PatternGradient.ADAPTER.asRepeated().encodedSizeWithTag(1, value.gradients)
          + value.unknownFields().size();
    }

    @Override
    public RepeatedGradient redact(RepeatedGradient value) {
      Builder builder = value.newBuilder();
      // Each nested gradient is replaced by its redacted form, and the unknown bytes are dropped
      // so that nothing unrecognised leaks through.
      Internal.redactElements(builder.gradients, PatternGradient.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
