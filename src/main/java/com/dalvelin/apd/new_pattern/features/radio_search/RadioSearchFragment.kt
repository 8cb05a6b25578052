/*
 * Runs the station search screen. It turns typing, scrolling, filter checks, taps and star toggles
 * into actions on the view model, renders each state it observes, and handles one-shot effects. A
 * state sets the adapter's items and the visibility of the list and the empty view, while effects
 * are collected from a flow in the view's lifecycle scope. A retry goes through the view model and
 * comes back as RetryEffect, which sends the current query text again. The factories build the
 * view model from four use case providers.
 */
package com.dalvelin.apd.new_pattern.features.radio_search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.new_pattern.features.radio.RadioStationsAdapter
import com.dalvelin.apd.new_pattern.features.radio.onScrolledTo
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.old_pattern.core.platform.setVisible
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.apd.old_pattern.features.main.MainViewModel
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.apd.radio.usecase.SearchRadioStationsUseCase
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import com.google.android.material.snackbar.Snackbar
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Radio stations found by name as the user types, with paging, stars and taps that play. */
class RadioSearchFragment : ScreenFragment(R.layout.fragment_radio_search) {
  private val viewModel: RadioSearchViewModel by viewModels()
  /**
   * Built with the fragment rather than the view, so the adapter outlives a recreated view. Its
   * callbacks reach viewModel only when they are invoked.
   */
  private val stations = RadioStationsAdapter({ viewModel.handleAction(StationItemClickedAction(it)) }, { viewModel.handleAction(FavouriteToggledAction(it)) })

  override fun inject(component: FragmentComponent) = component.injectRadioSearchFragment(this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val list = view.findViewById<RecyclerView>(R.id.searchResults)
    list.layoutManager = LinearLayoutManager(requireContext())
    list.adapter = stations
    list.onScrolledTo { viewModel.handleAction(ListScrolledAction(it)) }
    view.findViewById<EditText>(R.id.searchQuery).addTextChangedListener(object : TextWatcher {
      // Every edit, including one that empties the field, sends the full text as a new query.
      override fun afterTextChanged(text: Editable) = viewModel.handleAction(QueryChangedAction(text.toString()))

      override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
    })
    val favourites = view.findViewById<CheckBox>(R.id.searchFavourites)
    val nearby = view.findViewById<CheckBox>(R.id.searchNearby)
    // Nearby narrows to the stations that share a category with the one playing in the radio bar.
    val filtersChanged = CompoundButton.OnCheckedChangeListener { _, _ ->
      val radio = ViewModelProvider(requireActivity()).get(MainViewModel::class.java).radioState.value
      // A station id is passed only when nearby is checked and the radio bar is visible. Otherwise
      // it is null, even when nearby is checked.
      val stationId = radio?.takeIf { nearby.isChecked && it.isVisible }?.stationId
      viewModel.handleAction(FiltersChangedAction(Filters(stationId, favourites.isChecked, nearby.isChecked)))
    }
    // Both boxes share one listener, so every change sends both flags and the station id together.
    favourites.setOnCheckedChangeListener(filtersChanged)
    nearby.setOnCheckedChangeListener(filtersChanged)
    viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
      stations.items = state.items
      list.setVisible(state.showList)
      view.findViewById<View>(R.id.searchEmpty).setVisible(state.showEmpty)
    }
    viewLifecycleOwner.lifecycleScope.launch {
      // collect runs until the view's lifecycle scope is cancelled, so effects are handled only
      // while a view exists.
      viewModel.effects.collect { effect ->
        when (effect) {
          is StationSelectedEffect -> (activity as MainActivity).onRadioStationSelected(effect.station, effect.stations)
          // Sends the text still in the field, so a retry searches for what the user sees.
          RetryEffect -> viewModel.handleAction(QueryChangedAction(view.findViewById<EditText>(R.id.searchQuery).text.toString()))
          // A stations error offers a retry in a long snackbar. FavouriteErrorEffect and
          // FavouritesErrorEffect fall to the else branch and show the same short toast.
          StationsErrorEffect -> Snackbar.make(view, R.string.radio_load_error, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) { viewModel.handleAction(RetryAction) }.show()
          else -> Toast.makeText(requireContext(), R.string.radio_load_error, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Called on every resume, including the first one after onViewCreated.
    viewModel.onResumed()
  }
}

/**
 * The handle goes first, and each provider is asked for its use case once per view model.
 */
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
