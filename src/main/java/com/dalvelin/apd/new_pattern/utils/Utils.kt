/*
 * Small app-wide helpers: a debug logger, a clipboard copy and an image loader.
 */
package com.dalvelin.apd.new_pattern.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Logger {
  fun log(message: String) {
    Log.d("App", message)
  }
}

fun copyToClipboard(context: Context, text: String) {
  val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  // The text is also used as the clip's label.
  clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

/** Shows the image at url in imageView once it is read; no url, or one that can't be read, clears it. */
fun loadImage(url: String?, imageView: ImageView) {
  imageView.setImageDrawable(null)
  // The tag records the latest url, so a load that finishes after the view was given another url
  // is dropped.
  imageView.tag = url
  if (url == null) return
  CoroutineScope(Dispatchers.Main).launch {
    // Decoding runs on the IO dispatcher. Any failure gives null, which clears the image.
    val bitmap = withContext(Dispatchers.IO) { runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() }
    if (imageView.tag == url) imageView.setImageBitmap(bitmap)
  }
}
