package com.dalvelin.apd.common.di.module

import com.dalvelin.apd.new_pattern.model.api.RadioApiService
import com.dalvelin.app.App
import com.dalvelin.net.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The radio API, at the address the setting radio_api_url gives. */
class DataModule

object ProvideRetrofitFactory {
  @JvmStatic
  fun create(module: DataModule): Retrofit = Retrofit.Builder()
    .baseUrl(App.instance.getString(R.string.radio_api_url))
    .addConverterFactory(GsonConverterFactory.create())
    .build()
}

object ProvideRemoteSourceFactory {
  @JvmStatic
  fun create(module: DataModule, retrofit: Retrofit): RadioApiService = retrofit.create(RadioApiService::class.java)
}
