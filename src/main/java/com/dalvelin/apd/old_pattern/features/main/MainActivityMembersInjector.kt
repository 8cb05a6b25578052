/*
 * Assigns use cases straight into MainActivity's fields, one method for each field. Each method
 * stores its argument on the given activity, with no check or other effect. @JvmStatic makes each
 * one a plain static method for Java callers. Nothing here fixes an order, and each field stays
 * unset until its own method has run.
 */
package com.dalvelin.apd.old_pattern.features.main

import com.dalvelin.apd.new_pattern.model.usecase.ads.GetAdsUrlsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.news.GetNewsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.news.WatchNewsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetLastRadioVolumeUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetRadioFavouritesNameUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.SaveLastRadioVolumeUseCase

/** Sets MainActivity's six use cases. */
object MainActivityMembersInjector {
  @JvmStatic
  fun injectGetRadioFavouritesNameUseCase(instance: MainActivity, useCase: GetRadioFavouritesNameUseCase) {
    instance.getRadioFavouritesNameUseCase = useCase
  }

  @JvmStatic
  fun injectGetAdsUrlsUseCase(instance: MainActivity, useCase: GetAdsUrlsUseCase) {
    instance.getAdsUrlsUseCase = useCase
  }

  @JvmStatic
  fun injectSaveLastRadioVolumeUseCase(instance: MainActivity, useCase: SaveLastRadioVolumeUseCase) {
    instance.saveLastRadioVolumeUseCase = useCase
  }

  @JvmStatic
  fun injectGetLastRadioVolumeUseCase(instance: MainActivity, useCase: GetLastRadioVolumeUseCase) {
    instance.getLastRadioVolumeUseCase = useCase
  }

  @JvmStatic
  fun injectGetNewsUseCase(instance: MainActivity, useCase: GetNewsUseCase) {
    instance.getNewsUseCase = useCase
  }

  @JvmStatic
  fun injectWatchNewsUseCase(instance: MainActivity, useCase: WatchNewsUseCase) {
    instance.watchNewsUseCase = useCase
  }
}
