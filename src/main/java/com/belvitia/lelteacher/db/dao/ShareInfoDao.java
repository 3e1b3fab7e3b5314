/*
 * Room data access interface for the ShareInfoData table. Its queries read all rows, rows by id or
 * a single row, and its insert, update, delete and clear methods change them.
 */
package com.belvitia.lelteacher.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belvitia.lelteacher.bean.student.ShareInfoData;

import java.util.List;

/**
 * Saved dubbings (table ShareInfoData). ShareInfoDao_Impl is Room's implementation.
 */
@Dao
public interface ShareInfoDao {

    @Query("SELECT * FROM ShareInfoData")
    List<ShareInfoData> getAll();

    @Query("SELECT * FROM ShareInfoData WHERE id IN (:userId)")
    List<ShareInfoData> loadAllByIds(int[] userId);

    /**
     * Returns one arbitrary row, since the query has no ORDER BY, or null when the table is empty.
     */
    @Query("SELECT * FROM ShareInfoData LIMIT 1")
    ShareInfoData find();

    /** Returns the new row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ShareInfoData info);

    @Delete
    void delete(ShareInfoData... infos);

    @Update
    void update(ShareInfoData info);

    @Query("DELETE FROM ShareInfoData")
    void deleteAll();
}
