/*
 * The FAQ screen: a fragment over the plain layout and an empty view model, built through an
 * assisted factory that ignores the SavedStateHandle.
 */
package com.dalvelin.apd.new_pattern.features.channels_faq

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.net.R

class ChannelsFaqFragment : ScreenFragment(R.layout.fragment_plain)

class ChannelsFaqViewModel : ViewModel()

class ChannelsFaqViewModelAssistedFactory : ViewModelAssistedFactory<ChannelsFaqViewModel> {
  override fun create(handle: SavedStateHandle) = ChannelsFaqViewModel()
}

object ChannelsFaqViewModelFactory {
  /**
   * Each call returns a new factory.
   */
  @JvmStatic
  fun create() = ChannelsFaqViewModelAssistedFactory()
}
