package com.dalvelin.apd.new_pattern.features.radio

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioStationsUseCase
import com.dalvelin.apd.core.domain.usecase.radio.SetRadioListViewTypeUseCase
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

class RadioFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectRadioFragment(this)
}

class RadioViewModelAssistedFactory(
  private val categories: Provider<GetRadioCategoriesUseCase>,
  private val stations: Provider<GetRadioStationsUseCase>,
  private val favourites: Provider<GetFavouritesRadioStationsUseCase>,
  private val addFavourite: Provider<AddRadioStationToFavouriteUseCase>,
  private val removeFavourite: Provider<RemoveRadioStationFromFavouriteUseCase>,
  private val getViewType: Provider<GetRadioListViewTypeUseCase>,
  private val setViewType: Provider<SetRadioListViewTypeUseCase>
) : ViewModelAssistedFactory<RadioViewModel> {
  override fun create(handle: SavedStateHandle) = RadioViewModel(
    handle, categories.get(), stations.get(), favourites.get(), addFavourite.get(), removeFavourite.get(), getViewType.get(), setViewType.get()
  )
}

object RadioViewModelFactory {
  @JvmStatic
  fun create(
    categories: Provider<GetRadioCategoriesUseCase>,
    stations: Provider<GetRadioStationsUseCase>,
    favourites: Provider<GetFavouritesRadioStationsUseCase>,
    addFavourite: Provider<AddRadioStationToFavouriteUseCase>,
    removeFavourite: Provider<RemoveRadioStationFromFavouriteUseCase>,
    getViewType: Provider<GetRadioListViewTypeUseCase>,
    setViewType: Provider<SetRadioListViewTypeUseCase>
  ) = RadioViewModelAssistedFactory(categories, stations, favourites, addFavourite, removeFavourite, getViewType, setViewType)
}
