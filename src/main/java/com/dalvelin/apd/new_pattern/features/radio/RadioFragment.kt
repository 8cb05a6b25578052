/*
 * Renders one radio category screen and forwards every user input to RadioViewModel as an action.
 * The view model answers in two ways. stateLiveData is rendered into the two adapters and the grid
 * layout. One-time effects navigate, hand a station to MainActivity or show a toast. The assisted
 * factory below builds the view model from the SavedStateHandle and seven use cases taken from
 * providers.
 */
package com.dalvelin.apd.new_pattern.features.radio

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioStationsUseCase
import com.dalvelin.apd.core.domain.usecase.radio.SetRadioListViewTypeUseCase
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** The radio stations of a category (-1 all, -2 the favourites), with its sub-categories, in a list or a grid. */
class RadioFragment : ScreenFragment(R.layout.fragment_radio) {
  /**
   * The adapter lambdas below touch this only when tapped, which is after the fragment is
   * attached.
   */
  private val viewModel: RadioViewModel by viewModels()
  /**
   * The adapters live as long as the fragment, not its view, and are attached again to each new
   * list in onViewCreated.
   */
  private val stations = RadioStationsAdapter({ viewModel.handleAction(ItemSelectedAction(it)) }, { viewModel.handleAction(FavouriteToggledAction(it)) })
  private val categories = RadioCategoriesAdapter { viewModel.handleAction(CategoryTapAction(it)) }

  override fun inject(component: FragmentComponent) = component.injectRadioFragment(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // onScreenCreated runs the view model's onCreated only once, so a fragment recreated over the
    // same view model does not repeat that setup.
    viewModel.onScreenCreated()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val stationsList = view.findViewById<RecyclerView>(R.id.radioStations)
    // Starts with one column; the first state replaces this with its spanCount.
    val layout = GridLayoutManager(requireContext(), 1)
    // Reads layout.spanCount at call time, so full-width rows stay full width whatever the current
    // column count.
    layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int) = stations.spanOf(position, layout.spanCount)
    }
    stationsList.layoutManager = layout
    stationsList.adapter = stations
    // Sends a ListScrolledAction on every scroll callback, carrying the last visible position.
    stationsList.onScrolledTo { viewModel.handleAction(ListScrolledAction(it)) }
    view.findViewById<RecyclerView>(R.id.radioCategories).adapter = categories
    view.findViewById<View>(R.id.radioViewMode).setOnClickListener { viewModel.handleAction(ViewModeToggledAction) }
    // Search navigates directly, without going through the view model.
    view.findViewById<View>(R.id.radioSearch).setOnClickListener { findNavController().navigate(R.id.radioSearchFragment) }
    view.findViewById<View>(R.id.radioBack).setOnClickListener { viewModel.handleAction(NavigateBackAction) }

    // Bound to the view's lifecycle, so a recreated view gets the latest state again. The title is
    // set only while this screen is the current destination, so a late state cannot overwrite
    // another screen's title.
    viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
      if (findNavController().currentDestination?.id == R.id.radioFragment) (activity as MainActivity).setToolbarTitle(state.title)
      // Span count and grid flag are set before items, so the refresh that items triggers binds
      // rows with the right layouts.
      layout.spanCount = state.spanCount
      stations.grid = state.spanCount > 1
      stations.items = state.stations
      categories.items = state.categories
    }
    // Effects are collected only while the view exists; the channel keeps effects posted in
    // between until collection resumes, and each one is handled once.
    viewLifecycleOwner.lifecycleScope.launch { viewModel.effects.collect(::onEffect) }
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResumed()
  }

  private fun onEffect(effect: RadioEffect) {
    when (effect) {
      is StationSelectedEffect -> (activity as MainActivity).onRadioStationSelected(effect.station, effect.stations)
      is CategorySelectedEffect -> findNavController().navigate(R.id.radioFragment, RadioArgs(effect.id, effect.title).toBundle())
      is ViewModeChangedEffect -> stations.grid = effect.viewMode == RadioViewMode.GRID
      NavigateBackEffect -> findNavController().navigateUp()
      else -> Toast.makeText(requireContext(), R.string.radio_load_error, Toast.LENGTH_SHORT).show()
    }
  }
}

/**
 * Each use case is taken from its provider when create runs, not when the factory is built.
 */
class RadioViewModelAssistedFactory(
  private val categories: Provider<GetRadioCategoriesUseCase>,
  private val stations: Provider<GetRadioStationsUseCase>,
  private val favourites: Provider<GetFavouritesRadioStationsUseCase>,
  private val addFavourite: Provider<AddRadioStationToFavouriteUseCase>,
  private val removeFavourite: Provider<RemoveRadioStationFromFavouriteUseCase>,
  private val getViewType: Provider<GetRadioListViewTypeUseCase>,
  private val setViewType: Provider<SetRadioListViewTypeUseCase>
) : ViewModelAssistedFactory<RadioViewModel> {
  /**
   * The argument order must match RadioViewModel's constructor.
   */
  override fun create(handle: SavedStateHandle) = RadioViewModel(
    handle, categories.get(), stations.get(), favourites.get(), addFavourite.get(), removeFavourite.get(), getViewType.get(), setViewType.get()
  )
}

object RadioViewModelFactory {
  /**
   * Returns a new factory around the given providers.
   */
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
