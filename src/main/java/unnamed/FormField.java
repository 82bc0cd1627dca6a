package unnamed;

/** The answer of one form field. */
public final class FormField {
    public final String value;

    // FormValueMapper
    public FormField(String value) {
        this.value = value;
    }
}
