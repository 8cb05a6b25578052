/*
 * Thin helpers that get pixel sizes from dimension resources through the application's resources,
 * and that check or pop the navigation back stack.
 */
package com.dalvelin.apd.new_pattern.utils.extensions

import androidx.annotation.DimenRes
import androidx.navigation.NavController
import com.dalvelin.app.App

object DimensionUtils {
  fun px(@DimenRes id: Int): Int = App.instance.resources.getDimensionPixelSize(id)
}

object NavigationHelper {
  /** Whether destId is on the back stack. */
  fun hasDestination(nav: NavController, destId: Int): Boolean = runCatching { nav.getBackStackEntry(destId) }.isSuccess

  /**
   * Pops only when destId is on the back stack. inclusive also removes destId itself.
   */
  fun popTo(nav: NavController, destId: Int, inclusive: Boolean) {
    nav.popBackStack(destId, inclusive)
  }
}
