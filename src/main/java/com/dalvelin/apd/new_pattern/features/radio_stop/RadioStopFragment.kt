/*
 * Lets the user pick how long the radio keeps playing before it stops. The fragment lists fixed
 * delays, labels them against the stored delay, and on a tap passes the choice with a callback
 * that stops the radio through the activity, then navigates back. RadioStore saves the choice in
 * the cache and keeps a single pending stop on the main looper. The view model only forwards to
 * the store.
 */
package com.dalvelin.apd.new_pattern.features.radio_stop

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.common.Cache
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.apd.old_pattern.core.platform.TextAdapter
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R
import javax.inject.Provider

/** The radio's delayed stop: the user picks a delay, or none; the chosen one is marked. */
class RadioStopFragment : ScreenFragment(R.layout.fragment_list) {
  private val viewModel: RadioStopViewModel by viewModels()

  override fun inject(component: FragmentComponent) = component.injectRadioStopFragment(this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val main = activity as MainActivity
    main.setToolbarTitle(getString(R.string.radio_player_delay_stop))
    val adapter = TextAdapter<Long> { minutes ->
      val label = if (minutes == 0L) getString(R.string.radio_stop_off) else getString(R.string.radio_stop_minutes, minutes)
      // Labels are built when rows are bound, so the row matching the stored delay is marked as
      // chosen.
      if (minutes == viewModel.delayMinutes) getString(R.string.radio_stop_chosen, label) else label
    }
    adapter.setNewInstance(DELAYS.toMutableList())
    adapter.setOnItemClickListener { _, _, position ->
      viewModel.choose(adapter.getItem(position)) { main.stopRadio() }
      findNavController().navigateUp()
    }
    view.findViewById<RecyclerView>(R.id.list).adapter = adapter
  }

  private companion object {
    val DELAYS = listOf(0L, 1L, 15L, 30L, 60L)
  }
}

/** The radio stop delay, kept in the cache, and the one stop that is scheduled: a new choice replaces it. */
class RadioStore(private val cache: Cache) {
  /**
   * Posting to the main looper makes the stop run on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * The pending stop, or null when none is scheduled. It is kept so that a new choice can cancel
   * it.
   */
  private var stop: Runnable? = null

  /**
   * 0 when nothing is stored.
   */
  val delayMinutes: Long get() = cache.getLong(DELAY_KEY) ?: 0L

  fun schedule(minutes: Long, onStop: () -> Unit) {
    // The delay is stored before anything is scheduled. Choosing 0 stores 0 and cancels any
    // pending stop.
    cache.putLong(DELAY_KEY, minutes)
    stop?.let(handler::removeCallbacks)
    // For example, 15 posts the stop 900000 ms ahead. When it fires, it clears the pending stop
    // and the stored delay before calling onStop.
    stop = if (minutes == 0L) null else Runnable {
      stop = null
      cache.putLong(DELAY_KEY, 0L)
      onStop()
    }.also { handler.postDelayed(it, minutes * 60_000) }
  }

  private companion object {
    const val DELAY_KEY = "radio_stop_delay_minutes"
  }
}

class RadioStopViewModel(private val radioStore: RadioStore) : ViewModel() {
  val delayMinutes: Long get() = radioStore.delayMinutes

  fun choose(minutes: Long, onStop: () -> Unit) = radioStore.schedule(minutes, onStop)
}

class RadioStopViewModelAssistedFactory(private val radioStore: Provider<RadioStore>) : ViewModelAssistedFactory<RadioStopViewModel> {
  override fun create(handle: SavedStateHandle) = RadioStopViewModel(radioStore.get())
}

object RadioStopViewModelFactory {
  @JvmStatic
  fun create(radioStore: Provider<RadioStore>) = RadioStopViewModelAssistedFactory(radioStore)
}
