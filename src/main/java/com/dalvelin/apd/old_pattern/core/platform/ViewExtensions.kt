/*
 * View helpers usable from Java and Kotlin. Hiding uses GONE, so a hidden view takes no space in
 * its layout.
 */
@file:JvmName("ViewExtensions")

package com.dalvelin.apd.old_pattern.core.platform

import android.view.View

fun View.setVisible(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener(action)

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.onClick(action: (View) -> Unit) = setOnClick(action)
