/*
 * Checks the channel data use cases against servers that startDatabase and startTvProgram start
 * for each test and stopServers stops afterwards. GetChannelsUseCase should read the list once,
 * share it through a ChannelsHolder, and post again when the database document changes.
 * CategoryViewModel should post categories as a success and post nothing when the read is refused.
 * GetChannelTvProgramUseCase should drop nulls and fail on a server error.
 */
package com.dalvelin.apd.channel.usecase

import com.dalvelin.apd.common.di.module.DataModule
import com.dalvelin.apd.common.di.module.NetworkModule
import com.dalvelin.apd.common.di.module.ProvideChannelsServiceFactory
import com.dalvelin.apd.common.di.module.ProvideHttpClientFactory
import com.dalvelin.apd.common.di.module.ProvideNetworkClientFactory
import com.dalvelin.apd.new_pattern.holder.channel.ChannelsHolder
import com.dalvelin.apd.old_pattern.features.category.CategoryViewModel
import com.dalvelin.apd.old_pattern.features.channel.WeekProgramItem
import com.dalvelin.apd.old_pattern.features.channels.ChannelItem
import com.dalvelin.apd.testing.startDatabase
import com.dalvelin.apd.testing.startTvProgram
import com.dalvelin.apd.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelsDataTest {
  private val database = startDatabase()
  private val tvProgram = startTvProgram()

  @After
  fun stopServers() {
    database.stop()
    tvProgram.stop()
  }

  /**
   * Builds a new channels service on each call, so the two use cases in the first test share only
   * their ChannelsHolder.
   */
  private fun reference() = ProvideChannelsServiceFactory.create(NetworkModule())

  @Test
  fun channelsAreReadOnceKeptAndFollowChanges() {
    val holder = ChannelsHolder()
    val useCase = GetChannelsUseCase(reference(), holder)
    val received = mutableListOf<List<ChannelItem>>()
    useCase.execute({ received.add(it) }, { _, _ -> })
    waitFor { received.size == 1 }
    assertEquals(listOf("First", "News 24", "Sport Arena", "Goal TV", "Cinema One", "Retro Movies"), received[0].map { it.name })
    assertEquals(listOf(2L), received[0][3].categoryId)

    var fromHolder: List<ChannelItem>? = null
    GetChannelsUseCase(reference(), holder).execute({ fromHolder = it }, { _, _ -> })
    // The same object, not an equal copy: the second use case answers from the shared holder.
    assertSame(received[0], fromHolder)

    // In the changed document, a "category_id" that is not a list reads as empty, and a missing
    // "url" or "logo" becomes "" or null.
    database.setDocument("""{"shannels_pro_2": [{"id": 7, "name": "Late", "url": "u", "category_id": "x"}, {"id": 8, "name": "Early", "category_id": [1, 3]}]}""")
    // The change reaches the first use case as a second list, without a new execute.
    waitFor { received.size == 2 }
    assertEquals(listOf(ChannelItem(7, "Late", null, "u", emptyList()), ChannelItem(8, "Early", null, "", listOf(1L, 3L))), received[1])
  }

  @Test
  fun categoriesArriveAsSuccessAndARefusedReadPostsNothing() {
    val viewModel = CategoryViewModel(GetChannelsCategoriesUseCase(reference(), ChannelsHolder()))
    waitFor { viewModel.categories.value != null }
    assertEquals(listOf("News", "Sport", "Movies"), viewModel.categories.value!!.data.map { it.title })

    database.deny(true)
    val refused = CategoryViewModel(GetChannelsCategoriesUseCase(reference(), ChannelsHolder()))
    // Waits until the refused read reaches the server, then 300 ms more, so a late post would
    // show.
    val seen = database.requests.size
    waitFor { database.requests.size > seen }
    val refusedAt = System.currentTimeMillis()
    waitFor { System.currentTimeMillis() > refusedAt + 300 }
    // Null: the refusal posts neither data nor an error value.
    assertNull(refused.categories.value)
  }

  @Test
  fun tvProgramDropsNullsAndFailsOnAServerError() = runBlocking {
    val useCase = GetChannelTvProgramUseCase(ProvideNetworkClientFactory.create(DataModule(), ProvideHttpClientFactory.create(DataModule())))
    // Nested days and programs for channel 9. Nulls go at every level and a program with no title
    // gets "", so [null, [null, [null, a, b]], [[]]] becomes [[[a, b]], [[]]].
    tvProgram.setProgram("9", """[null, [null, [null, {"startTime": 1}, {"title": "Late", "startTime": 2}]], [[]]]""")
    assertEquals(listOf(listOf(listOf(WeekProgramItem("", 1), WeekProgramItem("Late", 2))), listOf(emptyList())), useCase.perform(9).getOrThrow())
    // Channel 99 has no program set, so its server error returns as a failed Result rather than
    // being thrown.
    assertTrue(useCase.perform(99).isFailure)
  }
}
