/*
 * A single debug log call, with the tag chosen by the caller.
 */
package com.dalvelin.apd.new_pattern.util

import android.util.Log

fun logDebug(tag: String, message: String) {
  Log.d(tag, message)
}
