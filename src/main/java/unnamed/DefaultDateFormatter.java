package unnamed;

public final class DefaultDateFormatter extends LambdaBase implements TwoArgFunction<String, Long, String> {

    public static final DefaultDateFormatter INSTANCE = new DefaultDateFormatter();

    public DefaultDateFormatter() {
        super(2);
    }

    @Override
    public String invoke(String momentFormat, Long epochTime) {
        RuntimeChecks.checkNotNullParameter(momentFormat, "momentFormat");
        // Moment-style patterns are translated; when translation gives null the original pattern
        // is used unchanged.
        String reverseFormat = DateFormatConverter.convertMomentFormat(momentFormat);
        String pattern = reverseFormat != null ? reverseFormat : momentFormat;
        // Formatted in the default time zone.
        return DateTimeInstance.fromEpoch(epochTime, TimeZoneOptions.DEFAULT).format(pattern, FormatOptions.DEFAULT);
    }
}
