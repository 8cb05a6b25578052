/*
 * Defines the search screen's one-way contract. The fragment renders one immutable state, sends
 * actions to the view model, and reacts to one-shot effects that come back. Filters travels inside
 * FiltersChangedAction, and StationSelectedEffect carries the chosen station together with a list
 * of stations.
 */
package com.dalvelin.apd.new_pattern.features.radio_search

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem

/**
 * withItems sets all three fields at once, so the items and both visibility flags change together
 * in a single state.
 */
data class RadioSearchState(val items: List<RadioStationListItem>, val showList: Boolean, val showEmpty: Boolean) {
  fun withItems(items: List<RadioStationListItem>, showList: Boolean, showEmpty: Boolean) =
    copy(items = items, showList = showList, showEmpty = showEmpty)
}

sealed class RadioSearchAction

class QueryChangedAction(val query: String) : RadioSearchAction()

object RetryAction : RadioSearchAction()

class StationItemClickedAction(val item: RadioStationListItem) : RadioSearchAction()

class ListScrolledAction(val index: Int) : RadioSearchAction()

class FiltersChangedAction(val filters: Filters) : RadioSearchAction()

data class Filters(val stationId: String?, val isFavourite: Boolean, val isNearby: Boolean)

class FavouriteToggledAction(val item: RadioStationListItem) : RadioSearchAction()

sealed class RadioSearchEffect

object RetryEffect : RadioSearchEffect()

object StationsErrorEffect : RadioSearchEffect()

object FavouriteErrorEffect : RadioSearchEffect()

object FavouritesErrorEffect : RadioSearchEffect()

data class StationSelectedEffect(val station: RadioStation, val stations: List<RadioStation>) : RadioSearchEffect()
