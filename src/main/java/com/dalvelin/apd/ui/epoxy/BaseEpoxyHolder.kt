package com.dalvelin.apd.ui.epoxy

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty

/** A holder whose views are found by id in the bound item view, on first read. */
abstract class BaseEpoxyHolder : EpoxyHolder() {
  private lateinit var view: View

  override fun bindView(itemView: View) {
    view = itemView
  }

  protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> = ReadOnlyProperty { _, _ -> view.findViewById(id) }
}
