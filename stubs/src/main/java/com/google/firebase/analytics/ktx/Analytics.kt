// Plain stand-in for Firebase Analytics (firebase-analytics-ktx is not served): collection is only switched.
package com.google.firebase.analytics.ktx

import com.google.firebase.ktx.Firebase

class FirebaseAnalytics internal constructor() {
  var isCollectionEnabled = false
    private set

  fun setAnalyticsCollectionEnabled(enabled: Boolean) {
    isCollectionEnabled = enabled
  }
}

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics get() = analyticsInstance
