package com.dalvelin.apd.new_pattern.utils.radio

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation

/** A station of the play list with the stream that the player plays. */
data class StationStream(val stationId: Long, val name: String?, val logo: String?, val url: String)

/** Each station's stream at the preferred bitrate, else at its default; stations without streams are left out. */
fun List<RadioStation>.bitrates(preferred: Int): List<StationStream> = mapNotNull { station ->
  (station.findBitrate(preferred) ?: station.defaultBitrate)?.let { StationStream(station.id, station.name, station.logo, it.url) }
}
