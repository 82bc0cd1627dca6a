package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoReader;

import java.io.IOException;

/**
 * Small helpers shared by the project's generated Wire models and its logging code (the shapes the callers use).
 */
public final class LogMessageBuilder {

    private LogMessageBuilder() {
    }

    // Wire models: keeps an unknown field on the builder so a re-encode writes it back.
    public static void readUnknownField(FieldEncoding fieldEncoding, ProtoReader reader,
            Message.Builder<?, ?> builder, int tag, FieldEncoding encoding) throws IOException {
        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
    }

    // Wire models: "X{" replaces the leading ", " of the field list.
    public static String finishToString(StringBuilder builder, int start, int end, String prefix, char suffix) {
        return builder.replace(start, end, prefix).append(suffix).toString();
    }

    // Wire models: first step of hashCode.
    public static int hashSeed(Message<?, ?> message, int multiplier) {
        return message.unknownFields().hashCode() * multiplier;
    }

    // Wire models: hashCode step for a required (non-null) field.
    public static int combineHash(Object field, int result, int multiplier) {
        return (result + field.hashCode()) * multiplier;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }
}
