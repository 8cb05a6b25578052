package com.dalvelin.apd.core.domain.model.entity.radio

/** A radio station as the radio API sends it and the app keeps it; each bitrate has its own stream. */
data class RadioStation(
  val id: Long,
  val name: String?,
  val logo: String?,
  val categories: List<Long>?,
  val bitrates: List<Bitrate>?
) {
  val defaultBitrate: Bitrate? get() = bitrates?.firstOrNull()

  fun findBitrate(preferred: Int): Bitrate? = bitrates?.firstOrNull { it.value == preferred }
}

data class Bitrate(val value: Int, val url: String)

data class RadioCategory(val id: Long, val title: String)

enum class RadioViewMode {
  LIST, GRID;

  fun spanCount(): Int = if (this == GRID) 2 else 1
}
