package com.dalvelin.apd.old_pattern.features.channels

import java.io.Serializable

/** A TV channel as the database holds it; categoryId is read from its category_id list. */
data class ChannelItem(
  var id: Long = 0,
  var name: String = "",
  var logo: String? = null,
  var url: String = "",
  var categoryId: List<Long> = arrayListOf()
) : Serializable
