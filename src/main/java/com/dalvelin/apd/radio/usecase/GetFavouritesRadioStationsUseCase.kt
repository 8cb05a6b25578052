/*
 * Reads every stored radio station on the IO dispatcher and returns only those whose isFavourite
 * is true; a null flag counts as not favourite.
 */
package com.dalvelin.apd.radio.usecase

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.new_pattern.model.db.RadioStationDao
import com.dalvelin.apd.new_pattern.util.mapper.toRadioStations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFavouritesRadioStationsUseCase(
  private val radioDao: RadioStationDao
) {
  
  suspend fun perform(): Result<List<RadioStation>> = withContext(Dispatchers.IO) {
    kotlin.runCatching { radioDao.getAll().filter { it.isFavourite == true }.toRadioStations()}
  }
}
