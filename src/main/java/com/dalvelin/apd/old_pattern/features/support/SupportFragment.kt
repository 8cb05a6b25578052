/*
 * A screen with the plain layout, injected through FragmentComponent.injectSupportFragment.
 */
package com.dalvelin.apd.old_pattern.features.support

import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R

class SupportFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectSupportFragment(this)
}
