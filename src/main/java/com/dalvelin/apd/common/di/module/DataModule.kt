package com.dalvelin.apd.common.di.module

import com.dalvelin.apd.new_pattern.model.api.RadioApiService
import com.dalvelin.apd.new_pattern.model.api.TvProgramApiService
import com.dalvelin.app.App
import com.dalvelin.net.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The radio API and the TV program API, at the addresses the settings radio_api_url and tv_program_api_url give. */
class DataModule

object ProvideHttpClientFactory {
  @JvmStatic
  fun create(module: DataModule): OkHttpClient = OkHttpClient()
}

object ProvideNetworkClientFactory {
  @JvmStatic
  fun create(module: DataModule, client: OkHttpClient): TvProgramApiService =
    retrofit(R.string.tv_program_api_url, client).create(TvProgramApiService::class.java)
}

object ProvideRetrofitFactory {
  @JvmStatic
  fun create(module: DataModule): Retrofit = retrofit(R.string.radio_api_url, OkHttpClient())
}

/** Retrofit with Gson, at the address that the setting urlSetting gives. */
private fun retrofit(urlSetting: Int, client: OkHttpClient): Retrofit = Retrofit.Builder()
  .baseUrl(App.instance.getString(urlSetting))
  .client(client)
  .addConverterFactory(GsonConverterFactory.create())
  .build()

object ProvideRemoteSourceFactory {
  @JvmStatic
  fun create(module: DataModule, retrofit: Retrofit): RadioApiService = retrofit.create(RadioApiService::class.java)
}
