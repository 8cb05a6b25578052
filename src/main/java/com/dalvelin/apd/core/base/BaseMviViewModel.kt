package com.dalvelin.apd.core.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's state S as LiveData, its one-time effects E, each delivered once and kept until collected, and the
 * user's actions A. The screen calls onScreenCreated, which runs onCreated once a view model, and onResumed on every
 * resume.
 */
abstract class BaseMviViewModel<S, E, A>(val savedStateHandle: SavedStateHandle) : ViewModel() {
  val stateLiveData = MutableLiveData<S>()

  private val effectChannel = Channel<E>(Channel.UNLIMITED)

  val effects: Flow<E> = effectChannel.receiveAsFlow()

  protected fun postEffect(effect: E) {
    effectChannel.trySend(effect)
  }

  private var isCreated = false

  fun onScreenCreated() {
    if (isCreated) return
    isCreated = true
    onCreated()
  }

  open fun onCreated() {}

  open fun onResumed() {}

  abstract fun handleAction(action: A)
}

/** The navigation arguments that the view model was created with, as a Bundle. */
class ArgsFactoryProducer(private val viewModel: BaseMviViewModel<*, *, *>) : () -> Bundle {
  override fun invoke(): Bundle = viewModel.savedStateHandle.let { handle ->
    bundleOf(*handle.keys().map { it to handle.get<Any?>(it) }.toTypedArray())
  }
}
