package com.dalvelin.apd.new_pattern.features.radio_category

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

class RadioCategoryFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectRadioCategoryFragment(this)
}

class RadioCategoryViewModel(
  private val savedStateHandle: SavedStateHandle?,
  private val getRadioCategoriesUseCase: GetRadioCategoriesUseCase,
  private val getRadioListViewTypeUseCase: GetRadioListViewTypeUseCase
) : ViewModel()

class RadioCategoryViewModelAssistedFactory(
  private val categories: Provider<GetRadioCategoriesUseCase>,
  private val viewType: Provider<GetRadioListViewTypeUseCase>
) : ViewModelAssistedFactory<RadioCategoryViewModel> {
  override fun create(handle: SavedStateHandle) = RadioCategoryViewModel(handle, categories.get(), viewType.get())
}

object RadioCategoryViewModelFactory {
  @JvmStatic
  fun create(categories: Provider<GetRadioCategoriesUseCase>, viewType: Provider<GetRadioListViewTypeUseCase>) =
    RadioCategoryViewModelAssistedFactory(categories, viewType)
}
