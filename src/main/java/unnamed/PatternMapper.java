package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns a moment.js date pattern (the form's) into a date4j DateTime pattern; other characters stay as they are. */
public final class PatternMapper {
    private static final Pattern TOKENS = Pattern.compile("YYYY|YY|MMMM|MMM|MM|M|Do|DD|D|dddd|ddd|HH|H|hh|h|mm|m|ss|s|A|a");
    private static final Map<String, String> DATE4J = new HashMap<>();

    static {
        String[] pairs = {"YYYY", "YYYY", "YY", "YY", "MMMM", "MMMM", "MMM", "MMM", "MM", "MM", "M", "M", "Do", "D",
                "DD", "DD", "D", "D", "dddd", "WWWW", "ddd", "WWW", "HH", "hh", "H", "h", "hh", "hh12", "h", "h12",
                "mm", "mm", "m", "m", "ss", "ss", "s", "s", "A", "a", "a", "a"};
        for (int i = 0; i < pairs.length; i += 2) DATE4J.put(pairs[i], pairs[i + 1]);
    }

    // DateFormatter, DefaultDateFormatter: null for a null pattern
    public static String toJavaPattern(String momentPattern) {
        if (momentPattern == null) return null;
        Matcher matcher = TOKENS.matcher(momentPattern);
        StringBuffer pattern = new StringBuffer();
        while (matcher.find()) matcher.appendReplacement(pattern, DATE4J.get(matcher.group()));
        matcher.appendTail(pattern);
        return pattern.toString();
    }
}
