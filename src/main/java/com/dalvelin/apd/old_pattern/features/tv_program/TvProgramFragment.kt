/*
 * A screen with the plain layout, injected through injectTvProgramFragment, together with a view
 * model that holds a GetChannelsUseCase. TvProgramViewModelAssistedFactory builds that view model
 * with a use case taken fresh from its provider on each create. TvProgramViewModelFactory.create
 * wraps a provider in that factory for Java callers.
 */
package com.dalvelin.apd.old_pattern.features.tv_program

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.channel.usecase.GetChannelsUseCase
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

class TvProgramFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectTvProgramFragment(this)
}

class TvProgramViewModel(private val getChannelsUseCase: GetChannelsUseCase) : ViewModel()

/** The factory of TvProgramViewModel. */
class TvProgramViewModelAssistedFactory(private val getChannelsUseCase: Provider<GetChannelsUseCase>) : ViewModelAssistedFactory<TvProgramViewModel> {
  override fun create(handle: SavedStateHandle) = TvProgramViewModel(getChannelsUseCase.get())
}

object TvProgramViewModelFactory {
  @JvmStatic
  fun create(getChannelsUseCase: Provider<GetChannelsUseCase>) = TvProgramViewModelAssistedFactory(getChannelsUseCase)
}
