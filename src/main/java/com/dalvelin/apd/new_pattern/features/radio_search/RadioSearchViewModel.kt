/*
 * Drives a radio station search screen: a query change starts a debounced, paged search, scrolling
 * near the end fetches the next page, and favourite toggles go through use cases and then reload
 * the favourites. Results reach the screen through presentStations, which stores them as the
 * current stations and rebuilds the list items from them, the filters and the favourite ids. A new
 * query cancels searchJob and loadMoreJob, so only the latest query sets the list and the paging
 * counters. Failures are reported to the screen as effects and are not thrown.
 */
package com.dalvelin.apd.new_pattern.features.radio_search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dalvelin.apd.core.base.BaseMviViewModel
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.apd.radio.usecase.SearchRadioStationsUseCase
import com.dalvelin.apd.core.util.extensions.updateBy
import com.dalvelin.apd.core.util.mappers.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RadioSearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val searchRadioStationsUseCase: SearchRadioStationsUseCase,
    private val getFavouritesRadioStationsUseCase: GetFavouritesRadioStationsUseCase,
    private val addRadioStationToFavouriteUseCase: AddRadioStationToFavouriteUseCase,
    private val removeRadioStationFromFavouriteUseCase: RemoveRadioStationFromFavouriteUseCase,
) : BaseMviViewModel<RadioSearchState, RadioSearchEffect, RadioSearchAction>(savedStateHandle) {

    /**
     * Only read by buildListItems, where it decides how many loading placeholders to append: one
     * for LIST, two for GRID.
     */
    private var layoutMode = RadioViewMode.LIST
    private var query = ""

    /**
     * Filters passed to the item mapper on every rebuild, so changing them re-renders the current
     * stations without a new search.
     */
    private var stationId: Long? = null
    private var isNearbyFilter: Boolean = false
    private var isFavouriteFilter: Boolean = false

    /**
     * Paging state: page is 1-based and is reset with the two flags on each non-empty query.
     */
    private var isLoadingMore: Boolean = false
    private var isEndReached: Boolean = false
    private var page: Int = 1

    /**
     * The stations last presented, used to look up clicked and toggled items by id.
     */
    private var stations: List<RadioStation> = listOf()
    private var favouriteStations: List<RadioStation> = listOf()

    private var searchJob: Job? = null
    private var loadMoreJob: Job? = null

    init {
        // Starts with no items, showing the list area rather than the empty placeholder.
        stateLiveData.value = RadioSearchState(emptyList(), showList = true, showEmpty = false)
    }

    override fun onResumed() {
        // Favourites are reloaded on each resume so the favourite markers are refreshed.
        setupFavouritesRadioStations()
    }

    override fun handleAction(action: RadioSearchAction) {
        when (action) {
            is QueryChangedAction -> handleQueryChanged(action)
            RetryAction -> postEffect(RetryEffect)
            is StationItemClickedAction -> handleStationClicked(action)
            is ListScrolledAction -> handleRadioStationsListScrolled(action)
            is FiltersChangedAction -> handleFiltersChanged(action)
            is FavouriteToggledAction -> handleFavouriteToggled(action)
        }
    }

    private fun handleFiltersChanged(action: FiltersChangedAction) {
        stationId = action.filters.stationId?.toLong()
        isFavouriteFilter = action.filters.isFavourite
        isNearbyFilter = action.filters.isNearby

        presentCurrentStations()
    }

    private fun handleFavouriteToggled(action: FavouriteToggledAction) {
        val stationItem = action.item
        // Throws IllegalArgumentException if the toggled item is a loading placeholder.
        require(stationItem is RadioStationListItem.RadioStationItem)

        if (stationItem.isFavourite) {
            removeRadioStationFromFavourite(stationItem.id)
            return
        }

        addRadioStationToFavourite(stationItem.id)
    }

    private fun handleRadioStationsListScrolled(action: ListScrolledAction) {
        viewModelScope.launch {
            // Load the next page only when the list is scrolled close to its end
            if (action.index < 0) return@launch
            // For example, with 50 stations, loading starts once the scrolled index reaches 38.
            if (action.index < (stations.size - 12)) return@launch
            if (isEndReached) return@launch
            if (isLoadingMore) return@launch

            isLoadingMore = true
            // Keeps this coroutine's job so a new query can cancel the page load.
            loadMoreJob = coroutineContext[Job]
            // Presenting while isLoadingMore is true appends the loading placeholders.
            presentCurrentStations()

            page +=1

            try {
                val newPageStations = searchRadioStationsUseCase.search(query, 25, page)
                // A short page marks the end: 10 results on page 3 stop further loads. A final
                // page of exactly 25 costs one more request that returns nothing.
                if (newPageStations.size < 25) {
                    isEndReached = true
                }

                isLoadingMore = false
                // With isLoadingMore cleared first, the next present shows the appended stations
                // without placeholders.
                stations = stations.toMutableList().apply { addAll(newPageStations) }

                presentCurrentStations()
            } catch (throwable: Throwable) {
                // Cancelled by a new query: the new search owns the list and the paging counters.
                ensureActive()
                // Rolling back the page makes the next scroll retry the same page.
                page -=1
                postEffect(StationsErrorEffect)
                isLoadingMore = false
                presentCurrentStations()
            }
        }
    }

    private fun handleStationClicked(action: StationItemClickedAction) {
        val stationItem = action.item
        if (stationItem is RadioStationListItem.RadioStationItem) {
            // first throws if the id is no longer in the current stations; the whole list goes
            // with the effect.
            val clickedStation = stations.first { it.id == stationItem.id }
            postEffect(StationSelectedEffect(clickedStation, stations))
        }
    }

    private fun handleQueryChanged(action: QueryChangedAction) {
        query = action.query

        setupRadioStations()
    }

    private fun presentCurrentStations() {
        presentStations(stations)
    }

    private fun addRadioStationToFavourite(stationId: Long) {
        viewModelScope.launch {
            // The station is looked up inside the coroutine, against the stations current at that
            // moment.
            val station = stations.first { it.id == stationId }

            try {
                addRadioStationToFavouriteUseCase.perform(station).getOrThrow()
                // On success the favourites are fetched again rather than patched locally.
                setupFavouritesRadioStations()
            } catch (throwable: Throwable) {
                postEffect(FavouriteErrorEffect)
            }
        }
    }

    private fun removeRadioStationFromFavourite(stationId: Long) {
        viewModelScope.launch {
            val station = stations.first { it.id == stationId }

            try {
                removeRadioStationFromFavouriteUseCase.perform(station).getOrThrow()
                setupFavouritesRadioStations()
            } catch (throwable: Throwable) {
                postEffect(FavouriteErrorEffect)
            }
        }
    }

    private fun setupFavouritesRadioStations() {
        viewModelScope.launch {
            try {
                val favouriteStations = getFavouritesRadioStationsUseCase.perform().getOrThrow()
                // Assigns the field, which the local variable of the same name shadows.
                this@RadioSearchViewModel.favouriteStations = favouriteStations

                presentCurrentStations()
            } catch (throwable: Throwable) {
                postEffect(FavouritesErrorEffect)
            }
        }
    }

    private fun setupRadioStations() {
        // Cancelling the previous search and its page load means only the latest query can present
        // results; typing again within the 400 ms delay cancels the pending request.
        searchJob?.cancel()
        loadMoreJob?.cancel()
        searchJob = viewModelScope.launch {
            // Returns early if this job was cancelled before it started running.
            if (!isActive) return@launch

            if (query.isEmpty()) {
                // An empty query clears the list at once, without a request or any paging reset.
                presentStations(emptyList())
                return@launch
            }

            // Reset before the delay, so this search always asks for page 1.
            resetPaging()

            // Debounce query input before searching
            delay(400)
            try {
                // This local list shadows the field; presentStations stores it as the current
                // stations.
                val stations = searchRadioStationsUseCase.search(query, 25, page)
                presentStations(stations)

                this@RadioSearchViewModel.stateLiveData
                    .updateBy { copy(showList = stations.isNotEmpty(), showEmpty = stations.isEmpty()) }
            } catch (throwable: Throwable) {
                // A search cancelled by a newer query ends here, without an error.
                ensureActive()
                // A failed search clears the list before reporting the error.
                presentStations(emptyList())
                postEffect(StationsErrorEffect)
            }
        }
    }

    private fun presentStations(newStations: List<RadioStation>) {
        // Favourite ids are taken from the last loaded favourites, which may be empty before the
        // first load finishes.
        val favouriteStationIds = favouriteStations.map { it.id }

        stations = newStations
        val items = buildListItems(stations, favouriteStationIds)
        stateLiveData.updateBy {
            // The flags come from the raw station list, not from the mapped items.
            withItems(items, showList = newStations.isNotEmpty(), showEmpty = newStations.isEmpty())
        }
    }

    private fun resetPaging() {
        page = 1
        isLoadingMore = false
        isEndReached = false
    }

    private fun buildListItems(items: List<RadioStation>, favouriteStationIds: List<Long>): MutableList<RadioStationListItem> {
        return items.map(stationId, isNearbyFilter, isFavouriteFilter, favouriteStationIds).toMutableList()
            .apply {
                // Placeholders go after the mapped stations, so they appear at the end of the
                // list.
                if (isLoadingMore) {
                    when (layoutMode) {
                        RadioViewMode.LIST -> {
                            add(RadioStationListItem.LoadingListItem())
                        }
                        RadioViewMode.GRID -> {
                            addAll(listOf(RadioStationListItem.LoadingListItem(), RadioStationListItem.LoadingListItem()))
                        }

                        else -> {}
                    }
                }
            }
    }

}
