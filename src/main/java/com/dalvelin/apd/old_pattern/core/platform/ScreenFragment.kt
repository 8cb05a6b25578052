package com.dalvelin.apd.old_pattern.core.platform

import androidx.annotation.LayoutRes
import com.dalvelin.apd.old_pattern.features.category.InjectableFragment
import com.dalvelin.app.FragmentComponent

/** A screen on Hilt's fragment plumbing: it shows layout and is injected through its own component call. */
abstract class ScreenFragment(@LayoutRes private val layout: Int) : InjectableFragment() {
  override fun getLayoutId(): Int = layout

  override fun inject() = inject(generatedComponent() as FragmentComponent)

  protected open fun inject(component: FragmentComponent) {}
}
