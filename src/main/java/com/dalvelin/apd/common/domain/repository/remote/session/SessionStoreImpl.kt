/*
 * Holds the radio API service it is given and defines no operations on it.
 */
package com.dalvelin.apd.common.domain.repository.remote.session

import com.dalvelin.apd.new_pattern.model.api.RadioApiService

class SessionStoreImpl(private val remoteSource: RadioApiService)
