// Stand-in for the Firebase Realtime Database client (firebase-database is not served): the members the app
// calls, reading the database as one JSON document from the server at the given URL (stubs.DatabaseServer here).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

class FirebaseDatabase private constructor(private val url: String) {
  val reference: DatabaseReference get() = DatabaseReference(url, emptyList())

  companion object {
    @JvmStatic
    fun getInstance(url: String) = FirebaseDatabase(url)
  }
}

class DatabaseReference internal constructor(private val url: String, private val path: List<String>) {
  val root: DatabaseReference get() = DatabaseReference(url, emptyList())

  fun child(pathString: String) = DatabaseReference(url, path + pathString.split('/').filter { it.isNotEmpty() })

  /**
   * Tells the listener, on the main thread, the value at this path now and again after each change: the
   * document is read again every [POLL_MILLIS] ms while the server answers; a refused read cancels the listener.
   */
  fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
    val main = Handler(Looper.getMainLooper())
    Thread {
      var last: JsonElement? = null
      while (true) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
          val text = connection.inputStream.bufferedReader().use { it.readText() }
          val value = path.fold(JsonParser().parse(text)) { node, key -> child(node, key) }
          if (value != last) {
            last = value
            main.post { listener.onDataChange(DataSnapshot(path.lastOrNull(), value)) }
          }
        } catch (e: java.io.IOException) {
          if (runCatching { connection.responseCode }.getOrNull() == 403) {
            main.post { listener.onCancelled(DatabaseError(DatabaseError.PERMISSION_DENIED, "Permission denied")) }
            return@Thread
          }
        }
        Thread.sleep(POLL_MILLIS)
      }
    }.apply { isDaemon = true }.start()
    return listener
  }

  private companion object {
    const val POLL_MILLIS = 200L
  }
}

internal fun child(node: JsonElement, key: String): JsonElement = when {
  node.isJsonObject -> node.asJsonObject.get(key) ?: JsonNull.INSTANCE
  node.isJsonArray -> key.toIntOrNull()?.let { node.asJsonArray.takeIf { array -> it in 0 until array.size() }?.get(it) } ?: JsonNull.INSTANCE
  else -> JsonNull.INSTANCE
}

class DataSnapshot internal constructor(val key: String?, private val json: JsonElement) {
  val children: Iterable<DataSnapshot>
    get() = when {
      json.isJsonObject -> json.asJsonObject.entrySet().map { DataSnapshot(it.key, it.value) }
      json.isJsonArray -> json.asJsonArray.mapIndexed { index, element -> DataSnapshot(index.toString(), element) }
      else -> emptyList()
    }

  /** The value as the Firebase client gives it: HashMap, ArrayList, Long, Double, String, Boolean or null. */
  val value: Any? get() = toJava(json)

  fun <T> getValue(valueType: Class<T>): T? = if (json.isJsonNull) null else Gson().fromJson(json, valueType)

  private fun toJava(element: JsonElement): Any? = when {
    element.isJsonNull -> null
    element.isJsonObject -> HashMap<String, Any?>().apply { element.asJsonObject.entrySet().forEach { put(it.key, toJava(it.value)) } }
    element.isJsonArray -> ArrayList<Any?>().apply { element.asJsonArray.forEach { add(toJava(it)) } }
    element.asJsonPrimitive.isBoolean -> element.asBoolean
    element.asJsonPrimitive.isNumber -> element.asString.toLongOrNull() ?: element.asDouble
    else -> element.asString
  }
}

class DatabaseError(val code: Int, val message: String) {
  companion object {
    const val PERMISSION_DENIED = -3
  }
}

interface ValueEventListener {
  fun onDataChange(snapshot: DataSnapshot)

  fun onCancelled(error: DatabaseError)
}
