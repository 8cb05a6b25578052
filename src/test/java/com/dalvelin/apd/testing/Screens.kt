package com.dalvelin.apd.testing

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.net.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer

/** The app started as a user starts it, with the stand-ins running. */
class StartedApp {
  init {
    // The host's stand-in media player plays any stream, one minute long, prepared at once.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
  }

  val servers = listOf(startDatabase(), startRadioApi(), startTvProgram())
  val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  val activity: MainActivity = controller.get()
  val nav: NavController = activity.findNavController(R.id.nav_host_fragment)

  fun stop() = servers.forEach { it.stop() }

  fun <V : View> view(id: Int): V = activity.findViewById(id)

  /** Waits until a view shows text, and taps it where it takes taps. */
  fun tap(text: String) {
    var found: View? = null
    waitFor { found = activity.window.decorView.findText(text); found != null }
    generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
  }

  /** Taps the menu icon; the drawer's slide, which Robolectric doesn't draw, is then ended at once. */
  fun openDrawer() {
    view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).getChildAt(0).performClick()
    view<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
  }

  fun shows(text: String) = activity.window.decorView.findText(text) != null
}

fun View.findText(text: String): View? = when {
  !isShown -> null
  this is TextView && this.text.toString() == text -> this
  this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
  else -> null
}
