/*
 * Streams the channel categories from the categories node under the database root to a pair of
 * callbacks. execute registers a value listener that maps each child snapshot to a CategoryItem
 * and reports either the mapped list or the failure. The channelsHolder parameter is accepted but
 * not kept.
 */
package com.dalvelin.apd.channel.usecase

import com.dalvelin.apd.new_pattern.holder.channel.ChannelsHolder
import com.dalvelin.apd.old_pattern.features.category.CategoryItem
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/** The channel categories, node "categories" of the channels' database; later changes call onNext again. */
class GetChannelsCategoriesUseCase(
  private val databaseReference: DatabaseReference,
  @Suppress("UNUSED_PARAMETER") channelsHolder: ChannelsHolder
) {
  fun execute(
    onNext: (List<CategoryItem>) -> Unit,
    onError: (databaseError: DatabaseError?, throwable: Throwable?) -> Unit
  ) {
    databaseReference.root.child("categories").addValueEventListener(object : ValueEventListener {
      override fun onDataChange(snapshot: DataSnapshot) {
        // Children whose value maps to null are dropped; a conversion exception goes to onError
        // with no DatabaseError.
        runCatching { snapshot.children.mapNotNull { it.getValue(CategoryItem::class.java) } }
          .onSuccess(onNext)
          .onFailure { onError(null, it) }
      }

      // Cancellation reports the DatabaseError with no throwable.
      override fun onCancelled(error: DatabaseError) = onError(error, null)
    })
  }
}
