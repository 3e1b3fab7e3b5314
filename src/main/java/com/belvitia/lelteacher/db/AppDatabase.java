package com.belvitia.lelteacher.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.belvitia.lelteacher.bean.student.ShareInfoData;
import com.belvitia.lelteacher.db.dao.ShareInfoDao;

/**
 * The app's local database (version 1, one table of saved dubbings). AppDatabase_Impl is Room's
 * implementation; MyApplication.dbInstance builds it.
 */
@Database(entities = {ShareInfoData.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ShareInfoDao shareInfoDao();
}
