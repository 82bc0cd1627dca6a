package unnamed;

/**
 * The string concatenation that DataBinderMapperImpl's tag errors were compiled to: the text, then the value.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String text, Object value) {
        return text + value;
    }
}
