/*
 * Answers membership checks against the watched ids, which SettingsStore reads from preferences on
 * each call.
 */
package com.dalvelin.apd.common.domain.usecase.settings

import com.dalvelin.apd.common.di.store.SettingsStore

/** Which news were watched. */
class SettingsRepository(private val store: SettingsStore) {
  fun isWatched(id: String): Boolean = id in store.watchedNewsIds
}
