/*
 * Inserts a radio station, converted with toEntity(true), through RadioStationDao on the IO
 * dispatcher; any exception comes back as a failed Result instead of being thrown.
 */
package com.dalvelin.apd.radio.usecase

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.new_pattern.model.db.RadioStationDao
import com.dalvelin.apd.new_pattern.util.mapper.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddRadioStationToFavouriteUseCase(
  private val radioDao: RadioStationDao
) {
  
  suspend fun perform(radioStation: RadioStation): Result<Unit> = withContext(Dispatchers.IO) {
    kotlin.runCatching {
      radioDao.insertAll(radioStation.toEntity(true))
    }
  }
}
