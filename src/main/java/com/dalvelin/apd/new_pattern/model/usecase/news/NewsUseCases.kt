/*
 * Shows a news item once and records it as watched. GetNewsUseCase listens to the news node and
 * hands on the first item not marked watched, and WatchNewsUseCase adds an id to the stored
 * watched ids.
 */
package com.dalvelin.apd.new_pattern.model.usecase.news

import com.dalvelin.apd.common.di.store.SettingsStore
import com.dalvelin.apd.common.domain.usecase.settings.SettingsRepository
import com.dalvelin.apd.new_pattern.model.entity.news.NewsItem
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/** Hands on the first news of node "news" not yet watched, once; a refused read calls onError. */
class GetNewsUseCase(private val databaseReference: DatabaseReference, private val settingsRepository: SettingsRepository) {
  operator fun invoke(onNext: (NewsItem) -> Unit, onError: () -> Unit) {
    // The listener stays registered after delivery, and the flag makes it ignore any later change
    // of the node.
    databaseReference.root.child("news").addValueEventListener(object : ValueEventListener {
      private var delivered = false

      override fun onDataChange(snapshot: DataSnapshot) {
        if (delivered) return
        // Children that can't be mapped are skipped. When every item is already watched, nothing
        // is handed on, and a later change can still deliver one.
        snapshot.children.mapNotNull { it.getValue(NewsItem::class.java) }
          .firstOrNull { !settingsRepository.isWatched(it.id.toString()) }
          ?.let {
            delivered = true
            onNext(it)
          }
      }

      override fun onCancelled(error: DatabaseError) = onError()
    })
  }
}

class WatchNewsUseCase(private val store: SettingsStore) {
  operator fun invoke(id: Long) {
    // Ids are stored as strings, because isWatched is asked with strings.
    store.watchedNewsIds = store.watchedNewsIds + id.toString()
  }
}
