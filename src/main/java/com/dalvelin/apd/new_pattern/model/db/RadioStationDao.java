/*
 * Data-access contract for the radio-station table: read all rows, write a batch, delete one.
 * RadioStationDaoImpl implements it.
 */
package com.dalvelin.apd.new_pattern.model.db;

import com.dalvelin.apd.new_pattern.model.entity.db.radio.RadioStationDb;

import java.util.List;

public interface RadioStationDao {
    List<RadioStationDb> getAll();

    void insertAll(RadioStationDb... radioStations);

    void delete(RadioStationDb radioStationDb);
}
