package com.dalvelin.apd.old_pattern.features.channels

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.channel.usecase.GetChannelsUseCase
import com.dalvelin.apd.common.Cache
import com.dalvelin.apd.common.domain.usecase.ChannelsRepository
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

class ChannelsFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectChannelsFragment(this)
}

class TvChannelViewModel(
  private val getChannelsUseCase: GetChannelsUseCase,
  private val channelsRepository: ChannelsRepository,
  private val cache: Cache
) : ViewModel()

/** The factory of TvChannelViewModel. */
class TvChannelsPresenter(
  private val getChannelsUseCase: Provider<GetChannelsUseCase>,
  private val channelsRepository: Provider<ChannelsRepository>,
  private val cache: Provider<Cache>
) : ViewModelAssistedFactory<TvChannelViewModel> {
  override fun create(handle: SavedStateHandle) = TvChannelViewModel(getChannelsUseCase.get(), channelsRepository.get(), cache.get())
}

object TvChannelsPresenterFactory {
  @JvmStatic
  fun create(getChannelsUseCase: Provider<GetChannelsUseCase>, channelsRepository: Provider<ChannelsRepository>, cache: Provider<Cache>) =
    TvChannelsPresenter(getChannelsUseCase, channelsRepository, cache)
}
