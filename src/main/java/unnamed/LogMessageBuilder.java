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

    // Viewer (live screens): string builders under the names their callers use.
    public static StringBuilder begin(String start) { return newStringBuilder(start); }
    public static StringBuilder builder(String start) { return newStringBuilder(start); }
    public static StringBuilder create(String start) { return newStringBuilder(start); }
    public static StringBuilder newBuilder(String start) { return newStringBuilder(start); }
    public static StringBuilder of(String start) { return newStringBuilder(start); }
    public static StringBuilder start(String start) { return newStringBuilder(start); }

    // Viewer: logs prefix + value under the tag.
    public static void log(String prefix, Object value, String tag) { com.zoho.showtime.viewer.util.common.VmLog.i(tag, prefix + value); }
    public static void d(String prefix, Object value, String tag) { com.zoho.showtime.viewer.util.common.VmLog.d(tag, prefix + value); }
    public static void e(String prefix, Object value, String tag) { com.zoho.showtime.viewer.util.common.VmLog.e(tag, prefix + value); }
    public static void logConcat(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logConcatObject(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logPrefixed(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logPrefixedValue(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logValue(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void concatAndLog(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logPrefixedError(String prefix, Object value, String tag) { e(prefix, value, tag); }
    public static void appendAndLog(StringBuilder builder, Object value, String tag) { log(builder.toString(), value, tag); }

    // Viewer: a dialog-styled screen's window gets a plain background of the given colour.
    public static void applyWindow(int color, android.view.Window window) { window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color)); }
    public static void applyWindowColor(int color, android.view.Window window) { applyWindow(color, window); }
    public static void applyToWindow(int color, android.view.Window window) { applyWindow(color, window); }
    public static void applyWindowStyle(int color, android.view.Window window) { applyWindow(color, window); }
    public static void configureWindow(int color, android.view.Window window) { applyWindow(color, window); }
    public static StringBuilder joinedBuilder(String first, String second, String third) { return new StringBuilder(first).append(second).append(third); }
    public static void logLabeled(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logIntent(String prefix, Object intent, String tag) { log(prefix, intent, tag); }

    // data partition: message builders and logging used by the viewer's REST layer and models.
    public static StringBuilder a(String start) { return newStringBuilder(start); }
    public static StringBuilder newMessage(String start) { return newStringBuilder(start); }
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }
    public static void log(StringBuilder prefix, Object value, String tag) { log(prefix.toString(), value, tag); }
    public static String finish(StringBuilder builder, Object value, String suffix) { return builder.append(value).append(suffix).toString(); }
    public static String end(StringBuilder builder, Object value, String suffix) { return finish(builder, value, suffix); }
    public static String appendAndFinish(StringBuilder builder, Object value, String suffix) { return finish(builder, value, suffix); }
    public static void logDebug(String prefix, Object value, String tag) { d(prefix, value, tag); }
    public static void logDetail(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logInfo(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logObject(String prefix, Object value, String tag) { log(prefix, value, tag); }
    public static void logText(String prefix, Object value, String tag) { log(prefix, value, tag); }
    /** Logs the message and returns it as a string. */
    public static String logMessage(String prefix, CharSequence message, String tag) { log(prefix, message, tag); return message.toString(); }
    public static String logBuilder(String prefix, StringBuilder message, String tag) { return logMessage(prefix, message, tag); }
    public static String logAndGet(String prefix, CharSequence value, String tag) { return logMessage(prefix, value, tag); }
    /** Logs the response, then parses json into type (null when it can't be parsed). */
    public static <T> T logAndParse(String prefix, String response, String tag, String json, Class<T> type) {
        log(prefix, response, tag);
        return com.zoho.showtime.viewer.util.api.APIUtility.parseResponseWithGson(json, type);
    }
}
