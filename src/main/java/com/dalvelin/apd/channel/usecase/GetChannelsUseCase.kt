/*
 * Supplies the channel list through callbacks, from ChannelsHolder when it already has channels,
 * otherwise from a Firebase Realtime Database node. A fetched list is stored in the holder before
 * onNext gets it, so later calls skip the database. onError gets either a DatabaseError or a
 * Throwable, with the other null.
 */
package com.dalvelin.apd.channel.usecase

import android.util.Log
import com.dalvelin.apd.new_pattern.holder.channel.ChannelsHolder
import com.dalvelin.apd.new_pattern.util.logDebug
import com.dalvelin.apd.old_pattern.features.channels.ChannelItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

class GetChannelsUseCase(
  private val databaseReference: DatabaseReference,
  private val channelsHolder: ChannelsHolder
) {
  private val tag = GetChannelsUseCase::class.java.simpleName
  
  fun execute(
    onNext: (List<ChannelItem>) -> Unit,
    onError: (databaseError: DatabaseError?, throwable: Throwable?) -> Unit
  ) {
    // The cache check tests only for null, so an empty stored list still counts as loaded.
    if (channelsHolder.getChannels() == null) {
      logDebug(tag, "GetChannelsUseCase from firebase")
      fetchFromFirebase(onNext, onError)
    } else {
      logDebug(tag, "GetChannelsUseCase from holder")
      onNext.invoke(channelsHolder.getChannels()!!)
    }
  }
  
  private fun fetchFromFirebase(
    onNext: (List<ChannelItem>) -> Unit,
    onError: (databaseError: DatabaseError?, throwable: Throwable?) -> Unit
  ) {
    // addValueEventListener stays attached, so each later change to the node runs onDataChange
    // again, replacing the holder's list and calling onNext anew.
    databaseReference.root.child("shannels_pro_2").addValueEventListener(object : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
        runCatching {
          val list = arrayListOf<ChannelItem>()
          
          for (snapshot in dataSnapshot.children) {
            snapshot.getValue(ChannelItem::class.java)?.let { channel ->
              kotlin.runCatching {
                // If this read or cast fails, the error is logged and recorded, but the channel is
                // still added with the categoryId that getValue gave it.
                channel.categoryId = (snapshot.value as HashMap<*, *>)["category_id"]?.let { it as ArrayList<Long> } ?: arrayListOf()
              }.onFailure { throwable ->
                Log.e("ChannelsViewModel", "cant get channel category ids", throwable)
                FirebaseCrashlytics.getInstance().recordException(throwable)
              }
              list.add(channel)
            }
          }
          channelsHolder.setChannels(list)
          onNext.invoke(list)
        }.onFailure { onError.invoke(null, it) }
      }
      
      override fun onCancelled(databaseError: DatabaseError) = onError.invoke(databaseError, null)
    })
  }
}
