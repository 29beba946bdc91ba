/*
 * Declares Room queries on the location table: watch one row by id as LiveData, write a row, and
 * empty the table.
 */
package com.welvator.androidbetfredcore.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationDao {
    @Query("SELECT * FROM ${TABLE_LOCATION_DATA} where id = :id")
    fun getLastLocation(id: Int): LiveData<LocationModel?>

    /**
     * REPLACE overwrites any row that already has this id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: LocationModel)

    @Query("DELETE FROM ${TABLE_LOCATION_DATA}")
    fun deleteAll()
}
