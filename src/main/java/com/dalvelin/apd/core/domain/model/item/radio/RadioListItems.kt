/*
 * Sealed item types for the radio station and category lists; the adapters pick a layout and
 * binding by subtype.
 */
package com.dalvelin.apd.core.domain.model.item.radio

import androidx.annotation.StringRes

sealed class RadioStationListItem {
  data class RadioStationItem(val id: Long, val name: String?, val logo: String?, val isFavourite: Boolean) : RadioStationListItem()

  /**
   * Loading and spacer items are plain classes, so two instances never compare equal.
   */
  class LoadingListItem : RadioStationListItem()

  /**
   * These hold string resource ids, which the adapter resolves at bind time.
   */
  data class EmptyListItem(@StringRes val messageRes: Int) : RadioStationListItem()

  data class HeaderListItem(@StringRes val titleRes: Int) : RadioStationListItem()

  class SpacerListItem : RadioStationListItem()
}

sealed class CategoryListItem {
  data class CategoryItem(val id: Long, val title: String, val isSelected: Boolean, val logo: String?) : CategoryListItem()

  data class CategoryHeaderItem(@StringRes val titleRes: Int) : CategoryListItem()
}
