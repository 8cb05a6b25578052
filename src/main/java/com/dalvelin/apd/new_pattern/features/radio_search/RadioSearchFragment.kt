package com.dalvelin.apd.new_pattern.features.radio_search

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.apd.radio.usecase.SearchRadioStationsUseCase
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

class RadioSearchFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectRadioSearchFragment(this)
}

class RadioSearchViewModelAssistedFactory(
  private val search: Provider<SearchRadioStationsUseCase>,
  private val favourites: Provider<GetFavouritesRadioStationsUseCase>,
  private val addFavourite: Provider<AddRadioStationToFavouriteUseCase>,
  private val removeFavourite: Provider<RemoveRadioStationFromFavouriteUseCase>
) : ViewModelAssistedFactory<RadioSearchViewModel> {
  override fun create(handle: SavedStateHandle) =
    RadioSearchViewModel(handle, search.get(), favourites.get(), addFavourite.get(), removeFavourite.get())
}

object RadioSearchViewModelFactory {
  @JvmStatic
  fun create(
    search: Provider<SearchRadioStationsUseCase>,
    favourites: Provider<GetFavouritesRadioStationsUseCase>,
    addFavourite: Provider<AddRadioStationToFavouriteUseCase>,
    removeFavourite: Provider<RemoveRadioStationFromFavouriteUseCase>
  ) = RadioSearchViewModelAssistedFactory(search, favourites, addFavourite, removeFavourite)
}
