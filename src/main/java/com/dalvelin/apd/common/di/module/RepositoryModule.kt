/*
 * Factories for the Room database and its DAO; the DAO factory takes an existing database instance
 * rather than building one.
 */
package com.dalvelin.apd.common.di.module

import android.content.Context
import androidx.room.Room
import com.dalvelin.apd.new_pattern.model.db.AppDatabase
import com.dalvelin.apd.new_pattern.model.db.RadioStationDao

/** Provides the app's Room database, in the file [DATABASE_NAME], and its DAO. */
class RepositoryModule

/**
 * Renaming this points the app at another file, so data stored under the old name is no longer
 * read.
 */
const val DATABASE_NAME = "app_database"

object ProvideAppDatabaseFactory {
  @JvmStatic
  fun create(module: RepositoryModule, context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()
}

object ProvideRadioStationDaoFactory {
  @JvmStatic
  fun create(module: RepositoryModule, database: AppDatabase): RadioStationDao = database.radioStationDao()
}
