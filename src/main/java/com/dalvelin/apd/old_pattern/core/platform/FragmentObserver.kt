@file:JvmName("FragmentObserver")

package com.dalvelin.apd.old_pattern.core.platform

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Observes data for as long as the fragment's view lives. */
fun <T> observe(fragment: Fragment, data: LiveData<T>, body: (T) -> Unit) {
  data.observe(fragment.viewLifecycleOwner) { body(it) }
}
