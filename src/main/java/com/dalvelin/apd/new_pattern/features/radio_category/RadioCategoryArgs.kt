package com.dalvelin.apd.new_pattern.features.radio_category

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The radio categories screen's arguments: the categories under categoryId, -1 for the top ones. */
data class RadioCategoryArgs(val categoryId: Long, val title: String?) : NavArgs {
  fun toBundle(): Bundle = bundleOf("categoryId" to categoryId, "title" to title)

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RadioCategoryArgs {
      require(bundle.containsKey("categoryId")) { "categoryId is missing" }
      return RadioCategoryArgs(bundle.getLong("categoryId"), bundle.getString("title"))
    }
  }
}
