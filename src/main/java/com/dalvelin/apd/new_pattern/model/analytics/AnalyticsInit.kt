/*
 * Turns on analytics collection for the default Firebase app.
 */
package com.dalvelin.apd.new_pattern.model.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsInit {
  fun init() = Firebase.analytics.setAnalyticsCollectionEnabled(true)
}
