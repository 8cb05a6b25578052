package com.dalvelin.apd.new_pattern.utils

import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The title of the song a radio stream plays now, from the stream's ICY metadata: the stream is asked for it
 * (Icy-MetaData: 1), and the first metadata block after icy-metaint bytes of audio holds StreamTitle='...'.
 * Blocking; null when the stream sends no title.
 */
class GetSongNameFromUrl(private val url: URL) {
  fun get(): String? {
    val connection = url.openConnection() as HttpURLConnection
    connection.setRequestProperty("Icy-MetaData", "1")
    try {
      val interval = connection.getHeaderField("icy-metaint")?.toIntOrNull() ?: return null
      val input = DataInputStream(connection.inputStream)
      input.skipBytes(interval)
      val metadata = ByteArray(input.readUnsignedByte() * 16).also { input.readFully(it) }
      return Regex("StreamTitle='(.*?)';").find(String(metadata, Charsets.UTF_8))?.groupValues?.get(1)?.takeIf { it.isNotEmpty() }
    } finally {
      connection.disconnect()
    }
  }
}
