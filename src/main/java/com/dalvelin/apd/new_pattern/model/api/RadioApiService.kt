package com.dalvelin.apd.new_pattern.model.api

import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import retrofit2.http.GET
import retrofit2.http.Query

/** The radio API: categories (under clientId, the top ones without), stations of a category, search by name, and the ad. */
interface RadioApiService {
  @GET("categories")
  suspend fun getRadioCategories(@Query("page") page: Int, @Query("size") size: Int, @Query("clientId") clientId: Long?): CategoriesResponse

  @GET("stations")
  suspend fun getRadioStations(@Query("categoryId") categoryId: Long?, @Query("count") count: Int, @Query("page") page: Int): StationsResponse

  @GET("ads")
  suspend fun getAds(): AdsResponse

  @GET("search")
  suspend fun searchRadioStations(@Query("query") query: String, @Query("count") count: Int, @Query("page") page: Int): StationsResponse
}

data class CategoriesResponse(val categories: List<ApiCategory>?)

data class ApiCategory(val id: Long, val title: String?)

data class StationsResponse(val stations: List<RadioStation>?)

data class AdsResponse(val url: String?, val songName: String?)
