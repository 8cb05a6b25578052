/*
 * Converts radio stations between the domain model and database rows, and converts API categories
 * to domain categories.
 */
package com.dalvelin.apd.new_pattern.util.mapper

import com.dalvelin.apd.core.domain.model.entity.radio.Bitrate
import com.dalvelin.apd.core.domain.model.entity.radio.RadioCategory
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.new_pattern.model.api.ApiCategory
import com.dalvelin.apd.new_pattern.model.entity.db.radio.CategoriesDb
import com.dalvelin.apd.new_pattern.model.entity.db.radio.RadioStationDb
import com.dalvelin.apd.new_pattern.model.entity.db.radio.StreamLinkDb
import com.dalvelin.apd.new_pattern.model.entity.db.radio.StreamLinksDb

/**
 * Null categories or bitrates are stored as empty lists. Each bitrate's value becomes the stream
 * link's bitrate, and its url is kept.
 */
fun RadioStation.toEntity(isFavourite: Boolean): RadioStationDb = RadioStationDb(
  id,
  CategoriesDb(categories.orEmpty()),
  StreamLinksDb(bitrates.orEmpty().map { StreamLinkDb(it.value, it.url) }),
  logo,
  name,
  isFavourite
)

/**
 * Rebuilds each station field by field, turning stream links back into Bitrate objects in the same
 * order.
 */
fun List<RadioStationDb>.toRadioStations(): List<RadioStation> = map { station ->
  RadioStation(
    station.id,
    station.name,
    station.logoUrl,
    station.categories.ids,
    station.streamLinks.links.map { Bitrate(it.bitrate, it.url) }
  )
}

/**
 * A missing title becomes an empty string.
 */
fun List<ApiCategory>.toCategories(): List<RadioCategory> = map { RadioCategory(it.id, it.title.orEmpty()) }
