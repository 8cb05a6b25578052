package com.dalvelin.apd.new_pattern.model.api

import retrofit2.http.GET
import retrofit2.http.Path

/** The TV program API: a channel's week as days of channels of program items. */
interface TvProgramApiService {
  @GET("program/{clientId}")
  suspend fun getProgram(@Path("clientId") clientId: String): List<List<List<ProgramItem?>?>?>?
}

data class ProgramItem(val title: String?, val startTime: Long)
