package com.dalvelin.apd.core.util.extensions

import androidx.lifecycle.MutableLiveData
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode

object ViewModeToggler {
  fun toggle(mode: RadioViewMode): RadioViewMode = if (mode == RadioViewMode.LIST) RadioViewMode.GRID else RadioViewMode.LIST
}

/** Replaces the value by block applied to it; nothing happens while there is no value. */
fun <T> MutableLiveData<T>.updateBy(block: T.() -> T) {
  value?.let { value = it.block() }
}
