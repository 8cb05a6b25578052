package com.dalvelin.apd.new_pattern.features.radio_stop

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.common.Cache
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

class RadioStopFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectRadioStopFragment(this)
}

class RadioStore(private val cache: Cache)

class RadioStopViewModel(private val radioStore: RadioStore) : ViewModel()

class RadioStopViewModelAssistedFactory(private val radioStore: Provider<RadioStore>) : ViewModelAssistedFactory<RadioStopViewModel> {
  override fun create(handle: SavedStateHandle) = RadioStopViewModel(radioStore.get())
}

object RadioStopViewModelFactory {
  @JvmStatic
  fun create(radioStore: Provider<RadioStore>) = RadioStopViewModelAssistedFactory(radioStore)
}
