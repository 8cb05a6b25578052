package com.dalvelin.app

import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/** The application: it builds DaggerAppComponent and hands it to Hilt's runtime as its generated component. */
class App : Application(), GeneratedComponentManager<Any> {
  private val component: AppComponent by lazy {
    DaggerAppComponent.builder().applicationModule(ApplicationContextModule(this)).build()
  }

  override fun generatedComponent(): Any = component

  override fun onCreate() {
    instance = this
    super.onCreate()
    component.injectApp(this)
  }

  companion object {
    /** The running application, for the parts that are built without a Context. */
    lateinit var instance: App
  }
}
