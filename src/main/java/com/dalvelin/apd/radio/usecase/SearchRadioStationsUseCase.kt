/*
 * Two radio use cases: one searches stations through the radio API, and one removes a favourite
 * station from the database.
 */
package com.dalvelin.apd.radio.usecase

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.new_pattern.model.api.RadioApiService
import com.dalvelin.apd.new_pattern.model.db.RadioStationDao
import com.dalvelin.apd.new_pattern.util.mapper.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRadioStationsUseCase(private val apiService: RadioApiService) {
  /**
   * A response whose stations are null gives an empty list. The page size and page number go to
   * the API unchanged.
   */
  suspend fun search(query: String, count: Int, page: Int): List<RadioStation> =
    apiService.searchRadioStations(query, count, page).stations.orEmpty()
}

class RemoveRadioStationFromFavouriteUseCase(private val radioDao: RadioStationDao) {
  /**
   * The delete runs on the IO dispatcher. runCatching turns an exception from it into a failed
   * Result instead of throwing.
   */
  suspend fun perform(radioStation: RadioStation): Result<Unit> = withContext(Dispatchers.IO) {
    kotlin.runCatching { radioDao.delete(radioStation.toEntity(false)) }
  }
}
