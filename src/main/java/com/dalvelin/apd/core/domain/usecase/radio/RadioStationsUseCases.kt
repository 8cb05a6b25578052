/*
 * Use cases over the radio API and ChannelStore. One fetches a page of stations and turns a null
 * stations field into an empty list; the others read or write the list's view mode, stored by enum
 * name.
 */
package com.dalvelin.apd.core.domain.usecase.radio

import com.dalvelin.apd.common.di.store.ChannelStore
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode
import com.dalvelin.apd.new_pattern.model.api.RadioApiService

class GetRadioStationsUseCase(private val apiService: RadioApiService) {
  /** A page of the stations of categoryId, of all stations when it is null. */
  suspend fun perform(categoryId: Long?, quantity: Int, page: Int): List<RadioStation> =
    apiService.getRadioStations(categoryId, quantity, page).stations.orEmpty()
}

class GetRadioListViewTypeUseCase(private val store: ChannelStore) {
  /**
   * With nothing stored this gives LIST; a stored name that matches no constant makes valueOf
   * throw IllegalArgumentException.
   */
  fun perform(): RadioViewMode = store.radioViewMode?.let { RadioViewMode.valueOf(it) } ?: RadioViewMode.LIST
}

class SetRadioListViewTypeUseCase(private val store: ChannelStore) {
  fun perform(viewMode: RadioViewMode) {
    store.radioViewMode = viewMode.name
  }
}
