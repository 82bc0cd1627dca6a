package unnamed;

/**
 * How a question saved in the local Q&A store changed.
 */
public enum QuestionChangeType {
    QUESTION_NEW, QUESTION_UPDATED
}
