/*
 * Shows one channel's week program and hands the channel to MainActivity's picture-in-picture
 * player. The ChannelItem comes from the "channel" argument, which ChannelsFragment sets on a tap.
 * onCreate asks ChannelViewModel to load by the channel's id, and each view observes the view
 * model's program into a text adapter. The five use-case fields are lateinit and are set only
 * through ChannelFragmentMembersInjector, so reading one before that throws.
 */
package com.dalvelin.apd.old_pattern.features.channel.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.channel.usecase.GetChannelsUseCase
import com.dalvelin.apd.common.domain.usecase.channel.LoadPlaylistUseCase
import com.dalvelin.apd.common.domain.usecase.channel.ObservePlaylistUseCase
import com.dalvelin.apd.common.domain.usecase.channel.SavePlaylistUseCase
import com.dalvelin.apd.common.domain.usecase.channel.UpdatePlaylistUseCase
import com.dalvelin.apd.old_pattern.core.platform.DateUtils
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.old_pattern.core.platform.TextAdapter
import com.dalvelin.apd.old_pattern.features.channel.ChannelViewModel
import com.dalvelin.apd.old_pattern.features.channel.WeekProgramItem
import com.dalvelin.apd.old_pattern.features.channels.ChannelItem
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R

/** A channel's program, and the button that sends the channel to the picture-in-picture player. */
class ChannelFragment : ScreenFragment(R.layout.fragment_channel) {
  private val viewModel: ChannelViewModel by viewModels()

  lateinit var getChannelsUseCase: GetChannelsUseCase
  lateinit var savePlaylistUseCase: SavePlaylistUseCase
  lateinit var updatePlaylistUseCase: UpdatePlaylistUseCase
  lateinit var observePlaylistUseCase: ObservePlaylistUseCase
  lateinit var loadPlaylistUseCase: LoadPlaylistUseCase

  override fun inject(component: FragmentComponent) = component.injectChannelFragment(this)

  /**
   * Read from the arguments on each access. requireArguments throws if the fragment has no
   * arguments, and the cast throws if "channel" is absent or holds another type.
   */
  private val channel get() = requireArguments().getSerializable("channel") as ChannelItem

  /** Loads once a fragment; a view made again for it shows what was loaded. */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.load(channel.id)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Read once for the whole setup, so the title, the click and the player all use this one
    // ChannelItem.
    val channel = channel
    // The cast throws unless the host activity is a MainActivity.
    val main = activity as MainActivity
    main.setToolbarTitle(channel.name)
    view.findViewById<View>(R.id.channelWatch).setOnClickListener { main.showPipPlayer(channel.url, channel) }
    // A row is the start time in the "EEE HH:mm" pattern, then two spaces, then the title.
    val adapter = TextAdapter<WeekProgramItem> { "${DateUtils.formatMillis(it.startTime, "EEE HH:mm")}  ${it.title}" }
    view.findViewById<RecyclerView>(R.id.list).adapter = adapter
    // The observer is tied to the view's lifecycle, so a view made again gets its own observer and
    // adapter. toMutableList gives the adapter a new list rather than the LiveData's own.
    viewModel.program.observe(viewLifecycleOwner) { adapter.setNewInstance(it.toMutableList()) }
  }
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
