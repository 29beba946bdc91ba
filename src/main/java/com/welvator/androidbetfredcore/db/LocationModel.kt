/*
 * Room entity for one location reading: an id primary key (default 1), nullable coordinates, a
 * permission flag and a timestamp.
 */
package com.welvator.androidbetfredcore.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The entity and the DAO's SQL strings both use this, so the table name stays the same in each.
 */
const val TABLE_LOCATION_DATA = "location_data"

@Entity(tableName = TABLE_LOCATION_DATA)
data class LocationModel (
    @PrimaryKey
    val id: Int = 1,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isAllowed: Boolean = false,
    val timeRecorded: Long = 0
) {
    override fun toString(): String {
        return "LocationModelx(id=$id, latitude=$latitude, longitude=$longitude, isAllowed=$isAllowed, timeRecorded=$timeRecorded)"
    }
}
