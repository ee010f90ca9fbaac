/*
 * Room schema migrations, each a top-level Migration that only adds columns with ALTER TABLE. They
 * chain from version 1 to 7, each ending where the next starts. JvmName fixes the Java facade
 * class name, so Java callers reach these as ConvoyDatabaseKt getters. Existing rows receive each
 * column's default, or NULL where none is given.
 */
@file:JvmName("ConvoyDatabaseKt")

package com.caldevia.convoy.common.data.database

import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : androidx.room.migration.Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Added as nullable TEXT with no default, so existing episodes read NULL in all three
        // columns.
        db.execSQL("ALTER TABLE episode ADD COLUMN 'video_url' TEXT")
        db.execSQL("ALTER TABLE episode ADD COLUMN 'video_id' TEXT")
        db.execSQL("ALTER TABLE episode ADD COLUMN 'video_url_expiration_time' TEXT")
    }
}

val MIGRATION_2_3 = object : androidx.room.migration.Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite requires a default when adding a NOT NULL column. Here, existing playlist rows
        // get 1.
        db.execSQL("ALTER TABLE playlist ADD COLUMN 'is_on_playlist' INTEGER DEFAULT 1 NOT NULL")
    }
}

val MIGRATION_3_4 = object : androidx.room.migration.Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // order is a reserved SQL word, hence the quoted column name. Existing categories get 0.
        db.execSQL("ALTER TABLE categories ADD COLUMN 'order' INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_4_5 = object : androidx.room.migration.Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Timestamp columns default to 0, which TimestampConverter reads as zero seconds since the
        // epoch. Existing rows start with is_active 1.
        db.execSQL("ALTER TABLE banners ADD COLUMN created_at INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE banners ADD COLUMN updated_at INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE banners ADD COLUMN banner_order INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE banners ADD COLUMN firebase_uuid TEXT DEFAULT '' NOT NULL")
        db.execSQL("ALTER TABLE banners ADD COLUMN is_active INTEGER DEFAULT 1 NOT NULL")


        db.execSQL("ALTER TABLE podcast ADD COLUMN updated_at INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE podcast ADD COLUMN created_at INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE podcast ADD COLUMN podcast_order INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE podcast ADD COLUMN is_active INTEGER DEFAULT 1 NOT NULL")

        // The episode creation column is named created_at_f, unlike the created_at columns above.
        // Room's schema check compares the entity against this exact name.
        db.execSQL("ALTER TABLE episode ADD COLUMN created_at_f INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE episode ADD COLUMN updated_at INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE episode ADD COLUMN is_active INTEGER DEFAULT 1 NOT NULL")
    }
}

val MIGRATION_5_6 = object : androidx.room.migration.Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE episode ADD COLUMN subscription INTEGER DEFAULT 1 NOT NULL")
    }
}

val MIGRATION_6_7 = object : androidx.room.migration.Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each new column is NOT NULL with a default. is_test starts at 0 for every existing
        // banner, podcast and episode.
        db.execSQL("ALTER TABLE banners ADD COLUMN banner_filename TEXT DEFAULT '' NOT NULL")
        db.execSQL("ALTER TABLE banners ADD COLUMN is_test INTEGER DEFAULT 0 NOT NULL")

        db.execSQL("ALTER TABLE podcast ADD COLUMN cover_filename TEXT DEFAULT '' NOT NULL")
        db.execSQL("ALTER TABLE podcast ADD COLUMN is_test INTEGER DEFAULT 0 NOT NULL")

        db.execSQL("ALTER TABLE episode ADD COLUMN audio_filename TEXT DEFAULT '' NOT NULL")
        db.execSQL("ALTER TABLE episode ADD COLUMN is_test INTEGER DEFAULT 0 NOT NULL")
    }
}
