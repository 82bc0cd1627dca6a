/*
 * Builds an in-memory database with the version-28 shapes of the Event, ProfileMeta and
 * ExpoResourceEntity tables, puts one row in each, runs MigrationFrom28To29 and checks the result.
 * The rows must survive the migration. With foreign keys on, deleting the event must remove its
 * ProfileMeta row by cascade while the resource row stays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 28 -> 29 keeps the ProfileMeta and ExpoResourceEntity rows, and ProfileMeta rows now go with their Event. */
@RunWith(RobolectricTestRunner.class)
public class MigrationFrom28To29Test {

    @Test
    public void keepsRowsAndCascadesProfileMetaFromEvent() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(28) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE `Event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                                db.execSQL("CREATE TABLE `ProfileMeta` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `avatar` TEXT, `name` TEXT, `designation` TEXT, `skills` TEXT, `description` TEXT, `facebook` TEXT, `instagram` TEXT, `linkedin` TEXT, `twitter` TEXT, `youtube` TEXT, `telegram` TEXT, `medium` TEXT, `isUpdated` INTEGER, `isActiveInVc` INTEGER, PRIMARY KEY(`id`))");
                                db.execSQL("CREATE TABLE `ExpoResourceEntity` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `fileName` TEXT, `fileExtn` TEXT, `createdBy` TEXT, `lastModifiedBy` TEXT, `createdTime` TEXT, `lastModifiedTime` TEXT, PRIMARY KEY(`id`))");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // All three rows point at event e1, so the delete below shows which table cascades.
        db.execSQL("INSERT INTO Event(id) VALUES (?)", new Object[]{"e1"});
        db.execSQL("INSERT INTO ProfileMeta(id, event, name) VALUES (?, ?, ?)", new Object[]{"p1", "e1", "Ann"});
        db.execSQL("INSERT INTO ExpoResourceEntity(id, event, fileName) VALUES (?, ?, ?)", new Object[]{"r1", "e1", "a.pdf"});

        new MigrationFrom28To29().migrate(db);

        assertEquals("Ann", single(db, "SELECT name FROM ProfileMeta WHERE id = 'p1'"));
        assertEquals("a.pdf", single(db, "SELECT fileName FROM ExpoResourceEntity WHERE id = 'r1'"));
        db.execSQL("PRAGMA foreign_keys = ON");
        db.execSQL("DELETE FROM Event WHERE id = ?", new Object[]{"e1"});
        assertEquals("0", single(db, "SELECT COUNT(*) FROM ProfileMeta"));
        // The resource row survives, so the migrated ExpoResourceEntity has no cascade from Event.
        assertEquals("1", single(db, "SELECT COUNT(*) FROM ExpoResourceEntity"));
        helper.close();
    }

    /**
     * Returns the first column of the first row as a string. A COUNT(*) result comes back as text
     * such as "0".
     */
    private static String single(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
