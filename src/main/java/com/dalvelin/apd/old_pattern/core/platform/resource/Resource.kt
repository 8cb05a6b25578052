package com.dalvelin.apd.old_pattern.core.platform.resource

import androidx.lifecycle.MutableLiveData

/** A loaded value; the app posts only successes. */
class Resource<out T>(val data: T) {
  fun onSuccess(block: (T) -> Unit): Resource<T> = apply { block(data) }
}

class ResourceLiveData<T> : MutableLiveData<Resource<T>>() {
  fun postSuccess(data: T) = postValue(Resource(data))
}
