package unnamed;

/**
 * Small helpers shared by the project's generated Wire models and its logging code (the shapes the callers use).
 */
public final class LogMessageBuilder {

    private LogMessageBuilder() {
    }
}
