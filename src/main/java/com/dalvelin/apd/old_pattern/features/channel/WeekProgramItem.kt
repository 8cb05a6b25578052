package com.dalvelin.apd.old_pattern.features.channel

/** One program of a channel's week; startTime in epoch milliseconds. */
data class WeekProgramItem(val title: String, val startTime: Long)
