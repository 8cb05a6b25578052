package com.dalvelin.apd.old_pattern.features.main

import android.view.Gravity
import android.view.KeyEvent
import android.widget.SeekBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.testing.startDatabase
import com.dalvelin.apd.testing.startRadioApi
import com.dalvelin.apd.testing.startTvProgram
import com.dalvelin.apd.testing.waitFor
import com.dalvelin.net.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val servers = listOf(startDatabase(), startRadioApi(), startTvProgram())

  @After
  fun stopServers() = servers.forEach { it.stop() }

  @Test
  fun startsOnTheChannelsScreen() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val nav = activity.findNavController(R.id.nav_host_fragment)
    assertEquals(R.id.channelsFragment, nav.currentDestination!!.id)
    assertEquals("Favourites", activity.getRadioFavouritesNameUseCase.get())
    assertEquals(R.id.action_channels, activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    waitFor { activity.findViewById<RecyclerView>(R.id.menuRecyclerView).adapter!!.itemCount == 4 }
  }
}
