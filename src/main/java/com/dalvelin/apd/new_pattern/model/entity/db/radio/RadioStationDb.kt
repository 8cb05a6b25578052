package com.dalvelin.apd.new_pattern.model.entity.db.radio

/** A row of tbl_radio_station; categories and streamLinks are stored as JSON text by RadioStationConverters. */
data class RadioStationDb(
  val id: Long,
  val categories: CategoriesDb,
  val streamLinks: StreamLinksDb,
  val logoUrl: String?,
  val name: String?,
  @get:JvmName("getFavourite") val isFavourite: Boolean?
)

data class CategoriesDb(val ids: List<Long>)

data class StreamLinksDb(val links: List<StreamLinkDb>)

data class StreamLinkDb(val bitrate: Int, val url: String)
