/*
 * Two holder classes with no methods: one keeps a Context, the other keeps the channels' database
 * reference and a HistoryStore.
 */
package com.dalvelin.apd.common.domain.usecase

import android.content.Context
import com.dalvelin.apd.common.di.store.HistoryStore
import com.google.firebase.database.DatabaseReference

class ChannelsPresenter(private val context: Context)

class ChannelsRepository(private val channelsService: DatabaseReference, private val historyStore: HistoryStore)
