package com.dalvelin.app

import android.app.Application

class App : Application() {
  override fun onCreate() {
    super.onCreate()
    instance = this
  }

  companion object {
    /** The running application, for the parts that are built without a Context. */
    lateinit var instance: App
  }
}
