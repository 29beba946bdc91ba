/*
 * Room database whose only entity is LocationModel, reached through LocationDao.
 */
package com.welvator.androidbetfredcore.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocationModel::class], version = 3, exportSchema = false)
abstract class LocationDatabase: RoomDatabase() {
    abstract fun locationDao(): LocationDao
}
