/*
 * Stores App records in a Room-managed SQLite table and reads them back, with each operation
 * exposed as a Kotlin suspend function that takes a Continuation and hands its work to
 * CoroutinesRoom.execute. Writes go through three adapters built once in the constructor: an
 * insert, a delete matched on id, and a full-row update matched on id. Each write runs in its own
 * transaction, so a failure rolls the change back. Reads build a RoomSQLiteQuery, run it through
 * DBUtil.query, resolve every column index by name with the nested helper, and copy each row field
 * by field into a new App. The insert SQL, the update SQL, both bind methods and all five read
 * blocks list the same 31 columns, so a new or renamed column has to be changed in all of these
 * places together.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.telnotro.downloader.logic.database.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements AppDao against a single RoomDatabase supplied by the caller. Beyond the constructor
 * arguments, the only state is the three adapters, so concurrent calls share just the database and
 * whatever those adapters hold between uses. Every public method returns Object because it is a
 * suspend function seen from Java: the value is either the finished result or the coroutine
 * suspend marker, and the real result reaches the caller through the Continuation.
 */
public final class AppDaoImpl implements AppDao {
    /**
     * Database that every method here runs on. The adapters below are built against this same
     * instance, so a transaction begun on it covers the statements those adapters execute inside
     * it.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter. Its bind method fills 31 positional placeholders in exactly the column order
     * written in its SQL, and insertApp is the only caller.
     */
    public final EntityInsertionAdapter<App> __insertionAdapterOfApp;
    /**
     * Delete adapter. It binds only the id of the App passed in, so every other field of that
     * object has no effect on which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<App> __deletionAdapterOfApp;
    /**
     * Update adapter. It rewrites all 31 columns of the one row whose stored id equals the App's
     * id, binding that id twice: once as a new value and once in the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<App> __updateAdapterOfApp;

    /**
     * Builds the three adapters once so that every later insert, delete and update call reuses
     * them. Each adapter's createQuery must return the same text on every call, because the
     * adapter prepares that SQL and binds into it by position.
     */
    public AppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(__db) {
            // OR ABORT means that a constraint conflict, such as a duplicate key, aborts only this
            // statement and throws; no existing row is replaced. The 31 column names are bound by
            // position, so id takes placeholder 1, appStatus takes 5, and isCustom takes 31.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `App` (`id`,`moniqibaoming`,`moniqibanbenhao`,`moniqileixing`,`appStatus`,`pingfen`,`ish5`,`progress`,`appshipinfenmian`,`downloadcount`,`downloadId`,`name`,`isEmu`,`appshipin`,`size`,`tagname`,`logo`,`saveTime`,`downurl`,`newdownurl`,`sourceurl`,`presskey`,`savePath`,`romPath`,`emuname`,`emusupport`,`isext`,`moniqiurl`,`newbaoname`,`isnetwork`,`isCustom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one App into the prepared insert statement. Each nullable String getter is
            // bound as NULL or as text, while the int, float and boolean fields are always bound
            // as numbers. Placeholder n must correspond to the nth column named in createQuery; if
            // either side is reordered, values silently land in the wrong columns instead of
            // causing an error.
            @Override
            public void bind(SupportSQLiteStatement statement, App value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getMoniqibaoming() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMoniqibaoming());
                }
                if (value.getMoniqibanbenhao() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMoniqibanbenhao());
                }
                if (value.getMoniqileixing() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMoniqileixing());
                }
                // appStatus is widened from int to long and stored as an integer. The IN lists in
                // the read queries compare against this stored number.
                statement.bindLong(5, (long) value.getAppStatus());
                if (value.getPingfen() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPingfen());
                }
                // Booleans are stored as 1 or 0. The read blocks treat any non-zero integer as
                // true, so a row edited outside this class to hold 2 still reads as true.
                statement.bindLong(7, value.isIsh5() ? 1 : 0);
                // The float progress is widened to double for bindDouble, and the read blocks
                // narrow it back with getFloat. For example, 0.5f is stored as 0.5 and comes back
                // as 0.5f, so a float survives the round trip unchanged.
                statement.bindDouble(8, (double) value.getProgress());
                if (value.getAppshipinfenmian() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAppshipinfenmian());
                }
                if (value.getDownloadcount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getDownloadcount());
                }
                // downloadId is widened from int to long here and read back with getInt, so any
                // value that fits in an int round-trips exactly.
                statement.bindLong(11, (long) value.getDownloadId());
                if (value.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getName());
                }
                // isEmu is read directly from the field rather than through a getter, and the read
                // blocks likewise assign the field directly. Both sides need to change together if
                // the field becomes private.
                statement.bindLong(13, value.isEmu ? 1 : 0);
                if (value.getAppshipin() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAppshipin());
                }
                if (value.getSize() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSize());
                }
                if (value.getTagname() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getTagname());
                }
                if (value.getLogo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getLogo());
                }
                if (value.getSaveTime() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getSaveTime());
                }
                if (value.getDownurl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getDownurl());
                }
                if (value.getNewdownurl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getNewdownurl());
                }
                if (value.getSourceurl() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSourceurl());
                }
                if (value.getPresskey() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getPresskey());
                }
                if (value.getSavePath() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getSavePath());
                }
                if (value.getRomPath() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getRomPath());
                }
                if (value.getEmuname() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getEmuname());
                }
                if (value.getEmusupport() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getEmusupport());
                }
                if (value.getIsext() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getIsext());
                }
                if (value.getMoniqiurl() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getMoniqiurl());
                }
                if (value.getNewbaoname() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getNewbaoname());
                }
                // The last two placeholders carry the isnetwork and isCustom flags as 1 or 0,
                // which completes the 31 values that the insert SQL expects.
                statement.bindLong(30, value.isIsnetwork() ? 1 : 0);
                statement.bindLong(31, value.isCustom() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(__db) {
            // The deletion SQL matches on id alone. If the id is null, bind writes NULL, and in
            // SQL the comparison id = NULL is never true, so such an App deletes no row.
            @Override
            public String createQuery() {
                return "DELETE FROM `App` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(__db) {
            // Sets all 31 columns, including id itself, and then selects the row through a 32nd
            // placeholder. The bind method fills that placeholder with the same getId value used
            // at position 1, so the row is located by the App's current id. An App whose id was
            // changed in memory therefore matches no stored row. OR ABORT makes a constraint
            // conflict throw instead of overwriting another row.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `App` SET `id` = ?,`moniqibaoming` = ?,`moniqibanbenhao` = ?,`moniqileixing` = ?,`appStatus` = ?,`pingfen` = ?,`ish5` = ?,`progress` = ?,`appshipinfenmian` = ?,`downloadcount` = ?,`downloadId` = ?,`name` = ?,`isEmu` = ?,`appshipin` = ?,`size` = ?,`tagname` = ?,`logo` = ?,`saveTime` = ?,`downurl` = ?,`newdownurl` = ?,`sourceurl` = ?,`presskey` = ?,`savePath` = ?,`romPath` = ?,`emuname` = ?,`emusupport` = ?,`isext` = ?,`moniqiurl` = ?,`newbaoname` = ?,`isnetwork` = ?,`isCustom` = ? WHERE `id` = ?";
            }

            // Binds positions 1 to 31 in the same order and with the same null handling as the
            // insert adapter. It then binds position 32 for the WHERE clause, so the update
            // statement carries one more argument than the insert statement.
            @Override
            public void bind(SupportSQLiteStatement statement, App value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getMoniqibaoming() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMoniqibaoming());
                }
                if (value.getMoniqibanbenhao() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMoniqibanbenhao());
                }
                if (value.getMoniqileixing() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMoniqileixing());
                }
                statement.bindLong(5, (long) value.getAppStatus());
                if (value.getPingfen() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPingfen());
                }
                statement.bindLong(7, value.isIsh5() ? 1 : 0);
                statement.bindDouble(8, (double) value.getProgress());
                if (value.getAppshipinfenmian() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAppshipinfenmian());
                }
                if (value.getDownloadcount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getDownloadcount());
                }
                statement.bindLong(11, (long) value.getDownloadId());
                if (value.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getName());
                }
                statement.bindLong(13, value.isEmu ? 1 : 0);
                if (value.getAppshipin() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAppshipin());
                }
                if (value.getSize() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSize());
                }
                if (value.getTagname() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getTagname());
                }
                if (value.getLogo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getLogo());
                }
                if (value.getSaveTime() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getSaveTime());
                }
                if (value.getDownurl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getDownurl());
                }
                if (value.getNewdownurl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getNewdownurl());
                }
                if (value.getSourceurl() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSourceurl());
                }
                if (value.getPresskey() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getPresskey());
                }
                if (value.getSavePath() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getSavePath());
                }
                if (value.getRomPath() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getRomPath());
                }
                if (value.getEmuname() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getEmuname());
                }
                if (value.getEmusupport() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getEmusupport());
                }
                if (value.getIsext() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getIsext());
                }
                if (value.getMoniqiurl() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getMoniqiurl());
                }
                if (value.getNewbaoname() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getNewbaoname());
                }
                statement.bindLong(30, value.isIsnetwork() ? 1 : 0);
                statement.bindLong(31, value.isCustom() ? 1 : 0);
                // Placeholder 32 repeats the id bound at position 1. As with the delete, a null id
                // compares as unknown against every row, so nothing is updated.
                if (value.getId() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getId());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Runs the insert on Room's transaction path (execute is called with inTransaction true) and
     * resumes the caller with the new row's id boxed as a Long. The explicit begin,
     * setTransactionSuccessful and end calls inside the callable wrap that single statement in its
     * own transaction.
     */
    @Override
    public Object insertApp(App app, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The transaction is ended in the finally block. Ending it commits only if
                // setTransactionSuccessful ran first, so a throwing insert leaves the table as it
                // was.
                AppDaoImpl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId yields the SQLite rowid of the newly written row. That
                    // rowid is separate from the String id bound at position 1, so callers should
                    // not treat it as that id.
                    long id = AppDaoImpl.this.__insertionAdapterOfApp.insertAndReturnId(app);
                    // Reached only after a successful insert; any exception skips it and
                    // goes straight to the finally.
                    AppDaoImpl.this.__db.setTransactionSuccessful();
                    // The primitive rowid is boxed because the Callable and the Continuation both
                    // carry a Long object.
                    return Long.valueOf(id);
                } finally {
                    AppDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row matching the App's id in its own transaction, following the same pattern as
     * insertApp. The caller resumes with Unit whether or not any row matched.
     */
    @Override
    public Object deleteApp(App app, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                AppDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows it removed. That count is discarded here,
                    // so a missing row is indistinguishable from a successful delete.
                    AppDaoImpl.this.__deletionAdapterOfApp.handle(app);
                    // Marking success after handle means an exception thrown by the delete skips
                    // this call, and the finally block then rolls the transaction back.
                    AppDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites every column of the row whose id matches the App, in its own transaction. Zero
     * matching rows is not an error here: handle simply changes nothing, and the coroutine resumes
     * with Unit.
     */
    @Override
    public Object updateApp(App app, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                AppDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns how many rows it changed, which is at most one when id is
                    // unique. That count is dropped.
                    AppDaoImpl.this.__updateAdapterOfApp.handle(app);
                    AppDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row whose appStatus is 2, 3, 6 or 9 as a list, which may be empty. On success
     * the list is always non-null, because it is created before the row loop runs.
     */
    @Override
    public Object getUnfinishedApps(Continuation<? super List<? extends App>> continuation) {
        // The appended pieces join into the query text select * from App where appStatus in
        // (3,2,9,6) order by saveTime desc. The order of values inside the IN list does not change
        // which rows match.
        StringBuilder sb = new StringBuilder();
        sb.append("select * from App where appStatus in (");
        sb.append("3,2");
        sb.append(",");
        sb.append("9");
        sb.append(",");
        sb.append("6");
        // saveTime is written with bindString, so this descending order follows SQLite's
        // comparison of the stored values, whatever they contain.
        sb.append(") order by saveTime desc");
        // acquire takes a query object sized for zero arguments from Room's shared pool. The
        // release in the finally block hands it back, after which it must not be bound or run
        // again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sb.toString(), 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The callable runs exactly once, on the thread that execute chooses. It reads, closes and
        // releases everything before returning, so no cursor outlives the call.
        Callable<List<? extends App>> callable = new Callable<List<? extends App>>() {
            @Override
            public List<? extends App> call() {
                // Passing false for maybeCopy keeps the live cursor instead of a copied window.
                // The null final argument means the query itself receives no cancellation signal.
                Cursor _cursor = DBUtil.query(AppDaoImpl.this.__db, _statement, false, null);
                List<App> _result;
                try {
                    // Every column index is resolved once, before any row is read. A column
                    // missing from the result therefore throws at this point instead of partway
                    // through building the list.
                    int _cursorIndexOfId = a.j(_cursor, "id");
                    int _cursorIndexOfMoniqibaoming = a.j(_cursor, "moniqibaoming");
                    int _cursorIndexOfMoniqibanbenhao = a.j(_cursor, "moniqibanbenhao");
                    int _cursorIndexOfMoniqileixing = a.j(_cursor, "moniqileixing");
                    int _cursorIndexOfAppStatus = a.j(_cursor, "appStatus");
                    int _cursorIndexOfPingfen = a.j(_cursor, "pingfen");
                    int _cursorIndexOfIsh5 = a.j(_cursor, "ish5");
                    int _cursorIndexOfProgress = a.j(_cursor, "progress");
                    int _cursorIndexOfAppshipinfenmian = a.j(_cursor, "appshipinfenmian");
                    int _cursorIndexOfDownloadcount = a.j(_cursor, "downloadcount");
                    int _cursorIndexOfDownloadId = a.j(_cursor, "downloadId");
                    int _cursorIndexOfName = a.j(_cursor, "name");
                    int _cursorIndexOfIsEmu = a.j(_cursor, "isEmu");
                    int _cursorIndexOfAppshipin = a.j(_cursor, "appshipin");
                    int _cursorIndexOfSize = a.j(_cursor, "size");
                    int _cursorIndexOfTagname = a.j(_cursor, "tagname");
                    int _cursorIndexOfLogo = a.j(_cursor, "logo");
                    int _cursorIndexOfSaveTime = a.j(_cursor, "saveTime");
                    int _cursorIndexOfDownurl = a.j(_cursor, "downurl");
                    int _cursorIndexOfNewdownurl = a.j(_cursor, "newdownurl");
                    int _cursorIndexOfSourceurl = a.j(_cursor, "sourceurl");
                    int _cursorIndexOfPresskey = a.j(_cursor, "presskey");
                    int _cursorIndexOfSavePath = a.j(_cursor, "savePath");
                    int _cursorIndexOfRomPath = a.j(_cursor, "romPath");
                    int _cursorIndexOfEmuname = a.j(_cursor, "emuname");
                    int _cursorIndexOfEmusupport = a.j(_cursor, "emusupport");
                    int _cursorIndexOfIsext = a.j(_cursor, "isext");
                    int _cursorIndexOfMoniqiurl = a.j(_cursor, "moniqiurl");
                    int _cursorIndexOfNewbaoname = a.j(_cursor, "newbaoname");
                    int _cursorIndexOfIsnetwork = a.j(_cursor, "isnetwork");
                    int _cursorIndexOfIsCustom = a.j(_cursor, "isCustom");
                    // The list is presized to the row count so that adding never has to grow its
                    // array, and a result with no rows yields an empty list rather than null.
                    _result = new ArrayList<>(_cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits each row
                    // exactly once, in the order set by the query.
                    while (_cursor.moveToNext()) {
                        App _item = new App();
                        // Each text column maps a stored NULL to null and anything else to its
                        // string value. The integer and real columns below are read with getInt or
                        // getFloat without any null check.
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setMoniqibaoming(_cursor.isNull(_cursorIndexOfMoniqibaoming) ? null : _cursor.getString(_cursorIndexOfMoniqibaoming));
                        _item.setMoniqibanbenhao(_cursor.isNull(_cursorIndexOfMoniqibanbenhao) ? null : _cursor.getString(_cursorIndexOfMoniqibanbenhao));
                        _item.setMoniqileixing(_cursor.isNull(_cursorIndexOfMoniqileixing) ? null : _cursor.getString(_cursorIndexOfMoniqileixing));
                        _item.setAppStatus(_cursor.getInt(_cursorIndexOfAppStatus));
                        _item.setPingfen(_cursor.isNull(_cursorIndexOfPingfen) ? null : _cursor.getString(_cursorIndexOfPingfen));
                        // Stored flags become true for any non-zero integer, mirroring the 1 or 0
                        // the adapters write.
                        _item.setIsh5(_cursor.getInt(_cursorIndexOfIsh5) != 0);
                        _item.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
                        _item.setAppshipinfenmian(_cursor.isNull(_cursorIndexOfAppshipinfenmian) ? null : _cursor.getString(_cursorIndexOfAppshipinfenmian));
                        _item.setDownloadcount(_cursor.isNull(_cursorIndexOfDownloadcount) ? null : _cursor.getString(_cursorIndexOfDownloadcount));
                        _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        // isEmu is assigned as a field here, matching how both bind methods read
                        // it.
                        _item.isEmu = _cursor.getInt(_cursorIndexOfIsEmu) != 0;
                        _item.setAppshipin(_cursor.isNull(_cursorIndexOfAppshipin) ? null : _cursor.getString(_cursorIndexOfAppshipin));
                        _item.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        _item.setTagname(_cursor.isNull(_cursorIndexOfTagname) ? null : _cursor.getString(_cursorIndexOfTagname));
                        _item.setLogo(_cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo));
                        _item.setSaveTime(_cursor.isNull(_cursorIndexOfSaveTime) ? null : _cursor.getString(_cursorIndexOfSaveTime));
                        _item.setDownurl(_cursor.isNull(_cursorIndexOfDownurl) ? null : _cursor.getString(_cursorIndexOfDownurl));
                        _item.setNewdownurl(_cursor.isNull(_cursorIndexOfNewdownurl) ? null : _cursor.getString(_cursorIndexOfNewdownurl));
                        _item.setSourceurl(_cursor.isNull(_cursorIndexOfSourceurl) ? null : _cursor.getString(_cursorIndexOfSourceurl));
                        _item.setPresskey(_cursor.isNull(_cursorIndexOfPresskey) ? null : _cursor.getString(_cursorIndexOfPresskey));
                        _item.setSavePath(_cursor.isNull(_cursorIndexOfSavePath) ? null : _cursor.getString(_cursorIndexOfSavePath));
                        _item.setRomPath(_cursor.isNull(_cursorIndexOfRomPath) ? null : _cursor.getString(_cursorIndexOfRomPath));
                        _item.setEmuname(_cursor.isNull(_cursorIndexOfEmuname) ? null : _cursor.getString(_cursorIndexOfEmuname));
                        _item.setEmusupport(_cursor.isNull(_cursorIndexOfEmusupport) ? null : _cursor.getString(_cursorIndexOfEmusupport));
                        _item.setIsext(_cursor.isNull(_cursorIndexOfIsext) ? null : _cursor.getString(_cursorIndexOfIsext));
                        _item.setMoniqiurl(_cursor.isNull(_cursorIndexOfMoniqiurl) ? null : _cursor.getString(_cursorIndexOfMoniqiurl));
                        _item.setNewbaoname(_cursor.isNull(_cursorIndexOfNewbaoname) ? null : _cursor.getString(_cursorIndexOfNewbaoname));
                        _item.setIsnetwork(_cursor.getInt(_cursorIndexOfIsnetwork) != 0);
                        _item.setCustom(_cursor.getInt(_cursorIndexOfIsCustom) != 0);
                        _result.add(_item);
                    }
                } finally {
                    // The cursor is closed and the statement returned to the pool even if a read
                    // throws. _result is returned only when the try block ran to completion.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        };
        // Passing false runs the query outside a transaction. The signal created above is handed
        // to execute together with the callable.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, continuation);
    }

    /**
     * Finds at most one row whose downurl equals str. The caller resumes with that row, or with
     * null when nothing matches.
     */
    @Override
    public Object getAppByDownurl(String str, Continuation<? super App> continuation) {
        // The query has limit 1 but no order by, so if several rows share one downurl, SQL does
        // not define which of them is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from App where downurl = ? limit 1", 1);
        // A null argument binds NULL, and downurl = NULL is never true, so passing null always
        // resumes with null even when rows with a null downurl exist.
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        Callable<App> callable = new Callable<App>() {
            @Override
            public App call() {
                Cursor _cursor = DBUtil.query(AppDaoImpl.this.__db, _statement, false, null);
                App _result;
                try {
                    // Indices are looked up before the cursor is checked for a row, so a missing
                    // column throws even when no row matches.
                    int _cursorIndexOfId = a.j(_cursor, "id");
                    int _cursorIndexOfMoniqibaoming = a.j(_cursor, "moniqibaoming");
                    int _cursorIndexOfMoniqibanbenhao = a.j(_cursor, "moniqibanbenhao");
                    int _cursorIndexOfMoniqileixing = a.j(_cursor, "moniqileixing");
                    int _cursorIndexOfAppStatus = a.j(_cursor, "appStatus");
                    int _cursorIndexOfPingfen = a.j(_cursor, "pingfen");
                    int _cursorIndexOfIsh5 = a.j(_cursor, "ish5");
                    int _cursorIndexOfProgress = a.j(_cursor, "progress");
                    int _cursorIndexOfAppshipinfenmian = a.j(_cursor, "appshipinfenmian");
                    int _cursorIndexOfDownloadcount = a.j(_cursor, "downloadcount");
                    int _cursorIndexOfDownloadId = a.j(_cursor, "downloadId");
                    int _cursorIndexOfName = a.j(_cursor, "name");
                    int _cursorIndexOfIsEmu = a.j(_cursor, "isEmu");
                    int _cursorIndexOfAppshipin = a.j(_cursor, "appshipin");
                    int _cursorIndexOfSize = a.j(_cursor, "size");
                    int _cursorIndexOfTagname = a.j(_cursor, "tagname");
                    int _cursorIndexOfLogo = a.j(_cursor, "logo");
                    int _cursorIndexOfSaveTime = a.j(_cursor, "saveTime");
                    int _cursorIndexOfDownurl = a.j(_cursor, "downurl");
                    int _cursorIndexOfNewdownurl = a.j(_cursor, "newdownurl");
                    int _cursorIndexOfSourceurl = a.j(_cursor, "sourceurl");
                    int _cursorIndexOfPresskey = a.j(_cursor, "presskey");
                    int _cursorIndexOfSavePath = a.j(_cursor, "savePath");
                    int _cursorIndexOfRomPath = a.j(_cursor, "romPath");
                    int _cursorIndexOfEmuname = a.j(_cursor, "emuname");
                    int _cursorIndexOfEmusupport = a.j(_cursor, "emusupport");
                    int _cursorIndexOfIsext = a.j(_cursor, "isext");
                    int _cursorIndexOfMoniqiurl = a.j(_cursor, "moniqiurl");
                    int _cursorIndexOfNewbaoname = a.j(_cursor, "newbaoname");
                    int _cursorIndexOfIsnetwork = a.j(_cursor, "isnetwork");
                    int _cursorIndexOfIsCustom = a.j(_cursor, "isCustom");
                    // moveToFirst returns false on an empty result, which sends control to the
                    // null branch. Otherwise every field is copied from that first row only.
                    if (_cursor.moveToFirst()) {
                        _result = new App();
                        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _result.setMoniqibaoming(_cursor.isNull(_cursorIndexOfMoniqibaoming) ? null : _cursor.getString(_cursorIndexOfMoniqibaoming));
                        _result.setMoniqibanbenhao(_cursor.isNull(_cursorIndexOfMoniqibanbenhao) ? null : _cursor.getString(_cursorIndexOfMoniqibanbenhao));
                        _result.setMoniqileixing(_cursor.isNull(_cursorIndexOfMoniqileixing) ? null : _cursor.getString(_cursorIndexOfMoniqileixing));
                        _result.setAppStatus(_cursor.getInt(_cursorIndexOfAppStatus));
                        _result.setPingfen(_cursor.isNull(_cursorIndexOfPingfen) ? null : _cursor.getString(_cursorIndexOfPingfen));
                        _result.setIsh5(_cursor.getInt(_cursorIndexOfIsh5) != 0);
                        _result.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
                        _result.setAppshipinfenmian(_cursor.isNull(_cursorIndexOfAppshipinfenmian) ? null : _cursor.getString(_cursorIndexOfAppshipinfenmian));
                        _result.setDownloadcount(_cursor.isNull(_cursorIndexOfDownloadcount) ? null : _cursor.getString(_cursorIndexOfDownloadcount));
                        _result.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
                        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _result.isEmu = _cursor.getInt(_cursorIndexOfIsEmu) != 0;
                        _result.setAppshipin(_cursor.isNull(_cursorIndexOfAppshipin) ? null : _cursor.getString(_cursorIndexOfAppshipin));
                        _result.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        _result.setTagname(_cursor.isNull(_cursorIndexOfTagname) ? null : _cursor.getString(_cursorIndexOfTagname));
                        _result.setLogo(_cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo));
                        _result.setSaveTime(_cursor.isNull(_cursorIndexOfSaveTime) ? null : _cursor.getString(_cursorIndexOfSaveTime));
                        _result.setDownurl(_cursor.isNull(_cursorIndexOfDownurl) ? null : _cursor.getString(_cursorIndexOfDownurl));
                        _result.setNewdownurl(_cursor.isNull(_cursorIndexOfNewdownurl) ? null : _cursor.getString(_cursorIndexOfNewdownurl));
                        _result.setSourceurl(_cursor.isNull(_cursorIndexOfSourceurl) ? null : _cursor.getString(_cursorIndexOfSourceurl));
                        _result.setPresskey(_cursor.isNull(_cursorIndexOfPresskey) ? null : _cursor.getString(_cursorIndexOfPresskey));
                        _result.setSavePath(_cursor.isNull(_cursorIndexOfSavePath) ? null : _cursor.getString(_cursorIndexOfSavePath));
                        _result.setRomPath(_cursor.isNull(_cursorIndexOfRomPath) ? null : _cursor.getString(_cursorIndexOfRomPath));
                        _result.setEmuname(_cursor.isNull(_cursorIndexOfEmuname) ? null : _cursor.getString(_cursorIndexOfEmuname));
                        _result.setEmusupport(_cursor.isNull(_cursorIndexOfEmusupport) ? null : _cursor.getString(_cursorIndexOfEmusupport));
                        _result.setIsext(_cursor.isNull(_cursorIndexOfIsext) ? null : _cursor.getString(_cursorIndexOfIsext));
                        _result.setMoniqiurl(_cursor.isNull(_cursorIndexOfMoniqiurl) ? null : _cursor.getString(_cursorIndexOfMoniqiurl));
                        _result.setNewbaoname(_cursor.isNull(_cursorIndexOfNewbaoname) ? null : _cursor.getString(_cursorIndexOfNewbaoname));
                        _result.setIsnetwork(_cursor.getInt(_cursorIndexOfIsnetwork) != 0);
                        _result.setCustom(_cursor.getInt(_cursorIndexOfIsCustom) != 0);
                    } else {
                        // Null is the agreed answer for no match, so callers must check for it
                        // before using any field.
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, continuation);
    }

    /**
     * Pages through rows whose appStatus is 4 or 5, at most twenty per call, ordered by saveTime
     * descending.
     */
    @Override
    public Object getFinishedApps(int i, Continuation<? super List<? extends App>> continuation) {
        // The argument is a row offset, not a page number. For example, i = 0 returns rows 1 to
        // 20, i = 20 returns rows 21 to 40, and i = 1 returns rows 2 to 21, overlapping the first
        // page. An offset at or past the row count gives an empty list.
        final String str = "select * from App where appStatus in (4,5) order by saveTime desc limit 20 offset ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(str, 1);
        // The int offset is widened to long to fill the single placeholder. This statement is
        // acquired with one argument, unlike the zero-argument status lists.
        _statement.bindLong(1, (long) i);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        Callable<List<? extends App>> callable = new Callable<List<? extends App>>() {
            @Override
            public List<? extends App> call() {
                Cursor _cursor = DBUtil.query(AppDaoImpl.this.__db, _statement, false, null);
                List<App> _result;
                try {
                    int _cursorIndexOfId = a.j(_cursor, "id");
                    int _cursorIndexOfMoniqibaoming = a.j(_cursor, "moniqibaoming");
                    int _cursorIndexOfMoniqibanbenhao = a.j(_cursor, "moniqibanbenhao");
                    int _cursorIndexOfMoniqileixing = a.j(_cursor, "moniqileixing");
                    int _cursorIndexOfAppStatus = a.j(_cursor, "appStatus");
                    int _cursorIndexOfPingfen = a.j(_cursor, "pingfen");
                    int _cursorIndexOfIsh5 = a.j(_cursor, "ish5");
                    int _cursorIndexOfProgress = a.j(_cursor, "progress");
                    int _cursorIndexOfAppshipinfenmian = a.j(_cursor, "appshipinfenmian");
                    int _cursorIndexOfDownloadcount = a.j(_cursor, "downloadcount");
                    int _cursorIndexOfDownloadId = a.j(_cursor, "downloadId");
                    int _cursorIndexOfName = a.j(_cursor, "name");
                    int _cursorIndexOfIsEmu = a.j(_cursor, "isEmu");
                    int _cursorIndexOfAppshipin = a.j(_cursor, "appshipin");
                    int _cursorIndexOfSize = a.j(_cursor, "size");
                    int _cursorIndexOfTagname = a.j(_cursor, "tagname");
                    int _cursorIndexOfLogo = a.j(_cursor, "logo");
                    int _cursorIndexOfSaveTime = a.j(_cursor, "saveTime");
                    int _cursorIndexOfDownurl = a.j(_cursor, "downurl");
                    int _cursorIndexOfNewdownurl = a.j(_cursor, "newdownurl");
                    int _cursorIndexOfSourceurl = a.j(_cursor, "sourceurl");
                    int _cursorIndexOfPresskey = a.j(_cursor, "presskey");
                    int _cursorIndexOfSavePath = a.j(_cursor, "savePath");
                    int _cursorIndexOfRomPath = a.j(_cursor, "romPath");
                    int _cursorIndexOfEmuname = a.j(_cursor, "emuname");
                    int _cursorIndexOfEmusupport = a.j(_cursor, "emusupport");
                    int _cursorIndexOfIsext = a.j(_cursor, "isext");
                    int _cursorIndexOfMoniqiurl = a.j(_cursor, "moniqiurl");
                    int _cursorIndexOfNewbaoname = a.j(_cursor, "newbaoname");
                    int _cursorIndexOfIsnetwork = a.j(_cursor, "isnetwork");
                    int _cursorIndexOfIsCustom = a.j(_cursor, "isCustom");
                    // Because of limit 20, getCount here is at most twenty, so the list never
                    // exceeds one page.
                    _result = new ArrayList<>(_cursor.getCount());
                    // Rows are appended in saveTime order, which the caller can rely on when it
                    // joins consecutive pages.
                    while (_cursor.moveToNext()) {
                        App _item = new App();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setMoniqibaoming(_cursor.isNull(_cursorIndexOfMoniqibaoming) ? null : _cursor.getString(_cursorIndexOfMoniqibaoming));
                        _item.setMoniqibanbenhao(_cursor.isNull(_cursorIndexOfMoniqibanbenhao) ? null : _cursor.getString(_cursorIndexOfMoniqibanbenhao));
                        _item.setMoniqileixing(_cursor.isNull(_cursorIndexOfMoniqileixing) ? null : _cursor.getString(_cursorIndexOfMoniqileixing));
                        _item.setAppStatus(_cursor.getInt(_cursorIndexOfAppStatus));
                        _item.setPingfen(_cursor.isNull(_cursorIndexOfPingfen) ? null : _cursor.getString(_cursorIndexOfPingfen));
                        _item.setIsh5(_cursor.getInt(_cursorIndexOfIsh5) != 0);
                        _item.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
                        _item.setAppshipinfenmian(_cursor.isNull(_cursorIndexOfAppshipinfenmian) ? null : _cursor.getString(_cursorIndexOfAppshipinfenmian));
                        _item.setDownloadcount(_cursor.isNull(_cursorIndexOfDownloadcount) ? null : _cursor.getString(_cursorIndexOfDownloadcount));
                        _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.isEmu = _cursor.getInt(_cursorIndexOfIsEmu) != 0;
                        _item.setAppshipin(_cursor.isNull(_cursorIndexOfAppshipin) ? null : _cursor.getString(_cursorIndexOfAppshipin));
                        _item.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        _item.setTagname(_cursor.isNull(_cursorIndexOfTagname) ? null : _cursor.getString(_cursorIndexOfTagname));
                        _item.setLogo(_cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo));
                        _item.setSaveTime(_cursor.isNull(_cursorIndexOfSaveTime) ? null : _cursor.getString(_cursorIndexOfSaveTime));
                        _item.setDownurl(_cursor.isNull(_cursorIndexOfDownurl) ? null : _cursor.getString(_cursorIndexOfDownurl));
                        _item.setNewdownurl(_cursor.isNull(_cursorIndexOfNewdownurl) ? null : _cursor.getString(_cursorIndexOfNewdownurl));
                        _item.setSourceurl(_cursor.isNull(_cursorIndexOfSourceurl) ? null : _cursor.getString(_cursorIndexOfSourceurl));
                        _item.setPresskey(_cursor.isNull(_cursorIndexOfPresskey) ? null : _cursor.getString(_cursorIndexOfPresskey));
                        _item.setSavePath(_cursor.isNull(_cursorIndexOfSavePath) ? null : _cursor.getString(_cursorIndexOfSavePath));
                        _item.setRomPath(_cursor.isNull(_cursorIndexOfRomPath) ? null : _cursor.getString(_cursorIndexOfRomPath));
                        _item.setEmuname(_cursor.isNull(_cursorIndexOfEmuname) ? null : _cursor.getString(_cursorIndexOfEmuname));
                        _item.setEmusupport(_cursor.isNull(_cursorIndexOfEmusupport) ? null : _cursor.getString(_cursorIndexOfEmusupport));
                        _item.setIsext(_cursor.isNull(_cursorIndexOfIsext) ? null : _cursor.getString(_cursorIndexOfIsext));
                        _item.setMoniqiurl(_cursor.isNull(_cursorIndexOfMoniqiurl) ? null : _cursor.getString(_cursorIndexOfMoniqiurl));
                        _item.setNewbaoname(_cursor.isNull(_cursorIndexOfNewbaoname) ? null : _cursor.getString(_cursorIndexOfNewbaoname));
                        _item.setIsnetwork(_cursor.getInt(_cursorIndexOfIsnetwork) != 0);
                        _item.setCustom(_cursor.getInt(_cursorIndexOfIsCustom) != 0);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        };
        // This runs outside a transaction, so a page read between two writes from another caller
        // reflects whichever state was committed at that moment.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, continuation);
    }

    /**
     * Performs the same single-row lookup as getAppByDownurl, but matched on id. The caller
     * resumes with the stored row or with null.
     */
    @Override
    public Object getAppById(String str, Continuation<? super App> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from App where id = ? limit 1", 1);
        // Unlike the downurl lookup, this bind has no null branch, so the id passed in is bound
        // straight as text.
        _statement.bindString(1, str);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        Callable<App> callable = new Callable<App>() {
            @Override
            public App call() {
                Cursor _cursor = DBUtil.query(AppDaoImpl.this.__db, _statement, false, null);
                App _result;
                try {
                    // As in the other lookups, all 31 indices are resolved before the row check,
                    // so a result without one of these columns fails here.
                    int _cursorIndexOfId = a.j(_cursor, "id");
                    int _cursorIndexOfMoniqibaoming = a.j(_cursor, "moniqibaoming");
                    int _cursorIndexOfMoniqibanbenhao = a.j(_cursor, "moniqibanbenhao");
                    int _cursorIndexOfMoniqileixing = a.j(_cursor, "moniqileixing");
                    int _cursorIndexOfAppStatus = a.j(_cursor, "appStatus");
                    int _cursorIndexOfPingfen = a.j(_cursor, "pingfen");
                    int _cursorIndexOfIsh5 = a.j(_cursor, "ish5");
                    int _cursorIndexOfProgress = a.j(_cursor, "progress");
                    int _cursorIndexOfAppshipinfenmian = a.j(_cursor, "appshipinfenmian");
                    int _cursorIndexOfDownloadcount = a.j(_cursor, "downloadcount");
                    int _cursorIndexOfDownloadId = a.j(_cursor, "downloadId");
                    int _cursorIndexOfName = a.j(_cursor, "name");
                    int _cursorIndexOfIsEmu = a.j(_cursor, "isEmu");
                    int _cursorIndexOfAppshipin = a.j(_cursor, "appshipin");
                    int _cursorIndexOfSize = a.j(_cursor, "size");
                    int _cursorIndexOfTagname = a.j(_cursor, "tagname");
                    int _cursorIndexOfLogo = a.j(_cursor, "logo");
                    int _cursorIndexOfSaveTime = a.j(_cursor, "saveTime");
                    int _cursorIndexOfDownurl = a.j(_cursor, "downurl");
                    int _cursorIndexOfNewdownurl = a.j(_cursor, "newdownurl");
                    int _cursorIndexOfSourceurl = a.j(_cursor, "sourceurl");
                    int _cursorIndexOfPresskey = a.j(_cursor, "presskey");
                    int _cursorIndexOfSavePath = a.j(_cursor, "savePath");
                    int _cursorIndexOfRomPath = a.j(_cursor, "romPath");
                    int _cursorIndexOfEmuname = a.j(_cursor, "emuname");
                    int _cursorIndexOfEmusupport = a.j(_cursor, "emusupport");
                    int _cursorIndexOfIsext = a.j(_cursor, "isext");
                    int _cursorIndexOfMoniqiurl = a.j(_cursor, "moniqiurl");
                    int _cursorIndexOfNewbaoname = a.j(_cursor, "newbaoname");
                    int _cursorIndexOfIsnetwork = a.j(_cursor, "isnetwork");
                    int _cursorIndexOfIsCustom = a.j(_cursor, "isCustom");
                    // A missing id leaves the cursor empty, and the result becomes null instead of
                    // an App filled with default values.
                    if (_cursor.moveToFirst()) {
                        _result = new App();
                        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _result.setMoniqibaoming(_cursor.isNull(_cursorIndexOfMoniqibaoming) ? null : _cursor.getString(_cursorIndexOfMoniqibaoming));
                        _result.setMoniqibanbenhao(_cursor.isNull(_cursorIndexOfMoniqibanbenhao) ? null : _cursor.getString(_cursorIndexOfMoniqibanbenhao));
                        _result.setMoniqileixing(_cursor.isNull(_cursorIndexOfMoniqileixing) ? null : _cursor.getString(_cursorIndexOfMoniqileixing));
                        _result.setAppStatus(_cursor.getInt(_cursorIndexOfAppStatus));
                        _result.setPingfen(_cursor.isNull(_cursorIndexOfPingfen) ? null : _cursor.getString(_cursorIndexOfPingfen));
                        _result.setIsh5(_cursor.getInt(_cursorIndexOfIsh5) != 0);
                        _result.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
                        _result.setAppshipinfenmian(_cursor.isNull(_cursorIndexOfAppshipinfenmian) ? null : _cursor.getString(_cursorIndexOfAppshipinfenmian));
                        _result.setDownloadcount(_cursor.isNull(_cursorIndexOfDownloadcount) ? null : _cursor.getString(_cursorIndexOfDownloadcount));
                        _result.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
                        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _result.isEmu = _cursor.getInt(_cursorIndexOfIsEmu) != 0;
                        _result.setAppshipin(_cursor.isNull(_cursorIndexOfAppshipin) ? null : _cursor.getString(_cursorIndexOfAppshipin));
                        _result.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        _result.setTagname(_cursor.isNull(_cursorIndexOfTagname) ? null : _cursor.getString(_cursorIndexOfTagname));
                        _result.setLogo(_cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo));
                        _result.setSaveTime(_cursor.isNull(_cursorIndexOfSaveTime) ? null : _cursor.getString(_cursorIndexOfSaveTime));
                        _result.setDownurl(_cursor.isNull(_cursorIndexOfDownurl) ? null : _cursor.getString(_cursorIndexOfDownurl));
                        _result.setNewdownurl(_cursor.isNull(_cursorIndexOfNewdownurl) ? null : _cursor.getString(_cursorIndexOfNewdownurl));
                        _result.setSourceurl(_cursor.isNull(_cursorIndexOfSourceurl) ? null : _cursor.getString(_cursorIndexOfSourceurl));
                        _result.setPresskey(_cursor.isNull(_cursorIndexOfPresskey) ? null : _cursor.getString(_cursorIndexOfPresskey));
                        _result.setSavePath(_cursor.isNull(_cursorIndexOfSavePath) ? null : _cursor.getString(_cursorIndexOfSavePath));
                        _result.setRomPath(_cursor.isNull(_cursorIndexOfRomPath) ? null : _cursor.getString(_cursorIndexOfRomPath));
                        _result.setEmuname(_cursor.isNull(_cursorIndexOfEmuname) ? null : _cursor.getString(_cursorIndexOfEmuname));
                        _result.setEmusupport(_cursor.isNull(_cursorIndexOfEmusupport) ? null : _cursor.getString(_cursorIndexOfEmusupport));
                        _result.setIsext(_cursor.isNull(_cursorIndexOfIsext) ? null : _cursor.getString(_cursorIndexOfIsext));
                        _result.setMoniqiurl(_cursor.isNull(_cursorIndexOfMoniqiurl) ? null : _cursor.getString(_cursorIndexOfMoniqiurl));
                        _result.setNewbaoname(_cursor.isNull(_cursorIndexOfNewbaoname) ? null : _cursor.getString(_cursorIndexOfNewbaoname));
                        _result.setIsnetwork(_cursor.getInt(_cursorIndexOfIsnetwork) != 0);
                        _result.setCustom(_cursor.getInt(_cursorIndexOfIsCustom) != 0);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                // The returned value is either a fully populated App or null. The method never
                // returns a partly filled object, because the copy finishes before the return.
                return _result;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, continuation);
    }

    /**
     * Returns rows whose appStatus is 2 or 9, which is a subset of the rows getUnfinishedApps
     * returns. They come back in the same saveTime order, possibly as an empty list.
     */
    @Override
    public Object getPausedFailedAppList(Continuation<? super List<? extends App>> continuation) {
        // The appended pieces join into select * from App where appStatus in (2,9) order by
        // saveTime desc, with no arguments to bind.
        StringBuilder sb = new StringBuilder();
        sb.append("select * from App where appStatus in (");
        sb.append("2");
        sb.append(",");
        sb.append("9");
        sb.append(") order by saveTime desc");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sb.toString(), 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        Callable<List<? extends App>> callable = new Callable<List<? extends App>>() {
            @Override
            public List<? extends App> call() {
                Cursor _cursor = DBUtil.query(AppDaoImpl.this.__db, _statement, false, null);
                List<App> _result;
                try {
                    int _cursorIndexOfId = a.j(_cursor, "id");
                    int _cursorIndexOfMoniqibaoming = a.j(_cursor, "moniqibaoming");
                    int _cursorIndexOfMoniqibanbenhao = a.j(_cursor, "moniqibanbenhao");
                    int _cursorIndexOfMoniqileixing = a.j(_cursor, "moniqileixing");
                    int _cursorIndexOfAppStatus = a.j(_cursor, "appStatus");
                    int _cursorIndexOfPingfen = a.j(_cursor, "pingfen");
                    int _cursorIndexOfIsh5 = a.j(_cursor, "ish5");
                    int _cursorIndexOfProgress = a.j(_cursor, "progress");
                    int _cursorIndexOfAppshipinfenmian = a.j(_cursor, "appshipinfenmian");
                    int _cursorIndexOfDownloadcount = a.j(_cursor, "downloadcount");
                    int _cursorIndexOfDownloadId = a.j(_cursor, "downloadId");
                    int _cursorIndexOfName = a.j(_cursor, "name");
                    int _cursorIndexOfIsEmu = a.j(_cursor, "isEmu");
                    int _cursorIndexOfAppshipin = a.j(_cursor, "appshipin");
                    int _cursorIndexOfSize = a.j(_cursor, "size");
                    int _cursorIndexOfTagname = a.j(_cursor, "tagname");
                    int _cursorIndexOfLogo = a.j(_cursor, "logo");
                    int _cursorIndexOfSaveTime = a.j(_cursor, "saveTime");
                    int _cursorIndexOfDownurl = a.j(_cursor, "downurl");
                    int _cursorIndexOfNewdownurl = a.j(_cursor, "newdownurl");
                    int _cursorIndexOfSourceurl = a.j(_cursor, "sourceurl");
                    int _cursorIndexOfPresskey = a.j(_cursor, "presskey");
                    int _cursorIndexOfSavePath = a.j(_cursor, "savePath");
                    int _cursorIndexOfRomPath = a.j(_cursor, "romPath");
                    int _cursorIndexOfEmuname = a.j(_cursor, "emuname");
                    int _cursorIndexOfEmusupport = a.j(_cursor, "emusupport");
                    int _cursorIndexOfIsext = a.j(_cursor, "isext");
                    int _cursorIndexOfMoniqiurl = a.j(_cursor, "moniqiurl");
                    int _cursorIndexOfNewbaoname = a.j(_cursor, "newbaoname");
                    int _cursorIndexOfIsnetwork = a.j(_cursor, "isnetwork");
                    int _cursorIndexOfIsCustom = a.j(_cursor, "isCustom");
                    // The list is presized to the row count, and it stays empty when no row has
                    // either status.
                    _result = new ArrayList<>(_cursor.getCount());
                    // Each row becomes a new App, so the caller can change the returned objects
                    // without affecting one another.
                    while (_cursor.moveToNext()) {
                        App _item = new App();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setMoniqibaoming(_cursor.isNull(_cursorIndexOfMoniqibaoming) ? null : _cursor.getString(_cursorIndexOfMoniqibaoming));
                        _item.setMoniqibanbenhao(_cursor.isNull(_cursorIndexOfMoniqibanbenhao) ? null : _cursor.getString(_cursorIndexOfMoniqibanbenhao));
                        _item.setMoniqileixing(_cursor.isNull(_cursorIndexOfMoniqileixing) ? null : _cursor.getString(_cursorIndexOfMoniqileixing));
                        _item.setAppStatus(_cursor.getInt(_cursorIndexOfAppStatus));
                        _item.setPingfen(_cursor.isNull(_cursorIndexOfPingfen) ? null : _cursor.getString(_cursorIndexOfPingfen));
                        _item.setIsh5(_cursor.getInt(_cursorIndexOfIsh5) != 0);
                        _item.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
                        _item.setAppshipinfenmian(_cursor.isNull(_cursorIndexOfAppshipinfenmian) ? null : _cursor.getString(_cursorIndexOfAppshipinfenmian));
                        _item.setDownloadcount(_cursor.isNull(_cursorIndexOfDownloadcount) ? null : _cursor.getString(_cursorIndexOfDownloadcount));
                        _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.isEmu = _cursor.getInt(_cursorIndexOfIsEmu) != 0;
                        _item.setAppshipin(_cursor.isNull(_cursorIndexOfAppshipin) ? null : _cursor.getString(_cursorIndexOfAppshipin));
                        _item.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        _item.setTagname(_cursor.isNull(_cursorIndexOfTagname) ? null : _cursor.getString(_cursorIndexOfTagname));
                        _item.setLogo(_cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo));
                        _item.setSaveTime(_cursor.isNull(_cursorIndexOfSaveTime) ? null : _cursor.getString(_cursorIndexOfSaveTime));
                        _item.setDownurl(_cursor.isNull(_cursorIndexOfDownurl) ? null : _cursor.getString(_cursorIndexOfDownurl));
                        _item.setNewdownurl(_cursor.isNull(_cursorIndexOfNewdownurl) ? null : _cursor.getString(_cursorIndexOfNewdownurl));
                        _item.setSourceurl(_cursor.isNull(_cursorIndexOfSourceurl) ? null : _cursor.getString(_cursorIndexOfSourceurl));
                        _item.setPresskey(_cursor.isNull(_cursorIndexOfPresskey) ? null : _cursor.getString(_cursorIndexOfPresskey));
                        _item.setSavePath(_cursor.isNull(_cursorIndexOfSavePath) ? null : _cursor.getString(_cursorIndexOfSavePath));
                        _item.setRomPath(_cursor.isNull(_cursorIndexOfRomPath) ? null : _cursor.getString(_cursorIndexOfRomPath));
                        _item.setEmuname(_cursor.isNull(_cursorIndexOfEmuname) ? null : _cursor.getString(_cursorIndexOfEmuname));
                        _item.setEmusupport(_cursor.isNull(_cursorIndexOfEmusupport) ? null : _cursor.getString(_cursorIndexOfEmusupport));
                        _item.setIsext(_cursor.isNull(_cursorIndexOfIsext) ? null : _cursor.getString(_cursorIndexOfIsext));
                        _item.setMoniqiurl(_cursor.isNull(_cursorIndexOfMoniqiurl) ? null : _cursor.getString(_cursorIndexOfMoniqiurl));
                        _item.setNewbaoname(_cursor.isNull(_cursorIndexOfNewbaoname) ? null : _cursor.getString(_cursorIndexOfNewbaoname));
                        _item.setIsnetwork(_cursor.getInt(_cursorIndexOfIsnetwork) != 0);
                        _item.setCustom(_cursor.getInt(_cursorIndexOfIsCustom) != 0);
                        _result.add(_item);
                    }
                } finally {
                    // The finally block runs on both success and failure, closing the cursor and
                    // returning the pooled statement exactly once per call.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        };
        // execute picks the thread and completes the Continuation with this list, or with the
        // exception thrown inside the callable.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, continuation);
    }

    /**
     * Column lookup used by every read block: the index of the named column, or an exception
     * when the cursor lacks it.
     */
    private static final class a {
        /**
         * Each name passed in must match the table column exactly, as written in the insert SQL. A
         * mismatch in spelling or case makes every read block using it throw before it copies a
         * single row.
         */
        static int j(Cursor cursor, String name) {
            return CursorUtil.getColumnIndexOrThrow(cursor, name);
        }
    }
}
