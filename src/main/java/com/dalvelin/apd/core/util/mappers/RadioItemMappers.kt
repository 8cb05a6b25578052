package com.dalvelin.apd.core.util.mappers

import com.dalvelin.apd.core.domain.model.entity.radio.RadioCategory
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.core.domain.model.item.radio.CategoryListItem
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem

object RadioStationItemMapper {
  /** One item a station, starred when its id is among favouriteIds; the paging state adds no items. */
  @Suppress("UNUSED_PARAMETER")
  fun map(
    stations: List<RadioStation>,
    nextCursor: Long?,
    isRefreshing: Boolean,
    hasNextPage: Boolean,
    favouriteIds: List<Long>
  ): List<RadioStationListItem> = stations.map { it.toItem(favouriteIds) }
}

object CategoryItemMapper {
  fun map(categories: List<RadioCategory>): List<CategoryListItem> =
    categories.map { CategoryListItem.CategoryItem(it.id, it.title, false, null) }
}

/**
 * The search list: with stationId only that station, or with isNearby the stations that share a category with
 * it; with isFavourite only the favourites.
 */
fun List<RadioStation>.map(stationId: Long?, isNearby: Boolean, isFavourite: Boolean, favouriteIds: List<Long>): List<RadioStationListItem> {
  val selected = stationId?.let { id -> firstOrNull { it.id == id } }
  return filter { station ->
    (stationId == null || station.id == stationId ||
      (isNearby && station.categories.orEmpty().any { it in selected?.categories.orEmpty() })) &&
      (!isFavourite || station.id in favouriteIds)
  }.map { it.toItem(favouriteIds) }
}

private fun RadioStation.toItem(favouriteIds: List<Long>) =
  RadioStationListItem.RadioStationItem(id, name, logo, id in favouriteIds)
