package unnamed;

/**
 * Which questions the local Q&A store lists (the store's filter) and, by ordinal, a presenter
 * answer's visibility state.
 */
public enum QuestionsFilter {
    ALL, PUBLIC, PRIVATE
}
