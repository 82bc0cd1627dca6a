package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class OnAirMigration22To23 extends Migration {
    public OnAirMigration22To23() {
        super(22, 23);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        SupportSQLiteDatabase nativeDb = database;
        nativeDb.execSQL("CREATE TABLE IF NOT EXISTS `OnAirRoomMember` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `designation` TEXT, `isPinned` INTEGER NOT NULL, `createdTime` TEXT, `ruId` TEXT NOT NULL, `confRole` INTEGER NOT NULL, `hasImage` INTEGER NOT NULL, `roomRun` TEXT NOT NULL,`isActive` INTEGER , PRIMARY KEY(`id`))");
        nativeDb.execSQL("CREATE TABLE IF NOT EXISTS `JoinSessionDetailEntity` (`profileId` TEXT NOT NULL, `crId` INTEGER NOT NULL, `rDet` TEXT NOT NULL, `domain` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `ruId` TEXT NOT NULL, `id` TEXT NOT NULL, `token` TEXT NOT NULL, `confRole` TEXT NOT NULL,`audioState` INTEGER NOT NULL, `videoState` INTEGER NOT NULL,`allowedAccess` INTEGER NOT NULL,`requestedAccess` INTEGER NOT NULL, `rType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        nativeDb.execSQL("ALTER TABLE `Session` ADD `status` INTEGER");
        nativeDb.execSQL("CREATE TABLE IF NOT EXISTS `SponsorBackup` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `sponsorshipType` TEXT, `companyName` TEXT NOT NULL, `index` INTEGER NOT NULL, `websiteUrl` TEXT, `logoUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`event`) REFERENCES `Event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        nativeDb.execSQL("CREATE INDEX IF NOT EXISTS `index_SponsorBackup_event` ON `SponsorBackup` (`event`)");
        nativeDb.execSQL("INSERT INTO `SponsorBackup`(id,event,sponsorshipType,companyName,`index`,websiteUrl,logoUrl)  SELECT id,event,sponsorshipType,companyName,`index`,websiteUrl,logoUrl FROM `Sponsor`");
        nativeDb.execSQL("DROP TABLE `Sponsor`");
        nativeDb.execSQL("ALTER TABLE `SponsorBackup` RENAME TO `Sponsor`");
        nativeDb.execSQL("DROP TABLE `EventAlbum`");
        nativeDb.execSQL("ALTER TABLE `Sponsor` ADD `userProfile` TEXT ");
    }
}
