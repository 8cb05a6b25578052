package com.dalvelin.apd.new_pattern.model.usecase.radio

import android.content.Context
import com.dalvelin.apd.common.di.store.PlaylistStore
import com.dalvelin.net.R

/** The name of the radio favourites list. */
class GetRadioFavouritesNameUseCase(private val context: Context) {
  fun get(): String = context.getString(R.string.radio_category_favourites)
}

/** The radio volume saved last, null before the first save. */
class GetLastRadioVolumeUseCase(private val store: PlaylistStore) {
  fun get(): Int? = store.lastRadioVolume
}

class SaveLastRadioVolumeUseCase(private val store: PlaylistStore) {
  fun save(volume: Int) {
    store.lastRadioVolume = volume
  }
}
