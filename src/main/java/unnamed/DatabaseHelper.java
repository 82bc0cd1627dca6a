/*
 * Opens the viewer.db SQLite file at schema version 1 through Android's SQLiteOpenHelper. The
 * helper calls onCreate the first time the file is opened, and onUpgrade when the stored version
 * is below DATABASE_VERSION. onCreate builds seven tables. onUpgrade drops six of them and
 * rebuilds through onCreate, which leaves the encryption table and its rows in place.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The viewer's SQLite database, read and written only through LocalTalkStore. Everything but the
 * encryption rows is a cache of the server's data, so an upgrade simply drops and recreates.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "viewer.db";
    /**
     * Raising this number makes the next open run onUpgrade, which empties every table except
     * encryption.
     */
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call onCreate again without failing, since encryption is
        // not dropped there; the other tables have no such guard and rely on being dropped first.
        db.execSQL("CREATE TABLE IF NOT EXISTS encryption (prefKey TEXT PRIMARY KEY, encryptedValue TEXT, total INTEGER, withoutKeyStore INTEGER)");
        db.execSQL("CREATE TABLE session_details (sessionId TEXT PRIMARY KEY, talkId TEXT, json TEXT)");
        // qaSessionId is UNIQUE, so a plain insert of a second row with the same qaSessionId
        // fails.
        db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY AUTOINCREMENT, qaSessionId TEXT UNIQUE, questionId TEXT, talkId TEXT,"
                + " slideId TEXT, question TEXT, audienceInfoId TEXT, audienceName TEXT, audienceImageUrl TEXT, time INTEGER,"
                + " presentorAction INTEGER, status INTEGER, viewerSeen INTEGER, isNew INTEGER)");
        db.execSQL("CREATE TABLE answers (answerId TEXT PRIMARY KEY, qaSessionAnswerId TEXT, qaSessionId TEXT, questionId TEXT,"
                + " talkId TEXT, answerText TEXT, replierName TEXT, time INTEGER, viewerSeen INTEGER, isNew INTEGER)");
        db.execSQL("CREATE TABLE votes (voteId TEXT PRIMARY KEY, resourceId TEXT, audienceInfoId TEXT, talkId TEXT, value INTEGER)");
        // A like is keyed by slide and audience member together, so each member holds at most one
        // row per slide; likeId is not part of the key.
        db.execSQL("CREATE TABLE likes (likeId TEXT, slideId TEXT, audienceInfoId TEXT, talkId TEXT, response TEXT,"
                + " PRIMARY KEY (slideId, audienceInfoId))");
        db.execSQL("CREATE TABLE slides (slideId TEXT PRIMARY KEY, slideNo INTEGER, audienceInfoId TEXT, talkId TEXT,"
                + " completed INTEGER, current INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This list must name every table that onCreate creates without IF NOT EXISTS, or the
        // rebuild fails because the table already exists.
        for (String table : new String[]{"session_details", "questions", "answers", "votes", "likes", "slides"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
