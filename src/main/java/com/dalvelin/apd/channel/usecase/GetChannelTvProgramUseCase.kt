/*
 * Loads a client's TV program as nested WeekProgramItem lists, day by channel by item, catching
 * thrown errors in the Result.
 */
package com.dalvelin.apd.channel.usecase

import com.dalvelin.apd.new_pattern.model.api.TvProgramApiService
import com.dalvelin.apd.old_pattern.features.channel.WeekProgramItem

class GetChannelTvProgramUseCase(
  private val tvProgramApiService: TvProgramApiService
) {
  
  suspend fun perform(clientId: Long): Result<List<List<List<WeekProgramItem>>>?> = kotlin.runCatching {
    // A null program from the API yields a success holding null, not a failure.
    tvProgramApiService.getProgram(clientId.toString())?.mapNotNull { day ->
      day?.mapNotNull { channel ->
        channel?.filterNotNull()?.map { item -> WeekProgramItem(item.title ?: "", item.startTime) }
      }
    }
  }
}
