/*
 * Room database contract that exposes the radio-station DAO; AppDatabase_Impl implements it.
 */
package com.dalvelin.apd.new_pattern.model.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract RadioStationDao radioStationDao();
}
