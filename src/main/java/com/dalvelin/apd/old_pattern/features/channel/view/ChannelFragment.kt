package com.dalvelin.apd.old_pattern.features.channel.view

import com.dalvelin.apd.channel.usecase.GetChannelsUseCase
import com.dalvelin.apd.common.domain.usecase.channel.LoadPlaylistUseCase
import com.dalvelin.apd.common.domain.usecase.channel.ObservePlaylistUseCase
import com.dalvelin.apd.common.domain.usecase.channel.SavePlaylistUseCase
import com.dalvelin.apd.common.domain.usecase.channel.UpdatePlaylistUseCase
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R

class ChannelFragment : ScreenFragment(R.layout.fragment_plain) {
  lateinit var getChannelsUseCase: GetChannelsUseCase
  lateinit var savePlaylistUseCase: SavePlaylistUseCase
  lateinit var updatePlaylistUseCase: UpdatePlaylistUseCase
  lateinit var observePlaylistUseCase: ObservePlaylistUseCase
  lateinit var loadPlaylistUseCase: LoadPlaylistUseCase

  override fun inject(component: FragmentComponent) = component.injectChannelFragment(this)
}

object ChannelFragmentMembersInjector {
  @JvmStatic
  fun injectGetChannelsUseCase(instance: ChannelFragment, useCase: GetChannelsUseCase) {
    instance.getChannelsUseCase = useCase
  }

  @JvmStatic
  fun injectSavePlaylistUseCase(instance: ChannelFragment, useCase: SavePlaylistUseCase) {
    instance.savePlaylistUseCase = useCase
  }

  @JvmStatic
  fun injectUpdatePlaylistUseCase(instance: ChannelFragment, useCase: UpdatePlaylistUseCase) {
    instance.updatePlaylistUseCase = useCase
  }

  @JvmStatic
  fun injectObservePlaylistUseCase(instance: ChannelFragment, useCase: ObservePlaylistUseCase) {
    instance.observePlaylistUseCase = useCase
  }

  @JvmStatic
  fun injectLoadPlaylistUseCase(instance: ChannelFragment, useCase: LoadPlaylistUseCase) {
    instance.loadPlaylistUseCase = useCase
  }
}
