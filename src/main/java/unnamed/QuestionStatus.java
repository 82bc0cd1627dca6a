package unnamed;

/**
 * A question's state by the presenter's action (AudienceQuestion.presentorAction is its ordinal):
 * new, answered, projected on screen, taken off screen.
 */
public enum QuestionStatus {
    QUESTION_NEW, QUESTION_ANSWERED, QUESTION_PROJECTED, QUESTION_UNPROJECTED
}
