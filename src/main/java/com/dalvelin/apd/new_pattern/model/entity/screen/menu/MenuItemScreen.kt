package com.dalvelin.apd.new_pattern.model.entity.screen.menu

import android.os.Bundle
import androidx.navigation.NavOptions

/** A drawer menu entry: the destination it opens with its arguments, its title and icon. */
data class MenuItemScreen(
  val destId: Int,
  val titleRes: Int,
  val icRes: Int,
  val selected: Boolean,
  val args: Bundle? = null,
  val navOptions: NavOptions? = null
)
