/*
 * A bookmark screen that shows a plain layout and is injected through its own component call. Its
 * view model holds no state, and the factory builds it without using the SavedStateHandle it is
 * given.
 */
package com.dalvelin.apd.old_pattern.features.bookmark

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalvelin.apd.old_pattern.core.platform.ScreenFragment
import com.dalvelin.app.FragmentComponent
import com.dalvelin.net.R

class BookmarkFragment : ScreenFragment(R.layout.fragment_plain) {
  override fun inject(component: FragmentComponent) = component.injectBookmarkFragment(this)
}

class BookmarkViewModel : ViewModel()

class BookmarkViewModelAssistedFactory : ViewModelAssistedFactory<BookmarkViewModel> {
  override fun create(handle: SavedStateHandle) = BookmarkViewModel()
}

object BookmarkViewModelFactory {
  @JvmStatic
  fun create() = BookmarkViewModelAssistedFactory()
}
