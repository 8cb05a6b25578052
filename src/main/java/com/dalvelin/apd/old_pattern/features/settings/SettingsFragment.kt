/*
 * A screen with the plain layout that holds a ChannelsPresenter. SettingsFragmentMembersInjector
 * sets the presenter, and because the field is lateinit, reading it earlier throws.
 */
package com.dalvelin.apd.old_pattern.features.settings

import com.dalvelin.apd.common.domain.usecase.ChannelsPresenter
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R

class SettingsFragment : ScreenFragment(R.layout.fragment_plain) {
  lateinit var channelsPresenter: ChannelsPresenter

  override fun inject(component: FragmentComponent) = component.injectSettingsFragment(this)
}

object SettingsFragmentMembersInjector {
  @JvmStatic
  fun injectChannelsPresenter(instance: SettingsFragment, channelsPresenter: ChannelsPresenter) {
    instance.channelsPresenter = channelsPresenter
  }
}
