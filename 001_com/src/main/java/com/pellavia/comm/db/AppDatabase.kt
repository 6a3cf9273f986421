/*
 * Stores the columns in Room, one row per channelId, modelId and groupId. It reads a model's
 * columns for a set of groups, renames one type's column in a group, and writes lists in bulk.
 * getDb builds one shared database file on first call. Main-thread queries are allowed, so the DAO
 * can be called from UI code.
 */
package com.pellavia.comm.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.entity.ColumnEntity

@Dao
interface ColumnDao {
    /**
     * The groups fill the IN list: with groups 1 and 2, rows of either group are returned.
     */
    @Query("SELECT * FROM ColumnEntity WHERE modelId = :modelId AND groupId IN (:groups)")
    fun getAllByModelAndGroups(modelId: String, vararg groups: Int): List<ColumnEntity>?

    @Query("SELECT * FROM ColumnEntity WHERE modelId = :modelId AND type = :type AND groupId IN (:groups) LIMIT 1")
    fun getByTypeAndGroupAndModel(modelId: String, type: Int, groups: IntArray): ColumnEntity?

    /** Makes the model's [type] column of [group] the column [channelId] named [channelName] (the chosen city). */
    @Query("UPDATE ColumnEntity SET channelId = :channelId, channelName = :channelName WHERE modelId = :modelId AND type = :type AND groupId = :group")
    fun updateByTypeAndGroupAndModel(modelId: String, type: Int, group: Int, channelId: Int, channelName: String?)

    /**
     * A row with the same channelId, modelId and groupId is replaced, so writing a model's columns
     * again updates them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(columns: List<ColumnEntity>)
}

/** The app's local database: the columns of each model, kept between starts. */
@Database(entities = [ColumnEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val columnDao: ColumnDao

    companion object {
        @Volatile
        private var db: AppDatabase? = null

        /**
         * The second check inside the lock keeps two threads from each building a database.
         */
        fun getDb(): AppDatabase = db ?: synchronized(this) {
            db ?: Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "news.db")
                .allowMainThreadQueries().build().also { db = it }
        }
    }
}
