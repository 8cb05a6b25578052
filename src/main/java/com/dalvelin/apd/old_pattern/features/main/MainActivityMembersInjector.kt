package com.dalvelin.apd.old_pattern.features.main

import com.dalvelin.apd.new_pattern.model.usecase.ads.GetAdsUrlsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.news.GetNewsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.news.WatchNewsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetLastRadioVolumeUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetRadioFavouritesNameUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.SaveLastRadioVolumeUseCase

/** Sets MainActivity's six use cases; the method names are the ones the component calls. */
object MainActivityMembersInjector {
  @JvmStatic
  fun injectPlaylistRemoteSource(instance: MainActivity, useCase: GetRadioFavouritesNameUseCase) {
    instance.getRadioFavouritesNameUseCase = useCase
  }

  @JvmStatic
  fun injectChannelsInteractor(instance: MainActivity, useCase: GetAdsUrlsUseCase) {
    instance.getAdsUrlsUseCase = useCase
  }

  @JvmStatic
  fun injectSettingsPresenter(instance: MainActivity, useCase: SaveLastRadioVolumeUseCase) {
    instance.saveLastRadioVolumeUseCase = useCase
  }

  @JvmStatic
  fun injectFavouritesStore(instance: MainActivity, useCase: GetLastRadioVolumeUseCase) {
    instance.getLastRadioVolumeUseCase = useCase
  }

  @JvmStatic
  fun injectChannelsRetrofitService(instance: MainActivity, useCase: GetNewsUseCase) {
    instance.getNewsUseCase = useCase
  }

  @JvmStatic
  fun injectSettingsInteractor(instance: MainActivity, useCase: WatchNewsUseCase) {
    instance.watchNewsUseCase = useCase
  }
}
