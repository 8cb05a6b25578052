package com.dalvelin.apd.common.di.module

import com.dalvelin.app.App
import com.dalvelin.net.R
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/** The channels' database, at the address the setting firebase_database_url gives. */
class NetworkModule

object ProvideChannelsServiceFactory {
  @JvmStatic
  fun create(module: NetworkModule): DatabaseReference =
    FirebaseDatabase.getInstance(App.instance.getString(R.string.firebase_database_url)).reference
}
