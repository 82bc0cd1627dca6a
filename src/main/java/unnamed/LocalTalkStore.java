/*
 * Keeps the viewer's local data in SQLite through one DatabaseHelper behind a lazily created
 * process-wide singleton. Methods reach the writable database through db() and close their own
 * cursors. The exception is the methods that return a Cursor, which the caller must close.
 * Question rows are keyed by qaSessionId and read back joined to their newest answer through
 * QUESTION_QUERY. The question filter and the server's like total are held only in memory on the
 * instance, and clearCache resets both. Session details are kept as Gson JSON; encryption, answer,
 * vote, like and slide rows are written with replace-on-conflict.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.likeinfo.AudienceLikes;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.Vote;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlide;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's local store (SQLite through DatabaseHelper): encrypted preference values, session
 * details, and the questions, answers, votes, likes and slides of the talk being viewed.
 * Question cursors have the columns of the "questions" table (_id, qaSessionId, questionId, talkId,
 * slideId, question, audienceInfoId, audienceName, audienceImageUrl, time, presentorAction, status,
 * viewerSeen, isNew) plus answerText and replierName of its latest answer.
 */
public class LocalTalkStore {

    /**
     * The viewer's stand on a slide: NONE when no like row exists for the slide and audience id,
     * otherwise LIKED or UNLIKED according to the stored response.
     */
    public enum LikeState {
        NONE, LIKED, UNLIKED
    }

    /**
     * Created by the first getInstance call and then kept in this static field; getInstance is
     * synchronized, so concurrent first calls cannot build two stores.
     */
    private static LocalTalkStore instance;

    private final DatabaseHelper helper;
    private final Gson gson = new Gson();
    /**
     * Held in memory only. When set to PRIVATE, every cursor built by questions() is narrowed to
     * rows whose audienceInfoId is the viewer's mapping id. clearCache sets it back to ALL.
     */
    private QuestionsFilter filter = QuestionsFilter.ALL;
    /**
     * The size of the last like list passed to setTotalAudienceLikes; it is 0 before the first
     * call and after clearCache.
     */
    private int totalAudienceLikes;

    /**
     * Each question row gets answerText and replierName from the answer with the latest time for
     * the same qaSessionId. The LEFT JOIN keeps unanswered questions, with nulls in those columns
     * and in a.answerId. getAnsweredCursor and getUnansweredCursor test that null.
     */
    private static final String QUESTION_QUERY = "SELECT q.*, a.answerText AS answerText, a.replierName AS replierName FROM questions q"
            + " LEFT JOIN answers a ON a.answerId = (SELECT answerId FROM answers WHERE qaSessionId = q.qaSessionId ORDER BY time DESC LIMIT 1)";

