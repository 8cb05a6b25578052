package com.dalvelin.apd.new_pattern.model.usecase.ads

import com.dalvelin.apd.common.di.store.SessionStore
import com.dalvelin.apd.new_pattern.model.api.RadioApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** The ad page and a suggested song name, from the ad source; the request lives in the caller's scope. */
class GetAdsUrlsUseCase(private val apiService: RadioApiService, private val sessionStore: SessionStore) {
  suspend operator fun invoke(scope: CoroutineScope): AdsUrls = scope.async {
    apiService.getAds().let { AdsUrls(it.url, it.songName) }
  }.await()
}

class AdsUrls(private val url: String?, private val songName: String?) {
  fun result(): String? = url

  fun suggestSongName(): String? = songName
}
