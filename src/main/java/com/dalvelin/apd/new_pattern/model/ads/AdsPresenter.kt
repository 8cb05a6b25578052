/*
 * Logs the stages of loading the ad page under a single tag. The start and the load are logged at
 * debug level, and errors at warning level with the request URL and either the error description
 * or the HTTP status. A null request or response appears as null in the message.
 */
package com.dalvelin.apd.new_pattern.model.ads

import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import kotlinx.coroutines.CoroutineScope

/** Follows the ad page's loading: it logs the start, the load and the errors. */
class AdsPresenter(private val scope: CoroutineScope) {
  fun start() = Log.d(TAG, "ad loading")

  fun onLoaded() = Log.d(TAG, "ad loaded")

  fun onError(request: WebResourceRequest?, error: WebResourceError?) = Log.w(TAG, "ad error ${request?.url}: ${error?.description}")

  fun onHttpError(request: WebResourceRequest?, response: WebResourceResponse?) = Log.w(TAG, "ad http error ${request?.url}: ${response?.statusCode}")

  private companion object {
    const val TAG = "Ads"
  }
}
