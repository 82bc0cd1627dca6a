package unnamed;

import android.database.Cursor;

/**
 * Counts of questions and replies not yet seen, the newest seen question (id and time) and the
 * rows themselves, as the local Q&A store reports them.
 */
public class QuestionsSummary {
    public int newQuestionsCount;
    public int newRepliesCount;
    public long latestQuestionId;
    public long latestTimestamp;
    public Cursor cursor;
}
