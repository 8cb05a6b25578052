/*
 * Four use case classes, each keeping a PlaylistStore and declaring no members that use it.
 */
package com.dalvelin.apd.common.domain.usecase.channel

import com.dalvelin.apd.common.di.store.PlaylistStore

class LoadPlaylistUseCase(private val store: PlaylistStore)

class ObservePlaylistUseCase(private val store: PlaylistStore)

class SavePlaylistUseCase(private val store: PlaylistStore)

class UpdatePlaylistUseCase(private val store: PlaylistStore)
