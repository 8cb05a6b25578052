package com.dalvelin.apd.base.extensions

import android.content.Context
import com.dalvelin.app.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** An Int kept in the app's preferences under key; defaultValue until one is stored, null stores nothing. */
class ResizeModePreference(private val key: String, private val defaultValue: Int) : ReadWriteProperty<Any?, Int?> {
  private val preferences get() = App.instance.getSharedPreferences("player", Context.MODE_PRIVATE)

  override fun getValue(thisRef: Any?, property: KProperty<*>): Int? = preferences.getInt(key, defaultValue)

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
    if (value != null) preferences.edit().putInt(key, value).apply()
  }
}
