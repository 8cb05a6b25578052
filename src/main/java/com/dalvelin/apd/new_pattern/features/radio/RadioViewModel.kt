/*
 * Runs a radio station screen in an MVI style. It loads stations, favourites and categories
 * through use cases, keeps them in private fields, and rebuilds list items into RadioState
 * whenever they change. The categoryId navigation argument picks the mode: -2 shows only
 * favourites, -1 shows every station with no category filter, and any other value filters by that
 * category. Lifecycle callbacks start the loads, and handleAction turns user actions into state
 * updates or one-shot effects. Paging flags are shared between onListScrolled, setupRadioStations
 * and buildListItems, and every render recomputes both the category items and the station items
 * from the current fields.
 */
package com.dalvelin.apd.new_pattern.features.radio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import com.dalvelin.apd.core.base.ArgsFactoryProducer
import com.dalvelin.apd.core.base.BaseMviViewModel
import com.dalvelin.apd.core.domain.model.entity.radio.RadioCategory
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode
import com.dalvelin.apd.core.domain.model.item.radio.CategoryListItem
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.apd.core.domain.usecase.radio.SetRadioListViewTypeUseCase
import com.dalvelin.apd.core.util.extensions.ViewModeToggler
import com.dalvelin.apd.core.util.extensions.updateBy
import com.dalvelin.apd.core.util.mappers.CategoryItemMapper
import com.dalvelin.apd.core.util.mappers.RadioStationItemMapper
import com.dalvelin.net.R
import kotlinx.coroutines.launch

