/*
 * Moves a Room database from schema version 28 to 29 by rebuilding two tables in place.
 * ProfileMeta is recreated with a foreign key on `event` to `Event` (rows cascade-deleted with
 * their event) and an index on `event`. ExpoResourceEntity is recreated with the same eight
 * columns and no foreign key. Each rebuild creates a backup table, copies every row, drops the old
 * table and renames the backup to the old name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationFrom28To29 extends Migration {
    public MigrationFrom28To29() {
        // Room runs this migration only when upgrading a database from version 28 to version 29.
        super(28, 29);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        SupportSQLiteDatabase db = database;
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProfileMeta_event` ON `ProfileMeta` (`event`)");
        // SQLite's ALTER TABLE cannot add a foreign key, so the new table is built beside the old
        // one and the rows are copied over.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileMetaBackup` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `avatar` TEXT , `name` TEXT ,`designation` TEXT ,`skills` TEXT ,`description` TEXT,`facebook` TEXT,`instagram` TEXT,`linkedin` TEXT,`twitter` TEXT,`youtube` TEXT,`telegram` TEXT,`medium` TEXT, `isUpdated` INTEGER,`isActiveInVc` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`event`) REFERENCES `Event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProfileMetaBackup_event` ON `ProfileMetaBackup` (`event`)");
        db.execSQL("INSERT INTO `ProfileMetaBackup`(id,event,avatar,name,designation,skills,description,facebook,instagram,linkedin,twitter,youtube,telegram,medium,isUpdated,isActiveInVc)  SELECT id,event,avatar,name,designation,skills,description,facebook,instagram,linkedin,twitter,youtube,telegram,medium,isUpdated,isActiveInVc FROM `ProfileMeta`");
        // The old table must be dropped before the rename, or the new name would clash with it.
        db.execSQL("DROP TABLE `ProfileMeta`");
        db.execSQL("ALTER TABLE `ProfileMetaBackup` RENAME TO `ProfileMeta`");
        // Only these eight columns are carried into the rebuilt table, with `id` as its primary
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExpoResourceEntityBackup` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `fileName` TEXT , `fileExtn` TEXT , `createdBy` TEXT, `lastModifiedBy` TEXT ,`createdTime` TEXT , `lastModifiedTime` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("INSERT INTO `ExpoResourceEntityBackup`(id,event,fileName,fileExtn,createdBy,lastModifiedBy,createdTime,lastModifiedTime)  SELECT id,event,fileName,fileExtn,createdBy,lastModifiedBy,createdTime,lastModifiedTime FROM `ExpoResourceEntity`");
        db.execSQL("DROP TABLE `ExpoResourceEntity`");
        db.execSQL("ALTER TABLE `ExpoResourceEntityBackup` RENAME TO `ExpoResourceEntity`");
    }
}
