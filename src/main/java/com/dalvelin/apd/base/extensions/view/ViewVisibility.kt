/*
 * Two Boolean visibility extensions on View that both pass straight to setVisible.
 */
package com.dalvelin.apd.base.extensions.view

import android.view.View
import com.dalvelin.apd.old_pattern.core.platform.setVisible

fun View.setShown(shown: Boolean) = setVisible(shown)

fun View.setVisibility(visible: Boolean) = setVisible(visible)
