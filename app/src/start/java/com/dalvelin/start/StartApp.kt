/*
 * Launches the app under Robolectric with native graphics and asserts nothing. Three local servers
 * start on the ports in the app's URL settings, then MainActivity is set up and its main looper is
 * advanced. The decor view is then drawn to a PNG, the shown views and any open dialog are
 * printed, and the servers are stopped.
 */
package com.dalvelin.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvelin.apd.old_pattern.features.main.MainActivity
import com.dalvelin.app.App
import com.dalvelin.net.R
import java.io.File
import java.net.URI
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.DatabaseServer
import stubs.RadioApiServer
import stubs.TvProgramServer

/**
 * Starts the app under Robolectric, the Android host here, with the stand-ins of stubs/ running where the app's
 * settings point: App, then MainActivity. It writes the main window to target/start/main-window.png and prints
 * the views that show. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    // A URL with no explicit port gives -1, as java.net.URI reports it.
    fun port(setting: Int) = URI(App.instance.getString(setting)).port
    val servers = listOf(
      DatabaseServer.start(port(R.string.firebase_database_url)),
      RadioApiServer.start(port(R.string.radio_api_url)),
      TvProgramServer.start(port(R.string.tv_program_api_url))
    )
    // Every media source the player opens reports a 60,000 ms duration and no preparation delay,
    // so playback can proceed under Robolectric.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Runs 100 rounds of 20 ms looper time plus a 10 ms real sleep. That is 2 s of main-thread
    // time in all, and about 1 s of wall time for other threads to post their results back.
    repeat(100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      Thread.sleep(10)
    }
    val root = activity.window.decorView
    // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/start/main-window.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Main window: ${file.absolutePath}")
    printViews(root, "")
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
      println("Dialog:")
      printViews(it.window!!.decorView, "  ")
    }
    servers.forEach { it.stop() }
  }

  /**
   * Prints the shown view tree depth first, with two more spaces per level: class name, #entry
   * name for views with a resource id, and quoted text for non-empty TextViews. A view that is not
   * shown is skipped along with its whole subtree.
   */
  private fun printViews(view: View, indent: String) {
    if (!view.isShown) return
    // Ids with no resource entry, such as generated ones, throw here; runCatching turns that into
    // no name.
    val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
    println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
    if (view is ViewGroup) (0 until view.childCount).forEach { printViews(view.getChildAt(it), "$indent  ") }
  }
}
