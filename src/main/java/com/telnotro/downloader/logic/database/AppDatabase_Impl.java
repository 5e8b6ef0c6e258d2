package com.telnotro.downloader.logic.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.database.dao.AppDao;
import app.database.dao.AppDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written only under the lock in getAppDao; volatile so the unlocked first read there sees an
     * instance fully published by another thread.
     */
    public volatile AppDao appDaoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 1. The first hash string passed after the delegate is
        // the same literal that createAllTables writes into room_master_table, and the two must
        // stay identical for a newly created database to match its expected identity.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns, types and NOT NULL flags are those onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`id` TEXT NOT NULL, `moniqibaoming` TEXT, `moniqibanbenhao` TEXT, `moniqileixing` TEXT, `appStatus` INTEGER NOT NULL, `pingfen` TEXT, `ish5` INTEGER NOT NULL, `progress` REAL NOT NULL, `appshipinfenmian` TEXT, `downloadcount` TEXT, `downloadId` INTEGER NOT NULL, `name` TEXT, `isEmu` INTEGER NOT NULL, `appshipin` TEXT, `size` TEXT, `tagname` TEXT, `logo` TEXT, `saveTime` TEXT, `downurl` TEXT, `newdownurl` TEXT, `sourceurl` TEXT, `presskey` TEXT, `savePath` TEXT, `romPath` TEXT, `emuname` TEXT, `emusupport` TEXT, `isext` TEXT, `moniqiurl` TEXT, `newbaoname` TEXT NOT NULL, `isnetwork` INTEGER NOT NULL, `isCustom` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds one row with id 42; INSERT OR REPLACE keeps it at that
                // single row if creation runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4a50fb8fb706891b8bceeb16b733dd8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the App table is dropped and room_master_table is left in place; callbacks
                // hear onDestructiveMigration after the drop, and the null check skips them when
                // mCallbacks is null.
                db.execSQL("DROP TABLE IF EXISTS `App`");
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Passes creation on to each registered callback; the guard skips the loop when
                // mCallbacks is null.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker initialised on it
                // before any callback's onOpen runs, so callbacks already find both in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each Column takes name, SQL type, NOT NULL flag, primary key position (0 when
                // outside the key) and default value. The 31 entries match the initial capacity,
                // id is the only key column at position 1, and no defaults are expected. The empty
                // sets below mean no foreign keys and no indices are expected.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(31);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("moniqibaoming", new TableInfo.Column("moniqibaoming", "TEXT", false, 0, null, 1));
                hashMap.put("moniqibanbenhao", new TableInfo.Column("moniqibanbenhao", "TEXT", false, 0, null, 1));
                hashMap.put("moniqileixing", new TableInfo.Column("moniqileixing", "TEXT", false, 0, null, 1));
                hashMap.put("appStatus", new TableInfo.Column("appStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("pingfen", new TableInfo.Column("pingfen", "TEXT", false, 0, null, 1));
                hashMap.put("ish5", new TableInfo.Column("ish5", "INTEGER", true, 0, null, 1));
                hashMap.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                hashMap.put("appshipinfenmian", new TableInfo.Column("appshipinfenmian", "TEXT", false, 0, null, 1));
                hashMap.put("downloadcount", new TableInfo.Column("downloadcount", "TEXT", false, 0, null, 1));
                hashMap.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("isEmu", new TableInfo.Column("isEmu", "INTEGER", true, 0, null, 1));
                hashMap.put("appshipin", new TableInfo.Column("appshipin", "TEXT", false, 0, null, 1));
                hashMap.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                hashMap.put("tagname", new TableInfo.Column("tagname", "TEXT", false, 0, null, 1));
                hashMap.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                hashMap.put("saveTime", new TableInfo.Column("saveTime", "TEXT", false, 0, null, 1));
                hashMap.put("downurl", new TableInfo.Column("downurl", "TEXT", false, 0, null, 1));
                hashMap.put("newdownurl", new TableInfo.Column("newdownurl", "TEXT", false, 0, null, 1));
                hashMap.put("sourceurl", new TableInfo.Column("sourceurl", "TEXT", false, 0, null, 1));
                hashMap.put("presskey", new TableInfo.Column("presskey", "TEXT", false, 0, null, 1));
                hashMap.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, 1));
                hashMap.put("romPath", new TableInfo.Column("romPath", "TEXT", false, 0, null, 1));
                hashMap.put("emuname", new TableInfo.Column("emuname", "TEXT", false, 0, null, 1));
                hashMap.put("emusupport", new TableInfo.Column("emusupport", "TEXT", false, 0, null, 1));
                hashMap.put("isext", new TableInfo.Column("isext", "TEXT", false, 0, null, 1));
                hashMap.put("moniqiurl", new TableInfo.Column("moniqiurl", "TEXT", false, 0, null, 1));
                hashMap.put("newbaoname", new TableInfo.Column("newbaoname", "TEXT", true, 0, null, 1));
                hashMap.put("isnetwork", new TableInfo.Column("isnetwork", "INTEGER", true, 0, null, 1));
                hashMap.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo expected = new TableInfo("App", hashMap, hashSet, hashSet2);

                // Read the schema the App table currently has in the database
                Cursor columnCursor = database.query("PRAGMA table_info(`App`)");
                // Keyed by column name, like the expected map, so the comparison does not depend
                // on the order of columns in the table.
                HashMap<String, TableInfo.Column> existingColumns = new HashMap<>();
                try {
                    // When the cursor reports no result columns the map stays empty, and
                    // validation fails at the comparison below.
                    if (columnCursor.getColumnCount() > 0) {
                        int nameIndex = columnCursor.getColumnIndex("name");
                        int typeIndex = columnCursor.getColumnIndex("type");
                        int notNullIndex = columnCursor.getColumnIndex("notnull");
                        int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                        int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                        while (columnCursor.moveToNext()) {
                            String name = columnCursor.getString(nameIndex);
                            String type = columnCursor.getString(typeIndex);
                            // notnull is read as 0 or 1; pk is 0 for columns outside the primary
                            // key and otherwise the column's 1-based place in it, so id reads as
                            // 1.
                            boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                            String defaultValue = columnCursor.getString(defaultValueIndex);
                            existingColumns.put(name,
                                    new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                    }
                } finally {
                    columnCursor.close();
                }

                HashSet<TableInfo.ForeignKey> existingForeignKeys = new HashSet<>();
                Cursor foreignKeyCursor = database.query("PRAGMA foreign_key_list(`App`)");
                try {
                    int idIndex = foreignKeyCursor.getColumnIndex("id");
                    int sequenceIndex = foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                    // readForeignKeyFieldMappings walks this cursor to its end, so the loop below
                    // revisits rows by absolute position with moveToPosition instead of
                    // moveToNext.
                    List<ForeignKeyWithSequence> mappings =
                            readForeignKeyFieldMappings(foreignKeyCursor);
                    int count = foreignKeyCursor.getCount();
                    for (int i = 0; i < count; i++) {
                        foreignKeyCursor.moveToPosition(i);
                        // A foreign key has one row per column, numbered seq 0, 1, and so on; only
                        // its seq 0 row builds the key, collecting every mapping with the same id.
                        // Because mappings are sorted by id then seq, key 0 with rows (seq 1: b to
                        // y) and (seq 0: a to x) gives columns [a, b] referencing [x, y].
                        if (foreignKeyCursor.getInt(sequenceIndex) == 0) {
                            int id = foreignKeyCursor.getInt(idIndex);
                            ArrayList<String> columnNames = new ArrayList<>();
                            ArrayList<String> referenceColumnNames = new ArrayList<>();
                            for (ForeignKeyWithSequence mapping : mappings) {
                                if (mapping.mId == id) {
                                    columnNames.add(mapping.mFrom);
                                    referenceColumnNames.add(mapping.mTo);
                                }
                            }
                            existingForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex),
                                    foreignKeyCursor.getString(onDeleteIndex),
                                    foreignKeyCursor.getString(onUpdateIndex), columnNames, referenceColumnNames));
                        }
                    }
                } finally {
                    foreignKeyCursor.close();
                }

                // Stays null when the index list cannot be read completely
                HashSet<TableInfo.Index> existingIndices;
                Cursor indexCursor = database.query("PRAGMA index_list(`App`)");
                try {
                    int nameIndex = indexCursor.getColumnIndex("name");
                    int originIndex = indexCursor.getColumnIndex("origin");
                    int uniqueIndex = indexCursor.getColumnIndex("unique");
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        existingIndices = null;
                    } else {
                        existingIndices = new HashSet<>();
                        while (indexCursor.moveToNext()) {
                            // Only indices made with CREATE INDEX (origin "c") are compared; those
                            // SQLite creates for UNIQUE or PRIMARY KEY constraints are skipped, so
                            // the key on id adds nothing here.
                            if (!"c".equals(indexCursor.getString(originIndex))) {
                                continue;
                            }
                            TableInfo.Index index = readIndex(database, indexCursor.getString(nameIndex),
                                    indexCursor.getInt(uniqueIndex) == 1);
                            // One index that cannot be read makes the whole set null, and the loop
                            // stops there.
                            if (index == null) {
                                existingIndices = null;
                                break;
                            }
                            existingIndices.add(index);
                        }
                    }
                } finally {
                    indexCursor.close();
                }

                TableInfo existing = new TableInfo("App", existingColumns, existingForeignKeys, existingIndices);
                // On a mismatch validation fails, and the message carries both descriptions after
                // the table and entity names.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "App(com.telnotro.downloader.logic.database.App).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a4a50fb8fb706891b8bceeb16b733dd8", "c1268a5e1154d07ef8dc705fe5efc10f");
        // A context is required for the framework helper; configuration.name is passed through
        // unchanged.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new FrameworkSQLiteOpenHelper(context, name, openHelper, false, false);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // AppDao is registered with an empty list, so it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(AppDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Neither shadow tables nor view mappings are given; the tracker watches only the App
        // table for changes.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "App");
    }

    @Override
    public AppDao getAppDao() {
        AppDao appDao;
        // Double-checked locking: the unlocked read serves the usual case, and the second check
        // under the lock stops two threads from each building an AppDaoImpl.
        if (this.appDaoInstance != null) {
            return this.appDaoInstance;
        }
        synchronized (this) {
            if (this.appDaoInstance == null) {
                this.appDaoInstance = new AppDaoImpl(this);
            }
            appDao = this.appDaoInstance;
        }
        return appDao;
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread. The DELETE commits only if setTransactionSuccessful
        // is reached, and endTransaction runs even when the statement throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `App`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction a full WAL checkpoint is requested and its cursor closed at
            // once; VACUUM is skipped while the connection is still inside a transaction, because
            // SQLite cannot vacuum within one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * One row of PRAGMA foreign_key_list: key id, column sequence within the key, and the local
     * and referenced column names.
     */
    private static final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
        final int mId;
        final int mSequence;
        final String mFrom;
        final String mTo;

        ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            this.mId = id;
            this.mSequence = sequence;
            this.mFrom = from;
            this.mTo = to;
        }

        @Override
        public int compareTo(ForeignKeyWithSequence other) {
            // Orders by key id, then by column sequence: (1, 0) comes before (1, 1), which comes
            // before (2, 0).
            int byId = Integer.compare(this.mId, other.mId);
            return byId != 0 ? byId : Integer.compare(this.mSequence, other.mSequence);
        }
    }

    /**
     * Reads every row of a PRAGMA foreign_key_list cursor, ordered by key id and then by column
     * sequence. The cursor is left after its last row.
     */
    private static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int sequenceIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<ForeignKeyWithSequence> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(sequenceIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Reads one index through PRAGMA index_xinfo, or returns null when that pragma lacks a needed
     * column. Columns are ordered by their position in the index; the row id entry is skipped.
     */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
        Cursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(cidIndex) < 0) {
                    continue;
                }
                // Both maps are keyed by seqno, so their values come out in index position order
                // whatever the row order; an index on (b DESC, a) yields columns [b, a] and orders
                // [DESC, ASC].
                int seqno = cursor.getInt(seqnoIndex);
                columns.put(seqno, cursor.getString(nameIndex));
                orders.put(seqno, cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        } finally {
            cursor.close();
        }
    }
}
