/*
 * The radio screen's contract: its navigation arguments with their Bundle round trip, the state
 * the fragment renders, the actions the fragment sends to the view model, and the one-time effects
 * sent back. The state carries ready-to-show lists, a refreshing flag, and a span count that the
 * fragment reads as list (1) or grid (more).
 */
package com.dalvelin.apd.new_pattern.features.radio

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode
import com.dalvelin.apd.core.domain.model.item.radio.CategoryListItem
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem

/** The radio screen's arguments: categoryId -1 for all stations, -2 for the favourites. */
data class RadioArgs(val categoryId: Long, val title: String) : NavArgs {
  /**
   * The keys must match the ones fromBundle reads.
   */
  fun toBundle(): Bundle = bundleOf("categoryId" to categoryId, "title" to title)

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RadioArgs {
      // A missing categoryId fails with IllegalArgumentException instead of defaulting to 0, while
      // a missing title becomes empty.
      require(bundle.containsKey("categoryId")) { "categoryId is missing" }
      return RadioArgs(bundle.getLong("categoryId"), bundle.getString("title").orEmpty())
    }
  }
}

data class RadioState(
  val title: String,
  val categories: List<CategoryListItem>,
  val stations: List<RadioStationListItem>,
  val emptyMessageRes: Int,
  val spanCount: Int,
  val isRefreshing: Boolean
)

sealed class RadioAction

class ItemSelectedAction(val item: RadioStationListItem) : RadioAction()

/**
 * The last visible adapter position, or -1 when none is shown.
 */
class ListScrolledAction(val lastVisiblePosition: Int) : RadioAction()

class PageLoadedAction(val page: Page) : RadioAction()

data class Page(val cursor: String?, val isRefreshing: Boolean, val hasNextPage: Boolean)

class FavouriteToggledAction(val item: RadioStationListItem) : RadioAction()

object ViewModeToggledAction : RadioAction()

object NavigateBackAction : RadioAction()

class CategoryTapAction(val item: CategoryListItem) : RadioAction()

sealed class RadioEffect

data class CategorySelectedEffect(val id: Long, val title: String) : RadioEffect()

data class ViewModeChangedEffect(val viewMode: RadioViewMode) : RadioEffect()

/**
 * Carries the whole station list along with the chosen station.
 */
data class StationSelectedEffect(val station: RadioStation, val stations: List<RadioStation>) : RadioEffect()

object NavigateBackEffect : RadioEffect()

/**
 * The fragment shows the same load error toast for this effect and the three below.
 */
object FavouriteErrorEffect : RadioEffect()

object CategoriesLoadErrorEffect : RadioEffect()

object FavouritesLoadErrorEffect : RadioEffect()

object StationsLoadErrorEffect : RadioEffect()
