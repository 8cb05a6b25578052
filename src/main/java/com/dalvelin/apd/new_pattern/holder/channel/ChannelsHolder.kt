package com.dalvelin.apd.new_pattern.holder.channel

import com.dalvelin.apd.old_pattern.features.channels.ChannelItem

/** The channels read last, kept for the app's lifetime; null until the first read. */
class ChannelsHolder {
  private var channels: List<ChannelItem>? = null

  fun getChannels(): List<ChannelItem>? = channels

  fun setChannels(channels: List<ChannelItem>) {
    this.channels = channels
  }
}
