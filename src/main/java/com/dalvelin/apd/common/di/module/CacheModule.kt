/*
 * Factory objects that build a Cache over the private preferences file named cache, and that hand
 * the channels' database reference to news code as well.
 */
package com.dalvelin.apd.common.di.module

import android.content.Context
import com.dalvelin.apd.common.Cache
import com.google.firebase.database.DatabaseReference

class CacheModule

object CacheProviderModule {
  @JvmStatic
  fun create(module: CacheModule, context: Context): Cache = Cache(context.getSharedPreferences("cache", Context.MODE_PRIVATE))
}

/** The news live in the same database as the channels. */
object ProvideSessionServiceFactory {
  @JvmStatic
  fun create(module: NetworkModule): DatabaseReference = ProvideChannelsServiceFactory.create(module)
}
