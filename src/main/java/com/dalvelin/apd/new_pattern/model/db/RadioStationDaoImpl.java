/*
 * Implements the radio-station queries over tbl_radio_station with prebuilt Room adapters.
 * insertAll and delete each run inside a transaction on the shared database. They hand the
 * entities to an adapter, which binds their fields to a cached statement. getAll runs a SELECT and
 * rebuilds each entity from the cursor. The categories and streamLinks columns hold JSON made and
 * parsed by one RadioStationConverters instance, and is_favourite stores a nullable Boolean as 1,
 * 0 or NULL.
 */
package com.dalvelin.apd.new_pattern.model.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvelin.apd.new_pattern.model.entity.db.radio.CategoriesDb;
import com.dalvelin.apd.new_pattern.model.entity.db.radio.RadioStationDb;
import com.dalvelin.apd.new_pattern.model.entity.db.radio.StreamLinksDb;

import java.util.ArrayList;
import java.util.List;

public final class RadioStationDaoImpl implements RadioStationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RadioStationDb> __insertionAdapterOfRadioStationDb;

    private final EntityDeletionOrUpdateAdapter<RadioStationDb> __deletionAdapterOfRadioStationDb;

    /**
     * Shared by the insert binding and by getAll, so writing and reading use the same JSON
     * mapping.
     */
    private final RadioStationConverters __radioStationConverters = new RadioStationConverters();

    public RadioStationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRadioStationDb = new EntityInsertionAdapter<RadioStationDb>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a station whose id already exists replaces the stored row
                // instead of failing, so insertAll acts as an upsert.
                return "INSERT OR REPLACE INTO `tbl_radio_station` (`id`,`categories`,`streamLinks`,`logoUrl`,`name`,`is_favourite`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final RadioStationDb value) {
                // Placeholders 1 to 6 follow the column list in createQuery. Reordering one
                // without the other writes fields into the wrong columns.
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // categoriesToJson and streamLinksToJson reject a null argument, so every inserted
                // station needs both categories and stream links.
                _tmp = __radioStationConverters.categoriesToJson(value.getCategories());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __radioStationConverters.streamLinksToJson(value.getStreamLinks());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.getLogoUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLogoUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                // Maps the nullable Boolean to a column value: true becomes 1, false becomes 0,
                // and null stays NULL.
                final Integer _tmp_2;
                if (value.getFavourite() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getFavourite() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
            }
        };
        this.__deletionAdapterOfRadioStationDb = new EntityDeletionOrUpdateAdapter<RadioStationDb>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by primary key only; bind ignores the other fields of the
                // passed entity.
                return "DELETE FROM `tbl_radio_station` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final RadioStationDb value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertAll(final RadioStationDb... radioStations) {
        // Throws when called while a suspending (coroutine) transaction is in progress on this
        // database.
        __db.assertNotSuspendingTransaction();
        // All stations are written in one transaction. A failure partway rolls back the whole
        // batch, and an empty array commits without changes.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRadioStationDb.insert(radioStations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RadioStationDb radioStationDb) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A station whose id has no stored row deletes nothing and raises no error.
            __deletionAdapterOfRadioStationDb.handle(radioStationDb);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RadioStationDb> getAll() {
        final String _sql = "SELECT * FROM tbl_radio_station";
        // Takes a pooled query object with zero bind arguments. It must be released, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory; null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfStreamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLinks");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            // Capacity is sized to the row count, so the list never has to grow.
            final List<RadioStationDb> _result = new ArrayList<RadioStationDb>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RadioStationDb _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final CategoriesDb _tmpCategories;
                final String _tmp;
                // A NULL cell gives null here, which jsonToCategories rejects with an exception.
                // These two columns must therefore hold JSON in every row.
                _tmp = _cursor.getString(_cursorIndexOfCategories);
                _tmpCategories = __radioStationConverters.jsonToCategories(_tmp);
                final StreamLinksDb _tmpStreamLinks;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfStreamLinks);
                _tmpStreamLinks = __radioStationConverters.jsonToStreamLinks(_tmp_1);
                final String _tmpLogoUrl;
                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final Boolean _tmpFavourite;
                final Integer _tmp_2;
                // isNull is checked first because getInt returns 0 for NULL, which would read as
                // false. For example, NULL gives null, 0 gives false and 2 gives true.
                if (_cursor.isNull(_cursorIndexOfFavourite)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFavourite);
                }
                _tmpFavourite = _tmp_2 == null ? null : _tmp_2 != 0;
                _item = new RadioStationDb(_tmpId,_tmpCategories,_tmpStreamLinks,_tmpLogoUrl,_tmpName,_tmpFavourite);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are released even when converting a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
