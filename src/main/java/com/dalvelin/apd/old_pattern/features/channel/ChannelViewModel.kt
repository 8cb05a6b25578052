package com.dalvelin.apd.old_pattern.features.channel

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.channel.usecase.GetChannelTvProgramUseCase
import com.dalvelin.apd.common.domain.repository.remote.session.SessionStoreImpl
import javax.inject.Provider

class ChannelViewModel(
  private val getChannelTvProgramUseCase: GetChannelTvProgramUseCase,
  private val sessionStore: SessionStoreImpl
) : ViewModel()

class ChannelViewModelAssistedFactory(
  private val tvProgram: Provider<GetChannelTvProgramUseCase>,
  private val sessionStore: Provider<SessionStoreImpl>
) : ViewModelAssistedFactory<ChannelViewModel> {
  override fun create(handle: SavedStateHandle) = ChannelViewModel(tvProgram.get(), sessionStore.get())
}

object ChannelViewModelFactory {
  @JvmStatic
  fun create(tvProgram: Provider<GetChannelTvProgramUseCase>, sessionStore: Provider<SessionStoreImpl>) =
    ChannelViewModelAssistedFactory(tvProgram, sessionStore)
}
