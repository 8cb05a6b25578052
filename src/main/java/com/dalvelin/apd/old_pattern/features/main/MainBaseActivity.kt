package com.dalvelin.apd.old_pattern.features.main

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.old_pattern.core.platform.BaseActivity

/** The main activity's base: the toolbar's home and back button. */
abstract class MainBaseActivity : BaseActivity() {
  fun setHomeVisible(visible: Boolean) {
    supportActionBar?.setDisplayShowHomeEnabled(visible)
  }

  fun setBackButtonVisible(visible: Boolean) {
    supportActionBar?.setDisplayHomeAsUpEnabled(visible)
  }
}

/** Told when the user picks a radio station to play, with the list it was picked from as the play list. */
interface RadioStationSelectedListener {
  fun onRadioStationSelected(radioStation: RadioStation, playList: List<RadioStation>)
}
