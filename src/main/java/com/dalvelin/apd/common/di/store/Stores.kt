/*
 * Thin wrappers over separate private preference files, each exposing one property that reads and
 * writes straight through on every access. SessionStore and HistoryStore hold nothing.
 */
package com.dalvelin.apd.common.di.store

import android.content.Context
import android.content.SharedPreferences
import com.dalvelin.app.App

/**
 * Reads App.instance whenever a store is constructed, so the app instance must exist first.
 */
private fun preferences(name: String): SharedPreferences = App.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

/** The radio list's view mode. */
class ChannelStore {
  private val preferences = preferences("channel_store")

  var radioViewMode: String?
    get() = preferences.getString("radio_view_mode", null)
    set(value) = preferences.edit().putString("radio_view_mode", value).apply()
}

/** The radio player's last volume. */
class PlaylistStore {
  private val preferences = preferences("playlist_store")

  var lastRadioVolume: Int?
    get() = if (preferences.contains("last_radio_volume")) preferences.getInt("last_radio_volume", 0) else null
    set(value) = preferences.edit().putInt("last_radio_volume", value ?: 0).apply()
}

/** The ids of the news already watched. */
class SettingsStore {
  private val preferences = preferences("settings_store")

  var watchedNewsIds: Set<String>
    get() = preferences.getStringSet("watched_news", emptySet())!!.toSet()
    set(value) = preferences.edit().putStringSet("watched_news", value).apply()
}

class SessionStore

class HistoryStore
