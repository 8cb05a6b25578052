/*
 * Plays stations from the radio screen and drives the player bar: play, pause and close, volume,
 * and the bar's popup menu for copying the song name, choosing a bitrate and a delayed stop. The
 * bar's state is read from the activity's MainViewModel, fetched through ViewModelProvider so the
 * instance the activity uses is the one checked. playStation switches to the radio tab when
 * needed, taps a station by name and waits until the state reports playing. menu opens the bar's
 * popup and clicks the first entry whose title starts with the given text.
 */
package com.dalvelin.apd.player

import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.old_pattern.features.main.MainViewModel
import com.dalvelin.apd.testing.StartedApp
import com.dalvelin.apd.testing.waitFor
import com.dalvelin.net.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioPlayerTest {
  private val app = StartedApp()
  private val player = ViewModelProvider(app.activity).get(MainViewModel::class.java)
  private val audio = app.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  @After
  fun stop() = app.stop()

  private fun playStation(name: String) {
    // The station list must be on screen before a name can be tapped, so the radio tab is selected
    // only when another screen is shown.
    if (app.nav.currentDestination!!.id != R.id.radioFragment) app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    app.tap(name)
    waitFor { player.radioState.value!!.isPlaying }
  }

  /** Opens the bar's menu and picks the entry whose title starts with title. */
  private fun menu(title: String) {
    app.view<View>(R.id.radioPlayerMenuIcon).performClick()
    waitFor { shadowOf(app.activity.application).latestPopupWindow != null }
    // The popup's content is either the list itself or a group whose first child is the list, so
    // both shapes are handled.
    val list = shadowOf(app.activity.application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.startsWith(title) }
    list.performItemClick(null, position, 0)
  }

  @Test
  fun aStationPlaysAtThePreferredBitrateTogglesAndCloses() {
    playStation("Coast Jazz 2")
    assertEquals("Coast Jazz 2", app.view<TextView>(R.id.radioPlayerStationName).text)
    // Out of the station's 64 and 128 links, the /64 stream plays first.
    assertEquals("http://localhost:8081/stream/2/64", player.radioState.value!!.songUrl)
    app.view<View>(R.id.radioPlayerPlayIcon).performClick()
    assertFalse(player.radioState.value!!.isPlaying)
    app.view<View>(R.id.radioPlayerPlayIcon).performClick()
    assertEquals(true, player.radioState.value!!.isPlaying)
    app.view<View>(R.id.radioPlayerCloseBtn).performClick()
    assertFalse(player.radioState.value!!.isVisible)
  }

  @Test
  fun aVolumeChangeIsSavedAndRestoredOnTheNextPlay() {
    playStation("Coast Jazz 2")
    app.view<View>(R.id.radioPlayerVolumeIcon).performClick()
    val bar = app.view<SeekBar>(R.id.radioPlayerVolumeSeekBar)
    // From progress 5, one DPAD_RIGHT step takes the bar to 6, and that change reaches the music
    // stream.
    bar.progress = 5
    bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
    assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    // The volume changed outside the app to 1 is replaced by the saved 6 when the next station
    // plays, on both the stream and the bar.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
    playStation("Night News 3")
    assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    assertEquals(6, bar.progress)
  }

  @Test
  fun theSongNameIsCopiedFromTheStream() {
    playStation("Coast Jazz 2")
    menu("Copy song name")
    val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clipboard is filled once the song name is read from the stream, so the text is waited
    // for.
    waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "Now playing on station 2" }
  }

  @Test
  fun anotherBitrateRestartsTheStation() {
    playStation("Coast Jazz 2")
    menu("Bitrate")
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val list = dialog.listView
    // The dialog offers two bitrates; "128" is found by its label, and the click passes the row
    // view from getView, as a tap on the list would.
    assertEquals(2, list.adapter.count)
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == "128" }
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    // Picking the other bitrate switches the URL to /128 and the station plays again.
    waitFor { player.radioState.value!!.songUrl == "http://localhost:8081/stream/2/128" && player.radioState.value!!.isPlaying }
  }

  @Test
  fun aShortDelayedStopStopsTheRadio() {
    playStation("Coast Jazz 2")
    menu("Delayed stop")
    app.tap("Stop in 1 min")
    waitFor { app.nav.currentDestination!!.id == R.id.radioFragment }
    // Advancing the main looper's clock 61 s, past the one-minute delay, runs the stop.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
    assertFalse(player.radioState.value!!.isVisible)
  }
}
