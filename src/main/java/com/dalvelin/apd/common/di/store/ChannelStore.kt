package com.dalvelin.apd.common.di.store

import android.content.Context
import com.dalvelin.app.App

/** The radio list's view mode, kept in the app's preferences. */
class ChannelStore {
  private val preferences = App.instance.getSharedPreferences("channel_store", Context.MODE_PRIVATE)

  var radioViewMode: String?
    get() = preferences.getString("radio_view_mode", null)
    set(value) = preferences.edit().putString("radio_view_mode", value).apply()
}
