/*
 * A static addTo helper, exposed to Java as DisposableExtensions, that adds a disposable to a
 * composite.
 */
@file:JvmName("DisposableExtensions")

package com.dalvelin.apd.old_pattern.core.platform

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun addTo(disposables: CompositeDisposable, disposable: Disposable) {
  disposables.add(disposable)
}
