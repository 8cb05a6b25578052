/*
 * Checks two start-up features of the main activity: the news dialog and the ads WebView with its
 * link handling. The dialog is found through Robolectric's latest dialog, and ShadowDialog.reset
 * runs before each new activity so an earlier dialog is not picked up again. The negative button
 * lets the dialog return on the next start, while the positive one keeps it away. For the ad, the
 * test calls the WebView client's onPageStarted by hand, as a navigation would, to see which URLs
 * open an outside activity.
 */
package com.dalvelin.apd.player

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.apd.testing.StartedApp
import com.dalvelin.apd.testing.findText
import com.dalvelin.apd.testing.waitFor
import com.dalvelin.net.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewsAndAdsTest {
  private val app = StartedApp()

  @After
  fun stop() = app.stop()

  private fun newsDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as AlertDialog?

  @Test
  fun theNewsShowsUntilWatched() {
    waitFor { newsDialog()?.isShowing == true }
    val shown = newsDialog()!!.window!!.decorView
    assertEquals(listOf(true, true), listOf("Welcome", "Radio favourites are here: star a station to keep it.").map { shown.findText(it) != null })
    // After the negative button, the next launch shows the dialog again.
    newsDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

    ShadowDialog.reset()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    waitFor { newsDialog()?.isShowing == true }
    newsDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    ShadowDialog.reset()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    // Letting 1.5 s of real time pass, with the looper running, gives a late dialog the chance to
    // appear before asserting none did.
    val started = System.currentTimeMillis()
    waitFor { System.currentTimeMillis() - started > 1500 }
    assertNull(newsDialog())
  }

  @Test
  fun theAdLoadsAndALinkOpensOutside() {
    val ads = app.view<WebView>(R.id.adsWebView)
    waitFor { shadowOf(ads).lastLoadedUrl == "http://localhost:8081/ads/page.html" }
    waitFor { app.view<View>(R.id.loadingLayout).visibility == View.GONE }
    assertEquals("Morning Pop hit", MainActivity.getSongName())

    ads.loadUrl("http://localhost/elsewhere")
    // A URL other than an advert is handed out as an ACTION_VIEW intent, and the WebView stays on
    // the ad page.
    shadowOf(ads).webViewClient.onPageStarted(ads, "http://localhost/elsewhere", null)
    val opened = shadowOf(app.activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, opened.action)
    assertEquals("http://localhost/elsewhere", opened.dataString)
    assertEquals("http://localhost:8081/ads/page.html", shadowOf(ads).lastLoadedUrl)

    // Another advert loads in place.
    app.activity.loadAdvert()
    shadowOf(ads).webViewClient.onPageStarted(ads, "http://ads.example/advert2.html", null)
    assertNull(shadowOf(app.activity).nextStartedActivity)
    assertEquals("http://ads.example/advert2.html", shadowOf(ads).lastLoadedUrl)

    // A link that nothing can open leaves the app running on the ad.
    shadowOf(app.activity.application).checkActivities(true)
    ads.loadUrl("http://localhost/elsewhere")
    shadowOf(ads).webViewClient.onPageStarted(ads, "http://localhost/elsewhere", null)
    assertEquals("http://ads.example/advert2.html", shadowOf(ads).lastLoadedUrl)
  }
}
