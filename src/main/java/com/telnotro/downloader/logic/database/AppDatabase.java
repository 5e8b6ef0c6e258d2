package com.telnotro.downloader.logic.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.database.dao.AppDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * App is the only table. Changing its stored columns requires raising version, because Room checks
 * the schema against this number when it opens an existing database.
 */
@Database(entities = {App.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public abstract AppDao getAppDao();

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
