/*
 * Implements the Room database for a single ShareInfoData table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, migrates and validates that table, then hands the
 * result to the configured SQLite helper factory. On open the delegate stores the live database
 * and starts the invalidation tracker, which watches only ShareInfoData. The DAO is built lazily
 * once and shared, and clearAllTables empties the table and compacts the file.
 */
package com.belvitia.lelteacher.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvitia.lelteacher.db.dao.ShareInfoDao;
import com.belvitia.lelteacher.db.dao.ShareInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so that the unsynchronized first read in shareInfoDao sees a fully built instance
     * once another thread has assigned it.
     */
    private volatile ShareInfoDao _shareInfoDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version, and the two hash strings given at
        // the end are compared with the one stored in room_master_table when the database opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase database) {
                // The column list here must match the map built in onValidateSchema; changing one
                // without the other makes validation fail on the next open.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ShareInfoData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `partName` TEXT, `videoPath` TEXT, `mode` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookName` TEXT, `imgUrl` TEXT, `precise` INTEGER NOT NULL, `fluent` INTEGER NOT NULL, `comp` INTEGER NOT NULL, `templateCode` TEXT, `moduleCode` TEXT, `bookId` INTEGER NOT NULL, `code` TEXT, `mediaPath` TEXT, `share_bookName` TEXT, `isPicture` INTEGER, `resImage` INTEGER)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed primary key keeps one row, holding the same
                // identity hash passed to RoomOpenHelper.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92a1cc7bf5082697657d1605b9e027c1')");
            }

            // Used for destructive migration: the table is dropped first, then each registered
            // callback gets onDestructiveMigration. The null check covers a database built with no
            // callbacks.
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `ShareInfoData`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++)
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                }
            }

            public void onCreate(SupportSQLiteDatabase database) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++)
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                }
            }

            // The database reference and invalidation tracker are set before callbacks run, so a
            // callback's onOpen already sees an initialized database.
            public void onOpen(SupportSQLiteDatabase database) {
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++)
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase database) {}

            // Removes FTS sync triggers before any migration runs.
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Each column is described as name, type, not-null flag, primary key position, default
            // value and source. For example, id has position 1 and not-null true, while isPicture
            // is INTEGER with not-null false because its CREATE statement has no NOT NULL.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(19);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("partName", new TableInfo.Column("partName", "TEXT", false, 0, null, 1));
                hashMap.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, 1));
                hashMap.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, 1));
                hashMap.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, 1));
                hashMap.put("precise", new TableInfo.Column("precise", "INTEGER", true, 0, null, 1));
                hashMap.put("fluent", new TableInfo.Column("fluent", "INTEGER", true, 0, null, 1));
                hashMap.put("comp", new TableInfo.Column("comp", "INTEGER", true, 0, null, 1));
                hashMap.put("templateCode", new TableInfo.Column("templateCode", "TEXT", false, 0, null, 1));
                hashMap.put("moduleCode", new TableInfo.Column("moduleCode", "TEXT", false, 0, null, 1));
                hashMap.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                hashMap.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                hashMap.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1));
                hashMap.put("share_bookName", new TableInfo.Column("share_bookName", "TEXT", false, 0, null, 1));
                hashMap.put("isPicture", new TableInfo.Column("isPicture", "INTEGER", false, 0, null, 1));
                hashMap.put("resImage", new TableInfo.Column("resImage", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> hashSet1 = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo = new TableInfo("ShareInfoData", hashMap, hashSet, hashSet1);
                // Reads the table as it actually exists on disk. A mismatch returns a failed
                // result whose message shows both the expected and the found schema, which stops
                // the open.
                TableInfo tableInfo1 = TableInfo.read(database, "ShareInfoData");
                if (!tableInfo.equals(tableInfo1))
                    return new RoomOpenHelper.ValidationResult(false, "ShareInfoData(com.belvitia.lelteacher.bean.student.ShareInfoData).\n Expected:\n" + tableInfo + "\n"
                            + " Found:\n" + tableInfo1);
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        },"92a1cc7bf5082697657d1605b9e027c1", "e5226fdbf75f93e63e33de045ca778fb");
        // The SQLite helper gets the context and file name from Room's configuration, with
        // roomOpenHelper as its callback so the delegate hooks above run on create, open and
        // migrate.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * The empty maps mean no shadow tables and no views; only ShareInfoData is observed for
     * changes.
     */
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> hashMap1 = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, hashMap, hashMap1, "ShareInfoData");
    }

    /**
     * Throws if called on the main thread. The delete runs in a transaction; the early return
     * still goes through finally, which ends the transaction, forces a full WAL checkpoint and
     * runs VACUUM only when no outer transaction is open, since VACUUM cannot run inside one.
     */
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `ShareInfoData`");
            super.setTransactionSuccessful();
            return;
        } finally {
            super.endTransaction();
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction())
                supportSQLiteDatabase.execSQL("VACUUM");
        }
    }

    /**
     * Maps the DAO class to the type converters it declares it needs; ShareInfoDao is the only
     * entry.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(ShareInfoDao.class, ShareInfoDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked lazy creation: the unlocked check skips locking once the DAO exists, and the
     * check inside the lock stops two threads from each building their own instance.
     */
    public ShareInfoDao shareInfoDao() {
        if (this._shareInfoDao != null)
            return this._shareInfoDao;
        synchronized (this) {
            if (this._shareInfoDao == null)
                this._shareInfoDao = new ShareInfoDao_Impl(this);
            return this._shareInfoDao;
        }
    }
}
