package com.caldevia.convoy.common.data.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao <T> {
    /**
     * Room returns the new rowid, or -1 when the row was ignored on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: T) : Long

    /**
     * This Array overload replaces on conflict, unlike the Collection overload below, which
     * ignores.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: Array<T>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entities: Collection<T>)

    /**
     * insertAll(entities) above uses OnConflictStrategy.IGNORE and silently drops any
     * entity whose @PrimaryKey row already exists. This variant uses REPLACE, so rows
     * with an existing primary key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllLegacy(entities: Collection<T>)

    /**
     * A row whose update would break a constraint is left unchanged, without throwing.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(entity: T)

    /**
     * Matches by primary key and returns the number of rows deleted, 0 if none.
     */
    @Delete
    suspend fun delete(entity: T): Int
}
