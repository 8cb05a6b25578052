/*
 * Concrete Room database for a single table, tbl_radio_station. createOpenHelper wires a
 * RoomOpenHelper delegate into the SQLite open helper that the configuration's factory builds. The
 * delegate creates, drops, validates and opens the schema, and passes each of these events on to
 * the registered callbacks. createInvalidationTracker registers the same table for change
 * tracking. clearAllTables empties the table, and radioStationDao hands out one lazily built
 * RadioStationDaoImpl bound to this database.
 */
package com.dalvelin.apd.new_pattern.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written once, under the lock in radioStationDao. It is volatile so that a thread reading a
     * non-null value outside the lock also sees a fully built DAO.
     */
    private volatile RadioStationDao _radioStationDao;
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 2 and the first hash passed below must match what createAllTables() writes, and the
        // table layout checked in onValidateSchema() must match its CREATE statement.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // id is the only NOT NULL column; every other column accepts NULL, matching the
                // false notNull flags checked in onValidateSchema().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_radio_station` (`id` INTEGER NOT NULL, `categories` TEXT, `streamLinks` TEXT, `logoUrl` TEXT, `name` TEXT, `is_favourite` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The key 42 is fixed, so INSERT OR REPLACE leaves exactly one row in
                // room_master_table however often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4910f1b6874286ffe40958051037b6d6')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Drops the table, then calls onDestructiveMigration on every callback when there are any.
                _db.execSQL("DROP TABLE IF EXISTS `tbl_radio_station`");
                // mCallbacks is null when the database was built without callbacks, so each
                // callback loop in this delegate is guarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // Runs after createAllTables for a newly created file, and each registered
                // callback's onCreate gets the same handle.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the handle in mDatabase before the invalidation tracker and the callbacks run.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any Room FTS content-sync triggers before migrations run;
                // createAllTables here creates none.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Expected layout of tbl_radio_station. Each Column gives the name, the SQL type,
                // the NOT NULL flag, the primary-key position (1 for id, 0 for the rest), the
                // default value and an origin flag.
                final HashMap<String, TableInfo.Column> _columnsTblRadioStation = new HashMap<String, TableInfo.Column>(6);
                _columnsTblRadioStation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTblRadioStation.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsTblRadioStation.put("streamLinks", new TableInfo.Column("streamLinks", "TEXT", false, 0, null, 1));
                _columnsTblRadioStation.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
                _columnsTblRadioStation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTblRadioStation.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", false, 0, null, 1));
                // Both sets are empty, so the expected table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblRadioStation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblRadioStation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblRadioStation = new TableInfo("tbl_radio_station", _columnsTblRadioStation, _foreignKeysTblRadioStation, _indicesTblRadioStation);
                // Reads the live table's layout from the open file and compares it with the
                // expected layout. A difference in name, columns or foreign keys fails validation.
                final TableInfo _existingTblRadioStation = TableInfo.read(_db, "tbl_radio_station");
                if (!_infoTblRadioStation.equals(_existingTblRadioStation)) {
                    // The failure message names the table and the entity class and prints both
                    // layouts. A mismatch, such as a column that became NOT NULL, then shows up
                    // side by side.
                    return new RoomOpenHelper.ValidationResult(false, "tbl_radio_station(com.dalvelin.apd.new_pattern.model.entity.db.radio.RadioStationDb).\n"
                            + " Expected:\n" + _infoTblRadioStation + "\n"
                            + " Found:\n" + _existingTblRadioStation);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4910f1b6874286ffe40958051037b6d6", "d9f877a0d556008f1b9204a7faea2c07");
        // Wraps the delegate as the SQLite callback and opens the file named in the configuration
        // through the configured factory. A null name normally gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so only tbl_radio_station is watched for
        // changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_radio_station");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_radio_station`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended even when the delete fails. The full WAL checkpoint then
            // copies committed pages back into the main file before space is reclaimed.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while the caller
            // still holds an outer one. In that case the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RadioStationDao radioStationDao() {
        // Double-checked lazy creation: the unlocked read serves the common case, and the second
        // check under the lock stops two threads from each building a DAO.
        if (_radioStationDao != null) {
            return _radioStationDao;
        } else {
            synchronized(this) {
                if(_radioStationDao == null) {
                    _radioStationDao = new RadioStationDaoImpl(this);
                }
                return _radioStationDao;
            }
        }
    }
}
