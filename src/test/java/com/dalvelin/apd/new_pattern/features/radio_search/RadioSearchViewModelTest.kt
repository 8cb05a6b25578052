/*
 * Tests RadioSearchViewModel against the API from startRadioApi, checking which search requests
 * reach the server's log and which station names the state shows. viewModel builds the view model
 * over a new radioDao and whatever RadioApiService it is given, so a test can wrap the real one.
 */
package com.dalvelin.apd.new_pattern.features.radio_search

import androidx.lifecycle.SavedStateHandle
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem.RadioStationItem
import com.dalvelin.apd.new_pattern.model.api.RadioApiService
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.apd.radio.usecase.SearchRadioStationsUseCase
import com.dalvelin.apd.testing.radioApi
import com.dalvelin.apd.testing.radioDao
import com.dalvelin.apd.testing.startRadioApi
import com.dalvelin.apd.testing.waitFor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioSearchViewModelTest {
  private val server = startRadioApi()

  @After
  fun stopServer() = server.stop()

  private fun viewModel(api: RadioApiService = radioApi()) = radioDao().let { dao ->
    RadioSearchViewModel(SavedStateHandle(), SearchRadioStationsUseCase(api), GetFavouritesRadioStationsUseCase(dao),
      AddRadioStationToFavouriteUseCase(dao), RemoveRadioStationFromFavouriteUseCase(dao))
  }

  /**
   * Returns the names of the station rows only; the !! expects every row to have a name.
   */
  private fun names(vm: RadioSearchViewModel) = vm.stateLiveData.value!!.items.filterIsInstance<RadioStationItem>().map { it.name!! }

  @Test
  fun searchesTheLastQueryPagesAndClearsOnAnEmptyOne() {
    val vm = viewModel()

    // "jazz" is replaced at once by "o", so only "o" is sent, as the log checks below.
    vm.handleAction(QueryChangedAction("jazz"))
    vm.handleAction(QueryChangedAction("o"))
    waitFor { names(vm).size == 25 }
    assertTrue(names(vm).all { "o" in it.lowercase() })
    // Position 13 of 25 loads page 2, where the server has 15 more, giving 40 and a short page.
    vm.handleAction(ListScrolledAction(13))
    waitFor { names(vm).size == 40 }
    // Past the short page, position 39 asks for nothing, and the empty query clears the rows
    // without a request.
    vm.handleAction(ListScrolledAction(39))
    vm.handleAction(QueryChangedAction(""))
    waitFor { names(vm).isEmpty() }
    // Well past the search's 400 ms debounce, so a request that either action sent wrongly is in the log.
    val cleared = System.currentTimeMillis()
    waitFor { System.currentTimeMillis() > cleared + 1000 }
    assertEquals(listOf("/search?query=o&count=25&page=1", "/search?query=o&count=25&page=2"), server.requests)
  }

  @Test
  fun aNewQueryDropsTheRequestsOfTheOneBefore() {
    val real = radioApi()
    val held = CompletableDeferred<Unit>()
    var waiting = 0
    // The same API, with the second page and the search for "city" held as if still in flight.
    val api = object : RadioApiService by real {
      // The real call completes first. The held cases then count themselves and wait on held, so
      // their results are not yet returned.
      override suspend fun searchRadioStations(query: String, count: Int, page: Int) = real.searchRadioStations(query, count, page)
        .also { if (page == 2 || query == "city") { waiting++; held.await() } }
    }
    val vm = viewModel(api)
    val effects = mutableListOf<RadioSearchEffect>()
    CoroutineScope(Dispatchers.Main).launch { vm.effects.collect { effects.add(it) } }

    vm.handleAction(QueryChangedAction("o"))
    waitFor { names(vm).size == 25 }
    vm.handleAction(ListScrolledAction(13))
    waitFor { waiting == 1 }
    vm.handleAction(QueryChangedAction("city"))
    waitFor { waiting == 2 }
    // "news" is answered while page 2 of "o" and the "city" search are still held.
    vm.handleAction(QueryChangedAction("news"))
    waitFor { names(vm).size == 10 }
    // Releases both held calls, then allows 500 ms for any late result to show.
    held.complete(Unit)
    val released = System.currentTimeMillis()
    waitFor { System.currentTimeMillis() > released + 500 }
    // Their results are dropped: the rows are still the "news" ones, and no effect, such as an
    // error, was posted.
    assertTrue(names(vm).all { "news" in it.lowercase() })
    assertEquals(emptyList<RadioSearchEffect>(), effects)
  }
}
