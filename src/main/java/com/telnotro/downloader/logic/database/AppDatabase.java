/*
 * Declares the Room database that stores App rows and gives access to them through AppDao. One
 * instance is shared by the whole process: it is built on the first call to getDatabase, using the
 * application object from MyApplication.
 */
package com.telnotro.downloader.logic.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.AppDao;

import com.telnotro.downloader.MyApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * App is the only table, at schema version 1.
 */
@Database(entities = {App.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public abstract AppDao getAppDao();

    /**
     * The process-wide database, opened on first use with the application context.
     */
    public static synchronized AppDatabase getDatabase() {
        // The synchronized method makes concurrent first calls build only one database.
        // MyApplication's onCreate must have run first, or getInstance throws.
        if (instance == null) {
            // "app_database" is the database file name. No allowMainThreadQueries call is made, so
            // Room rejects queries made on the main thread.
            instance = Room.databaseBuilder(MyApplication.Companion.getInstance(), AppDatabase.class, "app_database").build();
        }
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
