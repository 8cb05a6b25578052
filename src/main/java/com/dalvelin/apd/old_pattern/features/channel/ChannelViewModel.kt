/*
 * Loads a channel's TV program and publishes it as one flat list. Each call to load starts a
 * coroutine in the view model scope and sets a new list on program. The factories build the view
 * model from two providers.
 */
package com.dalvelin.apd.old_pattern.features.channel

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvelin.apd.channel.usecase.GetChannelTvProgramUseCase
import com.dalvelin.apd.common.domain.repository.remote.session.SessionStoreImpl
import javax.inject.Provider
import kotlinx.coroutines.launch

/** A channel's week program, its items in order; empty when it can't be read. */
class ChannelViewModel(
  private val getChannelTvProgramUseCase: GetChannelTvProgramUseCase,
  private val sessionStore: SessionStoreImpl
) : ViewModel() {
  val program = MutableLiveData<List<WeekProgramItem>>()

  fun load(clientId: Long) {
    viewModelScope.launch {
      // A failed result or a missing value becomes an empty list. The two flatten calls merge the
      // nested lists into one, keeping their order: for example, 2 days of 3 lists of 4 items give
      // 24 items.
      program.value = getChannelTvProgramUseCase.perform(clientId).getOrNull().orEmpty().flatten().flatten()
    }
  }
}

class ChannelViewModelAssistedFactory(
  private val tvProgram: Provider<GetChannelTvProgramUseCase>,
  private val sessionStore: Provider<SessionStoreImpl>
) : ViewModelAssistedFactory<ChannelViewModel> {
  /**
   * Asks each provider for its value only when a view model is created.
   */
  override fun create(handle: SavedStateHandle) = ChannelViewModel(tvProgram.get(), sessionStore.get())
}

object ChannelViewModelFactory {
  @JvmStatic
  fun create(tvProgram: Provider<GetChannelTvProgramUseCase>, sessionStore: Provider<SessionStoreImpl>) =
    ChannelViewModelAssistedFactory(tvProgram, sessionStore)
}
