/*
 * Requests a page of radio categories and maps them to RadioCategory, returning a Result.
 */
package com.dalvelin.apd.radio.usecase

import com.dalvelin.apd.new_pattern.model.api.RadioApiService
import com.dalvelin.apd.core.domain.model.entity.radio.RadioCategory
import com.dalvelin.apd.new_pattern.util.mapper.toCategories

class GetRadioCategoriesUseCase(
  private val apiService: RadioApiService
) {

  suspend fun perform(page: Int, count: Int, categoryId: Long?): Result<List<RadioCategory>> {
    // a failed request yields a failure, which the screens tell the user of
    return kotlin.runCatching {
      // categoryId is sent as the clientId parameter, and a response without categories becomes a
      // failure rather than an empty list.
      apiService.getRadioCategories(
        page = page,
        size = count,
        clientId = categoryId
      ).categories?.toCategories() ?: throw RuntimeException("Get radio categories failed")
    }
  }
}
