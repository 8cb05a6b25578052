/*
 * Drives the main activity that StartedApp sets up with its servers, checking navigation, the
 * toolbar and drawer state, the calls screens make on the window, and volume keys. JUnit builds a
 * new instance for each test, so the field initialisers start a fresh app every time, and
 * stopServers shuts its servers afterwards. Where an action posts work, idle runs the main looper
 * so navigation and views settle before the asserts, while waitFor is used where a result also
 * depends on a server or a callback.
 */
package com.dalvelin.apd.old_pattern.features.main

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.new_pattern.features.radio.RadioArgs
import com.dalvelin.apd.testing.StartedApp
import com.dalvelin.apd.testing.waitFor
import com.dalvelin.net.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val app = StartedApp()
  private val activity = app.activity
  private val nav: NavController = app.nav
  private val toolbar: Toolbar = activity.findViewById(R.id.toolbar)
  private val drawer: DrawerLayout = activity.findViewById(R.id.drawerLayout)
  private val bottomNav: BottomNavigationView = activity.findViewById(R.id.bottomNav)

  @After
  fun stopServers() = app.stop()

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * The resource the navigation drawable was made from tells the menu icon from the back arrow.
   */
  private fun navigationIcon() = shadowOf(toolbar.navigationIcon).createdFromResId

  /**
   * True only when the start drawer is locked closed; an unlocked drawer gives false.
   */
  private fun drawerLocked() = drawer.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED

  private fun menu() = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)

  @Test
  fun startsOnTheChannelsScreenWithItsInjectedUseCases() {
    assertEquals(R.id.channelsFragment, nav.currentDestination!!.id)
    assertEquals(R.id.action_channels, bottomNav.selectedItemId)
    assertEquals(R.drawable.ic_menu, navigationIcon())
    assertEquals(false, drawerLocked())
    // The drawer menu fills asynchronously, so its four entries on the channels screen are waited
    // for.
    waitFor { menu().adapter!!.itemCount == 4 }
  }

  @Test
  fun bottomBarAndDrawerNavigate() {
    bottomNav.selectedItemId = R.id.action_radio
    idle()
    assertEquals(R.id.radioFragment, nav.currentDestination!!.id)
    assertEquals(RadioArgs(-1, "All stations"), RadioArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!))
    // On the radio screen the menu holds three entries instead of four.
    assertEquals(3, menu().adapter!!.itemCount)

    // Measuring and laying out the list by hand creates its view holders, without which
    // findViewHolderForAdapterPosition would return null.
    menu().measure(0, 0)
    menu().layout(0, 0, 600, 1000)
    menu().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
    idle()
    assertEquals(RadioArgs(-2, "Favourites"), RadioArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!))
    assertEquals(R.drawable.ic_menu, navigationIcon())

    // A real category id such as 5, unlike the -1 and -2 lists above, shows the back arrow and
    // locks the drawer.
    nav.navigate(R.id.radioFragment, RadioArgs(5, "Indie").toBundle())
    idle()
    assertEquals(R.drawable.ic_arrow_back, navigationIcon())
    assertEquals(true, drawerLocked())

    bottomNav.selectedItemId = R.id.action_settings
    idle()
    assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
    assertEquals("Settings", toolbar.title)
    assertEquals(true, drawerLocked())

    bottomNav.selectedItemId = R.id.action_channels
    idle()
    assertEquals(R.id.channelsFragment, nav.currentDestination!!.id)
    assertEquals("", toolbar.title)
    // Reselecting the current tab must not push another back stack entry.
    val entries = nav.backStack.size
    bottomNav.selectedItemId = R.id.action_channels
    idle()
    assertEquals(entries, nav.backStack.size)
  }

  @Test
  fun theCallsForScreensActOnTheWindow() {
    // Hiding uses GONE, not INVISIBLE, for all three views.
    activity.setToolbarEnabled(false)
    activity.setBottomNavVisible(false)
    activity.setAdsVisible(false)
    assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(toolbar.visibility, bottomNav.visibility, activity.findViewById<View>(R.id.adsWebView).visibility))
    activity.setToolbarEnabled(true)
    activity.setToolbarTitle("Now")
    assertEquals(listOf(View.VISIBLE, "Now"), listOf(toolbar.visibility, toolbar.title))

    var height: Int? = null
    activity.setAdsVisible(true)
    // The height arrives through a callback, so it is waited for and then matched against the
    // ads_height dimension.
    activity.getAdsHeight { height = it }
    waitFor { height != null }
    assertEquals(activity.resources.getDimensionPixelSize(R.dimen.ads_height), height)
    activity.loadAdvert()
    assertEquals("http://ads.example/advert2.html", shadowOf(activity.findViewById<WebView>(R.id.adsWebView)).lastLoadedUrl)
  }

  @Test
  fun aVolumeKeyResyncsBothBars() {
    val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val bars = listOf(activity.findViewById<SeekBar>(R.id.volumeSeekBar), activity.findViewById(R.id.radioPlayerVolumeSeekBar))
    // Zeroing both bars first makes the resync visible.
    bars.forEach { it.progress = 0 }
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0)
    // Stream type 0 is set to a different volume, so bars reading 4 show they follow the music
    // stream.
    audio.setStreamVolume(0, 2, 0)
    activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
    // With no picture-in-picture player, both bars show the music stream, and its volume stays.
    assertEquals(listOf(4, 4, 4), bars.map { it.progress } + audio.getStreamVolume(AudioManager.STREAM_MUSIC))
  }
}
