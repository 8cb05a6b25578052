/*
 * Tests RadioViewModel's paging, favourites, view mode and tap effects against the radio API
 * server from startRadioApi and the database from radioDao. Each viewModel call builds the view
 * model from fresh use cases, collects its effects into the shared effects list and calls
 * onCreated. It returns once refreshing is over and station rows are shown. Category -2 lists the
 * favourites.
 */
package com.dalvelin.apd.new_pattern.features.radio

import androidx.lifecycle.SavedStateHandle
import com.dalvelin.apd.common.di.store.ChannelStore
import com.dalvelin.apd.core.domain.model.entity.radio.RadioViewMode
import com.dalvelin.apd.core.domain.model.item.radio.CategoryListItem.CategoryItem
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem.EmptyListItem
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem.RadioStationItem
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioStationsUseCase
import com.dalvelin.apd.core.domain.usecase.radio.SetRadioListViewTypeUseCase
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase
import com.dalvelin.apd.testing.radioApi
import com.dalvelin.apd.testing.radioDao
import com.dalvelin.apd.testing.startRadioApi
import com.dalvelin.apd.testing.waitFor
import com.dalvelin.net.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.RadioApiServer

@RunWith(RobolectricTestRunner::class)
class RadioViewModelTest {
  private var server: RadioApiServer = startRadioApi()
  private val effects = mutableListOf<RadioEffect>()

  @After
  fun stopServer() = server.stop()

  private fun viewModel(categoryId: Long): RadioViewModel {
    val api = radioApi()
    val dao = radioDao()
    val store = ChannelStore()
    return RadioViewModel(
      SavedStateHandle(mapOf("categoryId" to categoryId, "title" to "Radio")), GetRadioCategoriesUseCase(api), GetRadioStationsUseCase(api),
      GetFavouritesRadioStationsUseCase(dao), AddRadioStationToFavouriteUseCase(dao), RemoveRadioStationFromFavouriteUseCase(dao),
      GetRadioListViewTypeUseCase(store), SetRadioListViewTypeUseCase(store)
    ).also { vm ->
      CoroutineScope(Dispatchers.Main).launch { vm.effects.collect { effects.add(it) } }
      vm.onCreated()
      // The view model is handed back only once its first load is done and it has station rows.
      waitFor { !vm.state.isRefreshing && stations(vm).isNotEmpty() }
    }
  }

  private val RadioViewModel.state get() = stateLiveData.value!!
  /**
   * Returns only the station rows; the list can also hold other items, such as the empty message.
   */
  private fun stations(vm: RadioViewModel) = vm.state.stations.filterIsInstance<RadioStationItem>()

  @Test
  fun pagesStationsNearTheEndUntilAShortPage() {
    val vm = viewModel(-1)
    assertEquals((1L..25L).toList(), stations(vm).map { it.id })
    // Positions 12 and 13 of 25 bring page 2 between them, and position 38 of 50 brings page 3.
    // Page 3 has only 10 stations, so position 59 asks for nothing more. Three /stations requests
    // in all show that no page is asked for twice.
    vm.handleAction(ListScrolledAction(12))
    vm.handleAction(ListScrolledAction(13))
    waitFor { stations(vm).size == 50 }
    vm.handleAction(ListScrolledAction(38))
    waitFor { stations(vm).size == 60 }
    vm.handleAction(ListScrolledAction(59))
    // The whole list, not just the station rows, settles at 60, so no extra row is left at its
    // end.
    waitFor { vm.state.stations.size == 60 }
    assertEquals(3, server.requests.count { it.startsWith("/stations") })
  }

  @Test
  fun aFailedPageRollsBackAndIsAskedAgain() {
    val vm = viewModel(-1)
    // With the server down, page 2 fails and StationsLoadErrorEffect is posted.
    server.stop()
    vm.handleAction(ListScrolledAction(20))
    waitFor { StationsLoadErrorEffect in effects }
    server = startRadioApi()
    vm.handleAction(ListScrolledAction(20))
    waitFor { stations(vm).size == 50 }
    // The new server sees only page 2 with count 25, so the failed attempt did not move the page
    // on.
    assertEquals(listOf("/stations?count=25&page=2"), server.requests)
  }

  @Test
  fun favouritesAreAddedListedUnderMinusTwoAndRemoved() {
    val all = viewModel(-1)
    all.handleAction(FavouriteToggledAction(stations(all)[2]))
    waitFor { stations(all)[2].isFavourite }

    // A new view model for -2 reads the database and lists only station 3.
    val favourites = viewModel(-2)
    assertEquals(listOf(3L), stations(favourites).map { it.id })
    favourites.handleAction(FavouriteToggledAction(stations(favourites)[0]))
    waitFor { stations(favourites).isEmpty() }
    // Resumed with no favourites left, the list settles on its empty message, not on a blank list.
    favourites.onResumed()
    waitFor { !favourites.state.isRefreshing }
    waitFor { EmptyListItem(R.string.radio_favourites_empty) in favourites.state.stations }
    assertEquals(emptyList<Long>(), stations(viewModel(-1)).filter { it.isFavourite }.map { it.id })
  }

  @Test
  fun viewModeIsKeptAndTapsPostTheirEffects() {
    val rock = viewModel(2)
    // A new view model for -1 also has span count 2, so the toggled mode outlives the view model
    // that set it.
    rock.handleAction(ViewModeToggledAction)
    assertEquals(2, rock.state.spanCount)
    assertEquals(2, viewModel(-1).state.spanCount)

    waitFor { rock.state.categories.isNotEmpty() }
    assertEquals(listOf("Indie", "Classic rock"), rock.state.categories.map { (it as CategoryItem).title })
    // Indie's category id is 5, which CategorySelectedEffect posts together with its title.
    rock.handleAction(CategoryTapAction(rock.state.categories[0]))
    rock.handleAction(ItemSelectedAction(stations(rock)[1]))
    waitFor { effects.any { it is StationSelectedEffect } }
    // single() also checks that the selection posted exactly one StationSelectedEffect.
    val selected = effects.filterIsInstance<StationSelectedEffect>().single()
    assertEquals(stations(rock)[1].id, selected.station.id)
    // The selected station's play list holds every station row shown.
    assertEquals(stations(rock).map { it.id }, selected.stations.map { it.id })
    assertTrue(ViewModeChangedEffect(RadioViewMode.GRID) in effects)
    assertTrue(CategorySelectedEffect(5, "Indie") in effects)
  }
}
