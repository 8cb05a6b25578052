/*
 * Lists the TV channels, narrowed to one category when a "category" argument is given, and opens a
 * channel's screen on a tap. onCreate asks TvChannelViewModel to load with that category. The view
 * model filters what GetChannelsUseCase delivers and posts the result to channels, which each view
 * observes into a text adapter of names. A tap navigates to channelFragment with the tapped
 * ChannelItem under "channel", the key ChannelFragment reads. The assisted factory builds the view
 * model from three providers.
 */
package com.dalvelin.apd.old_pattern.features.channels

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.channel.usecase.GetChannelsUseCase
import com.dalvelin.apd.common.Cache
import com.dalvelin.apd.common.domain.usecase.ChannelsRepository
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.old_pattern.core.platform.TextAdapter
import com.dalvelin.apd.old_pattern.features.category.CategoryItem
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

/** The TV channels, only those of the "category" argument when it is given; a tap opens the channel. */
class ChannelsFragment : ScreenFragment(R.layout.fragment_list) {
  private val viewModel: TvChannelViewModel by viewModels()

  override fun inject(component: FragmentComponent) = component.injectChannelsFragment(this)

  /**
   * Null when there are no arguments or no "category" entry; load treats null as no filter.
   */
  private val category get() = arguments?.getSerializable("category") as CategoryItem?

  /** Loads once a fragment; a view made again for it shows what was loaded. */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.load(category)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    category?.let { (activity as MainActivity).setToolbarTitle(it.title) }
    val adapter = TextAdapter<ChannelItem> { it.name }
    // getItem(position) reads the adapter's current list, the one the observer below last set.
    adapter.setOnItemClickListener { _, _, position ->
      findNavController().navigate(R.id.channelFragment, bundleOf("channel" to adapter.getItem(position)))
    }
    view.findViewById<RecyclerView>(R.id.list).adapter = adapter
    viewModel.channels.observe(viewLifecycleOwner) { adapter.setNewInstance(it.toMutableList()) }
  }
}

class TvChannelViewModel(
  private val getChannelsUseCase: GetChannelsUseCase,
  private val channelsRepository: ChannelsRepository,
  private val cache: Cache
) : ViewModel() {
  val channels = MutableLiveData<List<ChannelItem>>()

  fun load(category: CategoryItem?) {
    // A null category keeps every channel. Otherwise a channel stays only when its categoryId list
    // holds the category's id, so category 2 keeps a channel with [1, 2] and drops one with [].
    getChannelsUseCase.execute({ list -> channels.value = list.filter { category == null || category.id in it.categoryId } }, { _, _ -> })
  }
}

/** The factory of TvChannelViewModel. */
class TvChannelViewModelAssistedFactory(
  private val getChannelsUseCase: Provider<GetChannelsUseCase>,
  private val channelsRepository: Provider<ChannelsRepository>,
  private val cache: Provider<Cache>
) : ViewModelAssistedFactory<TvChannelViewModel> {
  /**
   * Each create takes a fresh get() from every provider; the SavedStateHandle is not used.
   */
  override fun create(handle: SavedStateHandle) = TvChannelViewModel(getChannelsUseCase.get(), channelsRepository.get(), cache.get())
}

object TvChannelViewModelFactory {
  @JvmStatic
  fun create(getChannelsUseCase: Provider<GetChannelsUseCase>, channelsRepository: Provider<ChannelsRepository>, cache: Provider<Cache>) =
    TvChannelViewModelAssistedFactory(getChannelsUseCase, channelsRepository, cache)
}