class RadioViewModel(
    savedStateHandle: SavedStateHandle,
    private val radioCategoriesUseCase: GetRadioCategoriesUseCase,
    private val radioStationsUseCase: GetRadioStationsUseCase,
    private val favouritesUseCase: GetFavouritesRadioStationsUseCase,
    private val addFavouriteUseCase: AddRadioStationToFavouriteUseCase,
    private val removeFavouriteUseCase: RemoveRadioStationFromFavouriteUseCase,
    getRadioListViewTypeUseCase: GetRadioListViewTypeUseCase,
    private val setViewTypeUseCase: SetRadioListViewTypeUseCase
) : BaseMviViewModel<RadioState, RadioEffect, RadioAction>(savedStateHandle) {

    /**
     * The fields below read args during construction, so the navigation arguments must already be
     * there when this view model is created.
     */
    private val args by NavArgsLazy(RadioArgs::class, ArgsFactoryProducer(this))

    // -2 is the favourites category, -1 means all stations without a category filter
    private val categoryId: Long = args.categoryId
    private val title: String = args.title

    /**
     * These three lists hold the data behind the screen; renderAll only converts them into list
     * items and never refetches.
     */
    private var categories = listOf<RadioCategory>()
    private var stations = emptyList<RadioStation>()
    private var favourites = listOf<RadioStation>()
    /**
     * Read once here, after which changeViewType keeps this field and the stored preference in
     * step.
     */
    private var viewType = getRadioListViewTypeUseCase.perform()
    /**
     * Used only for the initial state; buildListItems makes the same choice again each time it
     * runs.
     */
    private val emptyMessageRes = if (categoryId == -2L)
        R.string.radio_favourites_empty
    else
        R.string.radio_stations_empty

    /**
     * Number of the last page fetched, starting at 1; it is reset to 1 on every full reload.
     */
    private var page = 1
    /**
     * Blocks overlapping page loads and makes buildListItems append loading placeholders while a
     * page is in flight.
     */
    private var isLoadingPage = false
    private var isEndReached = false
    /**
     * nextCursor, isRefreshing and hasNextPage are set only by PageLoadedAction and are only
     * passed through to RadioStationItemMapper.
     */
    private var nextCursor: Long? = null
    private var isRefreshing = false
    private var hasNextPage = false

    init {
        // Starting with isRefreshing true keeps buildListItems from showing the empty message
        // before the first load finishes.
        @Suppress("LeakingThis")
        stateLiveData.value = RadioState(
            title = title,
            categories = emptyList(),
            stations = emptyList(),
            emptyMessageRes = emptyMessageRes,
            spanCount = viewType.spanCount(),
            isRefreshing = true
        )
    }

    /**
     * Starts three separate coroutines whose finishing order is not fixed; each one calls
     * renderAll when it is done, so the state fills in step by step.
     */
    override fun onCreated() {
        setupRadioStations()
        setupFavouriteStations()
        setupCategories()
    }

    /**
     * Favourites are fetched again so each item's favourite flag is current; in favourites mode
     * the station list itself is the favourites, so it is reloaded too.
     */
    override fun onResumed() {
        setupFavouriteStations()
        if (categoryId == -2L) {
            setupRadioStations()
        } else {
            renderAll()
        }
    }

    override fun handleAction(action: RadioAction) {
        when (action) {
            is ItemSelectedAction -> handleStationSelected(action)
            is ListScrolledAction -> onListScrolled(action)
            is PageLoadedAction -> handlePageLoaded(action)
            is FavouriteToggledAction -> handleFavouriteToggled(action)
            ViewModeToggledAction -> changeViewType()
            NavigateBackAction -> navigateBack()
            is CategoryTapAction -> handleCategoryTap(action)
        }
    }

    private fun handleCategoryTap(action: CategoryTapAction) {
        // Other item types, such as the category header, are ignored.
        val categoryItem = action.item as? CategoryListItem.CategoryItem ?: return
        // -3 is the empty placeholder that fills up the grid
        if (categoryItem.id != -3L) {
            postEffect(CategorySelectedEffect(categoryItem.id, categoryItem.title))
        }
    }

    private fun handlePageLoaded(action: PageLoadedAction) {
        nextCursor = action.page.cursor?.toLong()
        isRefreshing = action.page.isRefreshing
        hasNextPage = action.page.hasNextPage
        renderAll()
    }


    private fun changeViewType() {
        viewType = ViewModeToggler.toggle(viewType)
        setViewTypeUseCase.perform(viewType)
        stateLiveData.updateBy { copy(spanCount = viewType.spanCount()) }

        postEffect(ViewModeChangedEffect(viewType))
        renderAll()
    }

    private fun handleStationSelected(action: ItemSelectedAction) {
        when (val item = action.item) {
            is RadioStationListItem.RadioStationItem -> {
                // first throws if the id is not in stations, so the tapped item must come from the
                // current list.
                val station = stations.first { it.id == item.id }
                postEffect(StationSelectedEffect(station, stations))
            }
            else -> {}
        }
    }

    private fun handleFavouriteToggled(action: FavouriteToggledAction) {
        // require throws for any other item type and smart-casts action.item for the lines below.
        require(action.item is RadioStationListItem.RadioStationItem)

        // The flag shows the state currently on screen, so a station shown as a favourite is
        // removed and any other is added.
        if (action.item.isFavourite) {
            removeRadioStationFromFavourite(action.item.id)
        } else {
            addRadioStationToFavourite(action.item.id)
        }
    }

    private fun navigateBack() {
        postEffect(NavigateBackEffect)
    }

    private fun addRadioStationToFavourite(id: Long) {
        viewModelScope.launch {
            runCatching {
                // The lookup and getOrThrow run inside runCatching, so a missing id or a failed
                // Result ends as FavouriteErrorEffect rather than a crash.
                addFavouriteUseCase.perform(stations.first { it.id == id }).getOrThrow()
                setupFavouriteStations()
            }.onFailure { postEffect(FavouriteErrorEffect) }
        }
    }

    private fun removeRadioStationFromFavourite(id: Long) {
        viewModelScope.launch {
            runCatching {
                removeFavouriteUseCase.perform(stations.first { it.id == id }).getOrThrow()
                // In favourites mode the list is reloaded so the removed station disappears from
                // it.
                if (categoryId == -2L) {
                    setupRadioStations()
                }
                setupFavouriteStations()
            }.onFailure { postEffect(FavouriteErrorEffect) }
        }
    }

    private fun setupCategories() {
        viewModelScope.launch {
            // In all-stations mode no categories are fetched, so categories stays empty and no
            // category header or grid placeholder appears.
            if (categoryId == -1L) {
                return@launch
            }

            runCatching {
                // On failure, categories keeps its previous value; renderAll below runs either
                // way.
                radioCategoriesUseCase.perform(1, 100, categoryId).getOrThrow().also {
                    categories = it
                }
            }.onFailure {
                postEffect(CategoriesLoadErrorEffect)
            }
            renderAll()
        }
    }

    private fun setupFavouriteStations() {
        viewModelScope.launch {
            runCatching {
                favouritesUseCase.perform().getOrThrow().also {
                    favourites = it
                }
                // Renders only on success; a failure leaves the old favourites in place.
                renderAll()

            }.onFailure { postEffect(FavouritesLoadErrorEffect) }
        }
    }

    // Loads the next page once the list is scrolled close to its end
    private fun onListScrolled(action: ListScrolledAction) {
        viewModelScope.launch {
            if (categoryId == -2L) {
                return@launch
            }
            // Example: with 25 stations loaded, a load starts once the last visible position
            // reaches 13 (25 - 12). A negative position means nothing is visible.
            if (action.lastVisiblePosition < 0 || action.lastVisiblePosition < stations.size - 12) {
                return@launch
            }
            if (isEndReached || isLoadingPage) {
                return@launch
            }

            // Set and rendered before the request so the loading placeholders show at once; the
            // flag also stops further scroll events from starting a second load.
            isLoadingPage = true
            renderAll()

            // Incremented before the request and decremented on failure, so the next try asks for
            // the same page again.
            page++

            val categoryId = if (categoryId == -1L) null else categoryId
            runCatching {
                val obtainedStations = radioStationsUseCase.perform(categoryId, 25, page)
                // A short page, for example 10 stations, marks the end, and scrolling loads
                // nothing more until resetPagingState runs.
                if (obtainedStations.size < 25) {
                    this@RadioViewModel.isEndReached = true
                }
                isLoadingPage = false
                // Builds a new list rather than changing the old one in place.
                stations = this@RadioViewModel.stations
                    .toMutableList()
                    .apply {
                        addAll(obtainedStations)
                    }
            }.onFailure {
                page--
                postEffect(StationsLoadErrorEffect)
                isLoadingPage = false
            }
            renderAll()
        }
    }

    private fun renderCategories() {
        postCategories(categories)
    }

    private fun renderAll() {
        renderCategories()
        renderStations()
    }

    private fun setupRadioStations() {
        // Set before the coroutine starts so no empty message is shown while the reload runs.
        stateLiveData.updateBy { copy(isRefreshing = true) }

        viewModelScope.launch {
            if (categoryId != -2L) {
                // A reload starts again from page 1 and replaces stations instead of adding to
                // them; nextCursor and hasNextPage are left unchanged.
                resetPagingState()
                val categoryId = if (categoryId == -1L) null else categoryId

                runCatching {
                    radioStationsUseCase.perform(
                        categoryId = categoryId,
                        page = page,
                        quantity = 25
                    ).also {
                        stations = it
                        // Posted after every successful load, not only when the view mode is
                        // toggled.
                        postEffect(ViewModeChangedEffect(viewType))
                    }
                }.onFailure { postEffect(StationsLoadErrorEffect) }

                // Cleared before renderAll so the empty message can appear if the load brought
                // back nothing.
                stateLiveData.updateBy { copy(isRefreshing = false) }
                renderAll()
            } else {
                runCatching {
                    // Favourites mode has no paging: the whole favourites list becomes stations,
                    // and onListScrolled returns early in this mode.
                    favouritesUseCase.perform().getOrThrow().also {
                        stations = it
                        postEffect(ViewModeChangedEffect(viewType))
                    }
                }.onFailure { postEffect(FavouritesLoadErrorEffect) }

                stateLiveData.updateBy { copy(isRefreshing = false) }
                renderAll()
            }
        }
    }

    private fun renderStations() {
        postStations(stations)
    }

    private fun postStations(allStations: List<RadioStation>) {
        // Only the favourite ids are passed, so the mapper can mark each station as a favourite or
        // not.
        val items = buildListItems(allStations, favourites.map { it.id })
        stateLiveData.updateBy { copy(stations = items) }
    }

    private fun buildListItems(
        allStations: List<RadioStation>,
        favourites: List<Long>
    ): List<RadioStationListItem> {
        var items = RadioStationItemMapper
            .map(allStations, nextCursor, isRefreshing, hasNextPage, favourites).toMutableList()

        // Loading placeholders: one in LIST mode, two in GRID mode, none for any other mode.
        if (isLoadingPage) {
            when (viewType) {
                RadioViewMode.LIST -> {
                    items.add(RadioStationListItem.LoadingListItem())
                }
                RadioViewMode.GRID -> {
                    items.addAll(listOf(
                        RadioStationListItem.LoadingListItem(),
                        RadioStationListItem.LoadingListItem()
                    ))
                }
                else -> {}
            }
        }

        // In favourites mode, stations no longer marked as favourites are dropped, so a removal
        // shows up as soon as favourites are re-rendered; items that are not stations are kept.
        if (categoryId == -2L) {
            items = items.filter {
                if (it is RadioStationListItem.RadioStationItem) it.isFavourite else true
            }.toMutableList()
        }

        // Loading placeholders count as items, so the empty message shows only when there are no
        // items, no categories and no refresh in progress.
        if (items.isEmpty() && categories.isEmpty() && stateLiveData.value?.isRefreshing != true) {
            val messageRes = if (categoryId == -2L)
                R.string.radio_favourites_empty
            else
                R.string.radio_stations_empty
            items.add(RadioStationListItem.EmptyListItem(messageRes))
        }
        // Both items are inserted at index 0, so the spacer ends up first and the header second.
        if (items.isNotEmpty() && categories.isNotEmpty() && viewType == RadioViewMode.LIST) {
            items.add(0, RadioStationListItem.HeaderListItem(R.string.radio_header))
            items.add(0, RadioStationListItem.SpacerListItem())
        }
        return items
    }

    private fun postCategories(allCategories: List<RadioCategory>) {
        val items = buildCategoryItems(allCategories)
        stateLiveData.updateBy {
            copy(categories = items)
        }
    }

    private fun buildCategoryItems(allCategories: List<RadioCategory>): List<CategoryListItem> {
        val items = CategoryItemMapper
            .map(allCategories)
            .toMutableList()

        // An odd number of categories gets an empty placeholder so the grid stays even
        if (viewType == RadioViewMode.GRID && items.size % 2 != 0) {
            // Id -3 makes handleCategoryTap ignore taps on this placeholder.
            items.add(CategoryListItem.CategoryItem(-3, "", false, null))
        }

        // Checks the stations field, not the built station items, so in favourites mode the header
        // can show even when every station was filtered out.
        if (allCategories.isNotEmpty() && stations.isNotEmpty() && viewType == RadioViewMode.LIST) {
            items.add(0, CategoryListItem.CategoryHeaderItem(R.string.radio_category_header))
        }

        return items
    }

    /**
     * Only the scroll paging flags are reset here; the cursor values from PageLoadedAction stay as
     * they were.
     */
    private fun resetPagingState() {
        page = 1
        isLoadingPage = false
        isEndReached = false
    }
}
