/*
 * Plays a radio station with the platform's MediaPlayer and publishes the radio bar's state, with
 * the picture-in-picture channel kept beside it in pipState. startPlaying releases any earlier
 * player, posts a visible loading state and prepares the stream; the player's callbacks then
 * rewrite that state through update. togglePlay and stop act on the single player held, and
 * release frees it, including when the view model is cleared.
 */
package com.dalvelin.apd.old_pattern.features.main

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.common.Cache
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.new_pattern.utils.radio.StationStream
import com.dalvelin.apd.old_pattern.features.channels.ChannelItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util
import javax.inject.Provider

/** The radio player bar's state. */
data class RadioState(
  val iconUrl: String? = null,
  val name: String? = null,
  val isLoading: Boolean = false,
  val isVisible: Boolean = false,
  val isPlaying: Boolean = false,
  val songUrl: String? = null,
  val stationId: String? = null
)

/** The channel that the picture-in-picture player shows. */
class PipState(val url: String, val channel: ChannelItem, var isPaused: Boolean)

/** The radio, played with the platform's media player, and the picture-in-picture state. */
class MainViewModel(private val cache: Cache) : ViewModel() {
  private val state = MutableLiveData(RadioState())
  val radioState: LiveData<RadioState> = state
  val pipState = MutableLiveData<PipState?>()

  private var playList = emptyList<RadioStation>()
  private var player: MediaPlayer? = null

  fun setPlayList(playList: List<RadioStation>) {
    this.playList = playList
  }

  fun getPlayList(): List<RadioStation> = playList

  /** Plays the stream of the station called name, shown loading until the player is prepared. */
  fun startPlaying(name: String?, streams: List<StationStream>) {
    // With no stream of that name, nothing changes and any player already playing keeps on.
    val stream = streams.firstOrNull { it.name == name } ?: return
    // The old player is freed before the new state is posted, so at most one player exists at a
    // time.
    release()
    state.value = RadioState(stream.logo, stream.name, isLoading = true, isVisible = true, songUrl = stream.url, stationId = stream.stationId.toString())
    player = MediaPlayer().apply {
      setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
      setOnPreparedListener {
        it.start()
        update { copy(isLoading = false, isPlaying = true) }
      }
      setOnErrorListener { _, _, _ ->
        update { copy(isLoading = false, isPlaying = false) }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        true
      }
      setDataSource(stream.url)
      // Returns at once. The prepared listener above starts playback later, and togglePlay does
      // nothing until then because isLoading is still true.
      prepareAsync()
    }
  }

  fun togglePlay() {
    // With no player, or one still preparing, the state is left untouched.
    val player = player?.takeUnless { state.value!!.isLoading } ?: return
    if (player.isPlaying) player.pause() else player.start()
    // Read after pause or start, so the state follows what the player now reports.
    update { copy(isPlaying = player.isPlaying) }
  }

  fun stop() {
    release()
    update { copy(isLoading = false, isPlaying = false, isVisible = false) }
  }

  override fun onCleared() = release()

  private fun release() {
    player?.release()
    player = null
  }

  private fun update(block: RadioState.() -> RadioState) {
    // The !! holds because state starts as a RadioState and is only ever given RadioState values.
    state.value = state.value!!.block()
  }
}

class MainViewModelAssistedFactory(private val cache: Provider<Cache>) : ViewModelAssistedFactory<MainViewModel> {
  override fun create(handle: SavedStateHandle) = MainViewModel(cache.get())
}

object MainViewModelFactory {
  @JvmStatic
  fun create(cache: Provider<Cache>) = MainViewModelAssistedFactory(cache)
}

/** The stream type of the player's audio; ExoPlayer 2.14 keeps only the audio attributes. */
val SimpleExoPlayer.audioStreamType: Int get() = Util.getStreamTypeForAudioUsage(audioAttributes.usage)
