/*
 * Shows a grid of radio categories and opens a category's stations on tap. The fragment sets the
 * toolbar title from its arguments, builds the grid with a span count that the view model reads
 * from the list view type, and observes two LiveData: categories replaces the adapter's items, and
 * loadFailed shows a short toast. The view model starts one load when it is created, reading
 * categoryId from its SavedStateHandle. Because the load is started in init, a view built again
 * while the same view model lives gets the list it already holds. The two factories build the view
 * model with its SavedStateHandle from injected providers.
 */
package com.dalvelin.apd.new_pattern.features.radio_category

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.core.domain.model.item.radio.CategoryListItem
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase
import com.dalvelin.apd.core.util.mappers.CategoryItemMapper
import com.dalvelin.apd.new_pattern.features.radio.RadioArgs
import com.dalvelin.apd.new_pattern.features.radio.RadioCategoriesAdapter
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider
import kotlinx.coroutines.launch

/** The radio categories under the category of the arguments; a tap opens that category's stations. */
class RadioCategoryFragment : ScreenFragment(R.layout.fragment_radio_category) {
  private val viewModel: RadioCategoryViewModel by viewModels()

  override fun inject(component: FragmentComponent) = component.injectRadioCategoryFragment(this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as MainActivity).setToolbarTitle(RadioCategoryArgs.fromBundle(requireArguments()).title ?: getString(R.string.category))
    // Only CategoryItem entries navigate. The safe cast ignores any other kind of list item.
    val adapter = RadioCategoriesAdapter { item ->
      (item as? CategoryListItem.CategoryItem)?.let { findNavController().navigate(R.id.radioFragment, RadioArgs(it.id, it.title).toBundle()) }
    }
    view.findViewById<RecyclerView>(R.id.radioCategoryList).apply {
      // The span count is read once here, so a change of the list view type shows only when the
      // view is built again.
      layoutManager = GridLayoutManager(requireContext(), viewModel.spanCount)
      this.adapter = adapter
    }
    viewModel.categories.observe(viewLifecycleOwner) { adapter.items = it }
    // The error itself is not shown. Each failure that is posted shows the same toast.
    viewModel.loadFailed.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), R.string.radio_load_error, Toast.LENGTH_SHORT).show() }
  }
}

class RadioCategoryViewModel(
  private val savedStateHandle: SavedStateHandle?,
  private val getRadioCategoriesUseCase: GetRadioCategoriesUseCase,
  private val getRadioListViewTypeUseCase: GetRadioListViewTypeUseCase
) : ViewModel() {
  /**
   * Asks the use case on each access. Nothing is cached.
   */
  val spanCount: Int get() = getRadioListViewTypeUseCase.perform().spanCount()

  val categories = MutableLiveData<List<CategoryListItem>>()
  val loadFailed = MutableLiveData<Throwable>()

  init {
    viewModelScope.launch {
      // With no handle or no stored id, -1 is used, which asks for the top-level categories.
      val categoryId = savedStateHandle?.get<Long>("categoryId") ?: -1L
      // The fixed arguments 1 and 100 are passed as they stand. onSuccess maps the result to list
      // items and onFailure stores the error, so each load sets exactly one of the two LiveData.
      getRadioCategoriesUseCase.perform(1, 100, categoryId)
        .onSuccess { categories.value = CategoryItemMapper.map(it) }
        .onFailure { loadFailed.value = it }
    }
  }
}

/**
 * Asks each provider for its use case only when a view model is created for a handle.
 */
class RadioCategoryViewModelAssistedFactory(
  private val categories: Provider<GetRadioCategoriesUseCase>,
  private val viewType: Provider<GetRadioListViewTypeUseCase>
) : ViewModelAssistedFactory<RadioCategoryViewModel> {
  override fun create(handle: SavedStateHandle) = RadioCategoryViewModel(handle, categories.get(), viewType.get())
}

/**
 * A static entry point for Java callers that need the assisted factory.
 */
object RadioCategoryViewModelFactory {
  @JvmStatic
  fun create(categories: Provider<GetRadioCategoriesUseCase>, viewType: Provider<GetRadioListViewTypeUseCase>) =
    RadioCategoryViewModelAssistedFactory(categories, viewType)
}
