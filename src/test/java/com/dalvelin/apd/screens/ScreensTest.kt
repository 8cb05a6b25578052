/*
 * Walks the app's screens as a user would, through StartedApp's taps, drawer and waits. It covers
 * TV categories and channels, a channel's programme and its picture-in-picture player, radio
 * favourites and categories, state restore and station search. The servers list keeps StartedApp's
 * order, so servers[0] is the database and servers[1] the radio API. Stopping the radio API makes
 * the next radio request fail, which the tests use to reach the error toast and the Retry state.
 */
package com.dalvelin.apd.screens

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem.RadioStationItem
import com.dalvelin.apd.new_pattern.features.radio.RadioArgs
import com.dalvelin.apd.new_pattern.features.radio.RadioStationsAdapter
import com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryArgs
import com.dalvelin.apd.old_pattern.core.platform.DateUtils
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.apd.testing.StartedApp
import com.dalvelin.apd.testing.findText
import com.dalvelin.apd.testing.startRadioApi
import com.dalvelin.apd.testing.waitFor
import com.dalvelin.net.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
  private val app = StartedApp()

  @After
  fun stop() = app.stop()

  @Test
  fun aCategoryTapShowsItsChannels() {
    app.openDrawer()
    app.tap("Category")
    waitFor { app.nav.currentDestination!!.id == R.id.categoriesFragment }
    app.tap("Sport")
    waitFor { app.shows("Goal TV") }
    assertEquals(R.id.channelsFragment, app.nav.currentDestination!!.id)
    assertEquals("Sport", app.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    // Filtering by Sport leaves out the channel named First.
    assertFalse(app.shows("First"))
  }

  @Test
  fun aChannelShowsItsProgramAndPlaysInPictureInPicture() {
    app.tap("News 24")
    // The programme line is the start time in EEE HH:mm, two spaces, then the title, so the
    // expected text is built with the same DateUtils pattern.
    waitFor { app.shows("${DateUtils.formatMillis(1798761600000, "EEE HH:mm")}  Movie 2") }
    app.tap("Watch")
    val database = app.servers[0]
    waitFor { database.requests.contains("/hls/2/index.m3u8") }
    // The headers of the playlist request show the app's User-Agent and a localhost Referer,
    // Origin and Host.
    val headers = database.requestHeaders[database.requests.indexOf("/hls/2/index.m3u8")]
    assertEquals(listOf("Dalvelin/1.0 (Android)", "http://localhost/", "http://localhost/", "localhost"),
      listOf("User-Agent", "Referer", "Origin", "Host").map { headers.getFirst(it) })
    assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, app.activity.playerLastResizeMode)

    app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    waitFor { app.nav.currentDestination!!.id == R.id.radioFragment }
    // The rotate button on the small player returns to the channel screen and closes the small
    // player.
    app.view<android.view.View>(R.id.pipBtnRotate).performClick()
    waitFor { app.shows("News 24") && app.nav.currentDestination!!.id == R.id.channelFragment }
    assertFalse(app.activity.isPipOpen())

    app.tap("Watch")
    var closed = false
    // The flag records that pendingAction ran when the small player closed.
    app.activity.pendingAction = { closed = true }
    app.view<android.view.View>(R.id.pipCloseBtn).performClick()
    assertEquals(listOf(true, false, android.view.View.GONE), listOf(closed, app.activity.isPipOpen(), app.view<android.view.View>(R.id.pipExoPlayerView).visibility))

    // The player goes with the activity.
    app.tap("Watch")
    val pip = app.view<PlayerView>(R.id.pipExoPlayerView)
    waitFor { pip.player != null }
    // Pausing, stopping and destroying the activity detaches the player from its view.
    app.controller.pause().stop().destroy()
    assertNull(pip.player)
  }

  @Test
  fun radioStarsAFavouriteAndPlaysAStation() {
    app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    waitFor { app.shows("Coast Jazz 2") }
    // The star is looked up again on each call from the row holding the station's name, so a
    // rebound row is still found.
    fun star() = (app.activity.window.decorView.findText("Coast Jazz 2")!!.parent as android.view.View).findViewById<TextView>(R.id.stationStar)
    star().performClick()
    waitFor { star().text == "★" }

    // Id -2 lists only favourites, so the starred station shows and an unstarred one does not.
    app.nav.navigate(R.id.radioFragment, RadioArgs(-2, "Favourites").toBundle())
    waitFor { app.shows("Coast Jazz 2") && !app.shows("City Rock 1") }

    app.tap("Coast Jazz 2")
    waitFor { app.view<TextView>(R.id.radioPlayerStationName).text == "Coast Jazz 2" }
    // The player bar slides in, and translationY reaching 0 means it is fully shown.
    waitFor { app.view<android.view.View>(R.id.radioPlayerInclude).translationY == 0f }
  }

  @Test
  fun radioCategoriesOpenTheirStations() {
    app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    app.openDrawer()
    // With the radio tab open, the drawer menu has three entries.
    waitFor { app.view<androidx.recyclerview.widget.RecyclerView>(R.id.menuRecyclerView).childCount == 3 }
    app.tap("Category")
    waitFor { app.shows("Jazz") && app.nav.currentDestination!!.id == R.id.radioCategoryFragment }
    assertEquals("Category", app.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    assertFalse(app.shows("Indie"))
    app.tap("Jazz")
    waitFor { app.shows("Coast Jazz 2") }
    assertEquals(RadioArgs(3, "Jazz"), RadioArgs.fromBundle(app.nav.currentBackStackEntry!!.arguments!!))
    assertFalse(app.shows("City Rock 1"))

    app.servers[1].stop()
    // With the radio API stopped, the all-categories screen (id -1, no title) fails to load and
    // shows the error toast.
    app.nav.navigate(R.id.radioCategoryFragment, RadioCategoryArgs(-1, null).toBundle())
    waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong, try again" }
  }

  @Test
  fun aRadioScreenRestoredFromSavedStateListsItsStations() {
    app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    waitFor { app.shows("Coast Jazz 2") }
    val saved = Bundle()
    // The saved bundle is filled during the controller's lifecycle calls and then handed to a new
    // activity, which must rebuild the list from it.
    app.controller.pause().stop().saveInstanceState(saved).destroy()
    val restored = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
    waitFor { restored.window.decorView.findText("Coast Jazz 2") != null }
  }

  @Test
  fun aSearchFindsAStationByName() {
    app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    app.tap("Search")
    waitFor { app.activity.findViewById<EditText>(R.id.searchQuery) != null }
    app.view<EditText>(R.id.searchQuery).setText("metro")
    waitFor { app.shows("Metro Pop 6") }
    assertFalse(app.shows("Coast Jazz 2"))
  }

  @Test
  fun aSearchNarrowsByFavouritesAndNearbyAndRetriesAfterAFailure() {
    app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_radio
    app.tap("Search")
    waitFor { app.activity.findViewById<EditText>(R.id.searchQuery) != null }
    fun found() = (app.view<RecyclerView>(R.id.searchResults).adapter as RadioStationsAdapter).items.filterIsInstance<RadioStationItem>().map { it.name }
    app.view<EditText>(R.id.searchQuery).setText("city")
    // The query "city" matches eight stations.
    waitFor { found().size == 8 }
    app.tap("City News 9")
    waitFor { app.view<TextView>(R.id.radioPlayerStationName).text == "City News 9" }
    // Nearby narrows the results to three City News stations; the second click clears it before
    // favourites are tried.
    app.view<CheckBox>(R.id.searchNearby).performClick()
    waitFor { found() == listOf("City News 9", "City News 33", "City News 57") }
    app.view<CheckBox>(R.id.searchNearby).performClick()
    (app.activity.window.decorView.findText("City Rock 1")!!.parent as View).findViewById<TextView>(R.id.stationStar).performClick()
    // Only City Rock 1 was starred, so the favourites filter leaves it alone.
    app.view<CheckBox>(R.id.searchFavourites).performClick()
    waitFor { found() == listOf("City Rock 1") }

    // Stopping the radio API makes the next search fail and show Retry.
    app.servers[1].stop()
    app.view<EditText>(R.id.searchQuery).setText("coast")
    waitFor { app.shows("Retry") }
    // A new radio API server on the same port lets Retry succeed, and finally stops it because
    // StartedApp.stop stops only the servers in its own list.
    val radioApi = startRadioApi()
    try {
      // Unchecking favourites lets the unstarred Coast Jazz 2 appear in the results.
      app.view<CheckBox>(R.id.searchFavourites).performClick()
      app.tap("Retry")
      waitFor { found().firstOrNull() == "Coast Jazz 2" }
    } finally {
      radioApi.stop()
    }
  }
}