    private LocalTalkStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized LocalTalkStore getInstance() {
        if (instance == null) {
            // The application's shared helper is reused when it is set, so this store and the rest
            // of the app use one helper. Otherwise a new helper is built on the application
            // context.
            DatabaseHelper helper = ViewMoteApplication.database_helper_instance;
            instance = new LocalTalkStore(helper != null ? helper : new DatabaseHelper(ViewMoteApplication.getContext()));
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Runs a query that yields one number and returns the first column of its first row as an int.
     * It returns 0 when no row comes back. The finally block closes the cursor even if reading
     * throws.
     */
    private int count(String sql, String... args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The viewer's audience-talk mapping id, compared with audienceInfoId to pick out the viewer's
     * own questions.
     */
    private static String mappingId() {
        return ViewMoteUtil.getAudienceTalkMappingId();
    }

    // ---------------------------------------------------------------- encryption

    public boolean saveEncryptionData(EncryptionData data) {
        ContentValues values = new ContentValues();
        values.put("prefKey", data.getPrefKey());
        values.put("encryptedValue", data.getEncryptedValue());
        // Booleans are stored as 1 or 0, and a null total or withoutKeyStore is stored as 0.
        // findEncryptionData reads them back with == 1, so a null written here comes back as
        // false.
        values.put("total", Boolean.TRUE.equals(data.getTotal()) ? 1 : 0);
        values.put("withoutKeyStore", Boolean.TRUE.equals(data.getWithoutKeyStore()) ? 1 : 0);
        // With CONFLICT_REPLACE, a row that clashes on a unique column is replaced rather than
        // rejected. The method returns false only when the insert reports -1.
        return db().insertWithOnConflict("encryption", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public EncryptionData findEncryptionData(String prefKey) {
        // Returns null when no row holds the key; otherwise the key passed in is copied into the
        // result alongside the three stored columns.
        Cursor cursor = db().rawQuery("SELECT encryptedValue, total, withoutKeyStore FROM encryption WHERE prefKey = ?", new String[]{prefKey});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            EncryptionData data = new EncryptionData();
            data.setPrefKey(prefKey);
            data.setEncryptedValue(cursor.getString(0));
            data.setTotal(cursor.getInt(1) == 1);
            data.setWithoutKeyStore(cursor.getInt(2) == 1);
            return data;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs one delete per key. A key with no row is skipped without error, and an empty argument
     * list deletes nothing.
     */
    public void remove(String... prefKeys) {
        for (String prefKey : prefKeys) {
            db().delete("encryption", "prefKey = ?", new String[]{prefKey});
        }
    }

    // ---------------------------------------------------------------- session details

    public void saveSessionDetails(SessionDetailsResponse response) {
        ContentValues values = new ContentValues();
        // getSession() is dereferenced without a null check, so the response must carry a session.
        // The talk id is written as null when the response has no talk.
        values.put("sessionId", response.getSession().sessionId);
        values.put("talkId", response.getTalk() != null ? response.getTalk().talkId : null);
        // The whole response is kept as JSON and rebuilt by Gson on read; the sessionId and talkId
        // columns exist for lookups.
        values.put("json", gson.toJson(response));
        db().insertWithOnConflict("session_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeSessionDetails(String sessionId) {
        db().delete("session_details", "sessionId = ?", new String[]{sessionId});
    }

    private SessionDetailsResponse findSessionDetails(String where, String id) {
        // The where argument is concatenated into the SQL, so callers pass only a fixed column
        // name, "sessionId" or "talkId"; the id itself is bound. Only the first matching row is
        // decoded, and the result is null when none matches.
        Cursor cursor = db().rawQuery("SELECT json FROM session_details WHERE " + where + " = ?", new String[]{id});
        try {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), SessionDetailsResponse.class) : null;
        } finally {
            cursor.close();
        }
    }

    public SessionDetailsResponse getSessionDetails(String sessionId) {
        return findSessionDetails("sessionId", sessionId);
    }

    /**
     * Performs the same sessionId lookup as getSessionDetails.
     */
    public SessionDetailsResponse getSessionDetailsResponse(String sessionId) {
        return findSessionDetails("sessionId", sessionId);
    }

    /** The stored sessions that hold the viewer's registration (a session member), as the join screen lists them. */
    public List<SessionDetailsResponse> getRegisteredSessions() {
        List<SessionDetailsResponse> sessions = new ArrayList<>();
        // Every stored response is decoded just to inspect its member list; those with a null or
        // empty list are skipped, and the others keep table order.
        Cursor cursor = db().rawQuery("SELECT json FROM session_details", null);
        try {
            while (cursor.moveToNext()) {
                SessionDetailsResponse response = gson.fromJson(cursor.getString(0), SessionDetailsResponse.class);
                if (response.getSessionMembers() != null && !response.getSessionMembers().isEmpty()) {
                    sessions.add(response);
                }
            }
        } finally {
            cursor.close();
        }
        return sessions;
    }

    /** Looked up by talk id, or by session id when no talk matches. */
    public SessionDetailsResponse getTalkDetailsResponse(String talkId) {
        // The same string is tried as a talk id first and then as a session id. For example, "s1"
        // that matches no talkId but a stored sessionId "s1" returns that session.
        SessionDetailsResponse response = findSessionDetails("talkId", talkId);
        return response != null ? response : findSessionDetails("sessionId", talkId);
    }

    // ---------------------------------------------------------------- questions

    private ContentValues questionValues(AudienceQuestion question, QuestionStatus status) {
        ContentValues values = new ContentValues();
        // The row key is audienceQaSessionId when present, else the question's own id. A question
        // without a QA session id is therefore still stored, and getQuestionById finds it through
        // either column.
        values.put("qaSessionId", question.audienceQaSessionId != null ? question.audienceQaSessionId : question.id);
        values.put("questionId", question.id);
        values.put("talkId", question.talkId);
        values.put("slideId", question.slideId);
        values.put("question", question.askedQuestion);
        values.put("audienceInfoId", question.audienceInfoId);
        values.put("audienceName", question.audienceName);
        values.put("audienceImageUrl", question.audienceImageUrl);
        values.put("time", question.time);
        values.put("presentorAction", question.presentorAction);
        values.put("viewerSeen", question.viewerSeen ? 1 : 0);
        values.put("isNew", question.isNew ? 1 : 0);
        // Without a status the column is left out, so an update keeps the stored status. The
        // status is stored as the enum ordinal, so the order of QuestionStatus constants fixes the
        // stored meaning.
        if (status != null) {
            values.put("status", status.ordinal());
        }
        return values;
    }

    /**
     * Updates by qaSessionId first and inserts only when no row matched. With keepSeenState,
     * viewerSeen and isNew are dropped from the update, so a stored question keeps its flags. They
     * are put back before an insert, so a new row still takes the question's own flags.
     */
    private void upsertQuestion(AudienceQuestion question, QuestionStatus status, boolean keepSeenState) {
        ContentValues values = questionValues(question, status);
        if (keepSeenState) {
            values.remove("viewerSeen");
            values.remove("isNew");
        }
        String qaSessionId = values.getAsString("qaSessionId");
        // update returns the number of rows changed; 0 means no row exists for this key yet.
        if (db().update("questions", values, "qaSessionId = ?", new String[]{qaSessionId}) == 0) {
            values.put("viewerSeen", question.viewerSeen ? 1 : 0);
            values.put("isNew", question.isNew ? 1 : 0);
            db().insert("questions", null, values);
        }
    }

    public void saveQuestion(AudienceQuestion question, QuestionChangeType changeType) {
        // An existing row keeps its seen flags and status; a new row takes its flags from the
        // question and has no status column set.
        upsertQuestion(question, null, true);
    }

    public void updateQuestion(AudienceQuestion question, QuestionChangeType changeType) {
        saveQuestion(question, changeType);
    }

    /** A question the viewer asked is already seen. */
    public void addQuestion(AudienceQuestion question, QuestionStatus status) {
        // The flags are set on the caller's object before saving, and keepSeenState is false. The
        // stored row is therefore marked seen and not new even when it already existed.
        question.viewerSeen = true;
        question.isNew = false;
        upsertQuestion(question, status, false);
    }

    public void updateQuestionStatus(AudienceQuestion question, QuestionStatus status) {
        // Delegates to addQuestion, so a status change also marks the question seen.
        addQuestion(question, status);
    }

    /** A fresh list from the server: questions already stored keep their seen state. */
    public void saveQuestions(List<AudienceQuestion> questions) {
        if (questions == null) {
            return;
        }
        for (AudienceQuestion question : questions) {
            // The flags set here reach the database only for questions not yet stored; stored ones
            // keep their flags because keepSeenState is true. A null list is a no-op.
            question.isNew = false;
            question.viewerSeen = true;
            upsertQuestion(question, null, true);
        }
    }

    public AudienceQuestion getQuestionById(String questionId) {
        // The id may be a question id or a QA session id. If several rows match, only the first is
        // read. The plain table is queried, so no answer text is filled in.
        Cursor cursor = db().rawQuery("SELECT * FROM questions WHERE questionId = ? OR qaSessionId = ?", new String[]{questionId, questionId});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AudienceQuestion question = new AudienceQuestion();
            question.audienceQaSessionId = cursor.getString(cursor.getColumnIndexOrThrow("qaSessionId"));
            question.id = cursor.getString(cursor.getColumnIndexOrThrow("questionId"));
            question.talkId = cursor.getString(cursor.getColumnIndexOrThrow("talkId"));
            question.slideId = cursor.getString(cursor.getColumnIndexOrThrow("slideId"));
            question.askedQuestion = cursor.getString(cursor.getColumnIndexOrThrow("question"));
            question.audienceInfoId = cursor.getString(cursor.getColumnIndexOrThrow("audienceInfoId"));
            question.audienceName = cursor.getString(cursor.getColumnIndexOrThrow("audienceName"));
            question.audienceImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("audienceImageUrl"));
            question.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
            question.presentorAction = cursor.getInt(cursor.getColumnIndexOrThrow("presentorAction"));
            question.viewerSeen = cursor.getInt(cursor.getColumnIndexOrThrow("viewerSeen")) == 1;
            question.isNew = cursor.getInt(cursor.getColumnIndexOrThrow("isNew")) == 1;
            return question;
        } finally {
            cursor.close();
        }
    }

    public void setFilter(QuestionsFilter questionsFilter) {
        filter = questionsFilter;
    }

    /**
     * The where clause and its arguments are spliced into QUESTION_QUERY. Under PRIVATE, the
     * viewer's mapping id is appended as the last bound argument, so the placeholders in where
     * must come first. Rows come newest first by time, and the returned Cursor stays open for the
     * caller to close.
     */
    private Cursor questions(String where, String... args) {
        if (filter == QuestionsFilter.PRIVATE) {
            String[] withMine = new String[args.length + 1];
            System.arraycopy(args, 0, withMine, 0, args.length);
            withMine[args.length] = mappingId();
            return db().rawQuery(QUESTION_QUERY + " WHERE " + where + " AND q.audienceInfoId = ? ORDER BY q.time DESC", withMine);
        }
        return db().rawQuery(QUESTION_QUERY + " WHERE " + where + " ORDER BY q.time DESC", args);
    }

    public Cursor getAllQuestionsCursor() {
        // "1 = 1" gives the filter's AND clause a WHERE to attach to while selecting every
        // question.
        return questions("1 = 1");
    }

    public Cursor getAskedByMeCursor() {
        return questions("q.audienceInfoId = ?", mappingId());
    }

    public Cursor getAnsweredCursor() {
        return questions("a.answerId IS NOT NULL");
    }

    public Cursor getUnansweredCursor() {
        return questions("a.answerId IS NULL");
    }

    /** The newest question still without an answer, or null (live question dialog). */
    public AudienceQuestion getNextUnansweredQuestion() {
        // Takes the first row of the newest-first unanswered cursor, which respects the current
        // filter. The question is then reloaded through getQuestionById using that row's
        // questionId.
        Cursor cursor = getUnansweredCursor();
        try {
            return cursor.moveToFirst() ? getQuestionById(cursor.getString(cursor.getColumnIndexOrThrow("questionId"))) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Marks the question and every answer sharing its qaSessionId as seen and not new in one step.
     */
    public void markSessionSeen(String qaSessionId) {
        ContentValues values = new ContentValues();
        values.put("viewerSeen", 1);
        values.put("isNew", 0);
        db().update("questions", values, "qaSessionId = ?", new String[]{qaSessionId});
        db().update("answers", values, "qaSessionId = ?", new String[]{qaSessionId});
    }

    public void markQuestionSeen(String questionId, boolean seen) {
        ContentValues values = new ContentValues();
        values.put("viewerSeen", seen ? 1 : 0);
        // Only viewerSeen changes here; isNew and the answers keep their stored values. The id is
        // matched against both id columns.
        db().update("questions", values, "questionId = ? OR qaSessionId = ?", new String[]{questionId, questionId});
    }

    public void setQuestionSeen(String qaSessionId, boolean seen) {
        markQuestionSeen(qaSessionId, seen);
    }

    /**
     * Marking read clears both flags on the question and on its answers. Marking unread only sets
     * the question's viewerSeen back to 0.
     */
    public void setRead(String qaSessionId, boolean read) {
        if (read) {
            markSessionSeen(qaSessionId);
        } else {
            markQuestionSeen(qaSessionId, false);
        }
    }

    public int getTotalQuestionCount() {
        return count("SELECT COUNT(*) FROM questions");
    }

    public int getSlideQuestionCount(String slideId) {
        return count("SELECT COUNT(*) FROM questions WHERE slideId = ?", slideId);
    }

    public int getUnansweredCount() {
        // Counts new questions that have no answer row at all. It reads the whole table,
        // regardless of the filter.
        return count("SELECT COUNT(*) FROM questions q WHERE q.isNew = 1 AND NOT EXISTS (SELECT 1 FROM answers a WHERE a.qaSessionId = q.qaSessionId)");
    }

    public int getRepliesCount() {
        return count("SELECT COUNT(*) FROM answers WHERE isNew = 1");
    }

    public QuestionsSummary getSummary() {
        QuestionsSummary summary = new QuestionsSummary();
        // These counts span the whole table, regardless of the filter. The latest question is the
        // first row by descending time; with no questions, the id and timestamp keep the summary's
        // defaults.
        summary.newQuestionsCount = count("SELECT COUNT(*) FROM questions WHERE isNew = 1");
        summary.newRepliesCount = getRepliesCount();
        Cursor cursor = db().rawQuery("SELECT questionId, time FROM questions ORDER BY time DESC LIMIT 1", null);
        try {
            if (cursor.moveToFirst()) {
                summary.latestQuestionId = cursor.getLong(0);
                summary.latestTimestamp = cursor.getLong(1);
            }
        } finally {
            cursor.close();
        }
        return summary;
    }

    /** The summary of the new questions, with a cursor over them. */
    public QuestionsSummary getNewQuestionsSummary() {
        QuestionsSummary summary = getSummary();
        // Unlike the summary counts, this cursor applies the current filter. The caller must close
        // it.
        summary.cursor = questions("q.isNew = 1");
        return summary;
    }

    /** Questions that arrived after the given one. */
    public QuestionsSummary getNewQuestions(long latestQuestionId, long latestTimestamp) {
        QuestionsSummary summary = getSummary();
        // Only latestTimestamp bounds the rows: the comparison is strict, so with 1000 a question
        // at 1001 is returned and one at 1000 is not. The cursor applies the filter and must be
        // closed by the caller.
        summary.cursor = questions("q.time > ?", String.valueOf(latestTimestamp));
        return summary;
    }

    public void clearNewQuestions(QuestionsFilter questionsFilter, long latestQuestionId, long latestTimestamp) {
        ContentValues values = new ContentValues();
        values.put("isNew", 0);
        // Clears isNew on every question with time at or before latestTimestamp, across the whole
        // table.
        db().update("questions", values, "time <= ?", new String[]{String.valueOf(latestTimestamp)});
    }

    // ---------------------------------------------------------------- answers

    public void saveAnswer(PresenterAnswer answer) {
        ContentValues values = new ContentValues();
        values.put("answerId", answer.answerId);
        values.put("qaSessionAnswerId", answer.qaSessionAnswerId);
        values.put("qaSessionId", answer.audienceQaSessionId);
        values.put("questionId", answer.questionId);
        values.put("talkId", answer.talkId);
        values.put("answerText", answer.answerText);
        values.put("replierName", answer.replierName);
        values.put("time", answer.time);
        values.put("viewerSeen", answer.viewerSeen ? 1 : 0);
        values.put("isNew", answer.isNew ? 1 : 0);
        // A row that clashes on a unique column is replaced, so resaving an answer overwrites all
        // of its stored fields, including its seen flags.
        db().insertWithOnConflict("answers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void savePresenterAnswers(List<PresenterAnswer> answers) {
        if (answers == null) {
            return;
        }
        for (PresenterAnswer answer : answers) {
            // Answers from a server list are saved as seen and not new. saveAnswer replaces
            // conflicting rows, so an answer already stored loses its earlier flags. A null list
            // is a no-op.
            answer.isNew = false;
            answer.viewerSeen = true;
            saveAnswer(answer);
        }
    }

    public PresenterAnswer getAnswer(String answerId) {
        Cursor cursor = db().rawQuery("SELECT qaSessionAnswerId, qaSessionId, questionId, talkId, answerText, replierName, time, viewerSeen, isNew"
                + " FROM answers WHERE answerId = ?", new String[]{answerId});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PresenterAnswer answer = new PresenterAnswer();
            answer.answerId = answerId;
            answer.qaSessionAnswerId = cursor.getString(0);
            answer.audienceQaSessionId = cursor.getString(1);
            answer.questionId = cursor.getString(2);
            answer.talkId = cursor.getString(3);
            answer.answerText = cursor.getString(4);
            answer.replierName = cursor.getString(5);
            answer.time = cursor.getLong(6);
            answer.viewerSeen = cursor.getInt(7) == 1;
            answer.isNew = cursor.getInt(8) == 1;
            return answer;
        } finally {
            cursor.close();
        }
    }

    public void deleteAnswer(String qaSessionAnswerId) {
        // The given id is matched against both qaSessionAnswerId and answerId, so either kind of
        // id removes the answer.
        db().delete("answers", "qaSessionAnswerId = ? OR answerId = ?", new String[]{qaSessionAnswerId, qaSessionAnswerId});
    }

    // ---------------------------------------------------------------- votes

    public void saveVote(Vote vote) {
        // A null vote or a vote without an id is skipped; saveVotes relies on this to pass list
        // entries through unchecked.
        if (vote == null || vote.id == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("voteId", vote.id);
        values.put("resourceId", vote.resourceId);
        values.put("audienceInfoId", vote.audienceInfoId);
        values.put("talkId", vote.talkId);
        values.put("value", vote.value);
        db().insertWithOnConflict("votes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveVotes(List<Vote> votes) {
        if (votes != null) {
            for (Vote vote : votes) {
                saveVote(vote);
            }
        }
    }

    /** The vote this audience mapping gave the question: upvotes/downvotes is 1 on its side. */
    public VoteStatus getVote(String qaSessionId, String audienceMappingId) {
        VoteStatus status = new VoteStatus();
        Cursor cursor = db().rawQuery("SELECT voteId, value FROM votes WHERE resourceId = ? AND audienceInfoId = ?",
                new String[]{qaSessionId, audienceMappingId});
        try {
            if (cursor.moveToFirst()) {
                status.voteId = cursor.getString(0);
                status.voteValue = cursor.getString(0);
                // A stored value of 1 reads as an upvote and 0 as a downvote; any other value, or
                // no row at all, leaves both at 0.
                status.upvotes = cursor.getInt(1) == 1 ? 1 : 0;
                status.downvotes = cursor.getInt(1) == 0 ? 1 : 0;
            }
        } finally {
            cursor.close();
        }
        return status;
    }

    public VoteStatus getMappingVoteStatus(String qaSessionId, String audienceMappingId) {
        return getVote(qaSessionId, audienceMappingId);
    }

    public VoteStatus getTotalVotes(String qaSessionId) {
        VoteStatus status = new VoteStatus();
        // Counts every voter on the question by value, using two queries; votes with other values
        // count toward neither side.
        status.upvotes = count("SELECT COUNT(*) FROM votes WHERE resourceId = ? AND value = 1", qaSessionId);
        status.downvotes = count("SELECT COUNT(*) FROM votes WHERE resourceId = ? AND value = 0", qaSessionId);
        return status;
    }

    public VoteStatus getSessionVoteStatus(String qaSessionId) {
        return getTotalVotes(qaSessionId);
    }

    // ---------------------------------------------------------------- likes

    public void addLike(Like like) {
        ContentValues values = new ContentValues();
        values.put("likeId", like.id);
        values.put("slideId", like.slideId);
        values.put("audienceInfoId", like.audienceInfoId);
        values.put("talkId", like.talkId);
        values.put("response", like.response);
        db().insertWithOnConflict("likes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public LikeState getLikeState(String slideId, String audienceMappingId) {
        Cursor cursor = db().rawQuery("SELECT response FROM likes WHERE slideId = ? AND audienceInfoId = ?", new String[]{slideId, audienceMappingId});
        try {
            if (!cursor.moveToFirst()) {
                return LikeState.NONE;
            }
            // The stored response text is tested by isEnabled: enabled means LIKED, anything else
            // means UNLIKED.
            return ViewMoteUtil.isEnabled(cursor.getString(0)) ? LikeState.LIKED : LikeState.UNLIKED;
        } finally {
            cursor.close();
        }
    }

    public String getLikeId(String slideId, String audienceMappingId) {
        Cursor cursor = db().rawQuery("SELECT likeId FROM likes WHERE slideId = ? AND audienceInfoId = ?", new String[]{slideId, audienceMappingId});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public int getLikeCount(String slideId) {
        // Only rows whose response text is exactly "true" or "1" count as likes; unlike rows stay
        // stored but are not counted.
        return count("SELECT COUNT(*) FROM likes WHERE slideId = ? AND response IN ('true', '1')", slideId);
    }

    public int getSlideLikeCount(String slideId) {
        return getLikeCount(slideId);
    }

    /** The server's total when it sent one, else the likes stored here. */
    public int getTotalLikeCount() {
        // Takes the larger of the two totals. For example, if the server list held 40 likes and 42
        // liked rows are stored, the result is 42. Before any server list arrives, the local count
        // alone decides.
        return Math.max(totalAudienceLikes, count("SELECT COUNT(*) FROM likes WHERE response IN ('true', '1')"));
    }

    public void setTotalAudienceLikes(AudienceLikes audienceLikes) {
        if (audienceLikes.audienceLikes != null) {
            for (Like like : audienceLikes.audienceLikes) {
                addLike(like);
            }
            // The total becomes the size of the list just stored. A null list leaves both the rows
            // and the total unchanged.
            totalAudienceLikes = audienceLikes.audienceLikes.size();
        }
    }

    // ---------------------------------------------------------------- slides

    private void putSlide(String slideId, int slideNo, String audienceMappingId, String talkId, boolean completed, boolean current) {
        ContentValues values = new ContentValues();
        values.put("slideId", slideId);
        values.put("slideNo", slideNo);
        values.put("audienceInfoId", audienceMappingId);
        values.put("talkId", talkId);
        values.put("completed", completed ? 1 : 0);
        values.put("current", current ? 1 : 0);
        // A row that clashes on a unique column is replaced, so saving a slide again rewrites its
        // number and flags.
        db().insertWithOnConflict("slides", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveSlide(String slideId, int slideNo, String audienceMappingId, String talkId) {
        putSlide(slideId, slideNo, audienceMappingId, talkId, true, false);
    }

    public void saveCurrentSlide(String slideId, int slideNo, String audienceMappingId, String talkId) {
        ContentValues values = new ContentValues();
        values.put("current", 0);
        // Clears current on every slide of the talk first, so only the slide written next is
        // current. For example, moving from slide 3 to slide 4 leaves slide 3 completed but not
        // current.
        db().update("slides", values, "talkId = ?", new String[]{talkId});
        putSlide(slideId, slideNo, audienceMappingId, talkId, true, true);
    }

    public void saveCompletedSlides(List<CompletedSlide> completedSlides, String audienceMappingId, String talkId) {
        if (completedSlides != null) {
            for (CompletedSlide slide : completedSlides) {
                // Completed slides from the server carry no number here, so each is stored with
                // slideNo 0.
                putSlide(slide.slideId, 0, audienceMappingId, talkId, true, false);
            }
        }
    }

    // ---------------------------------------------------------------- housekeeping

    /** Drops everything cached for a talk; encryption rows and session details stay. */
    public void clearCache() {
        for (String table : new String[]{"questions", "answers", "votes", "likes", "slides"}) {
            // Rows are deleted but the tables stay. The encryption and session_details tables are
            // not touched.
            db().delete(table, null, null);
        }
        totalAudienceLikes = 0;
        filter = QuestionsFilter.ALL;
    }

    public void release() {
        // Delegates to clearCache; the singleton and its helper remain in place for later calls.
        clearCache();
    }
}
