package com.dalvelin.apd.common

import android.content.SharedPreferences

/** Values kept in the app's preferences across starts. */
class Cache(private val preferences: SharedPreferences) {
  fun getLong(key: String): Long? = if (preferences.contains(key)) preferences.getLong(key, 0) else null

  fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}
