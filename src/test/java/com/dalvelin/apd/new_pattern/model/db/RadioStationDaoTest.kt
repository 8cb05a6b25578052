/*
 * Checks the radio station DAO that the app's own providers build on the Robolectric application's
 * database. The test inserts two stations, reads them back, re-inserts one id with new values and
 * deletes another. Each DAO call goes through io, which runs it on a new single-thread executor
 * and blocks until it finishes, so the calls run one after another in the test's order.
 */
package com.dalvelin.apd.new_pattern.model.db

import org.robolectric.RuntimeEnvironment
import com.dalvelin.apd.common.di.module.ProvideAppDatabaseFactory
import com.dalvelin.apd.common.di.module.ProvideRadioStationDaoFactory
import com.dalvelin.apd.common.di.module.RepositoryModule
import com.dalvelin.apd.new_pattern.model.entity.db.radio.CategoriesDb
import com.dalvelin.apd.new_pattern.model.entity.db.radio.RadioStationDb
import com.dalvelin.apd.new_pattern.model.entity.db.radio.StreamLinkDb
import com.dalvelin.apd.new_pattern.model.entity.db.radio.StreamLinksDb
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioStationDaoTest {

  /**
   * Builds a station from id alone, so two calls with the same arguments give equal rows;
   * station(3, null) has categories [1, 3] and links at bitrates 64 and 128.
   */
  private fun station(id: Long, favourite: Boolean?) = RadioStationDb(
    id, CategoriesDb(listOf(1L, id)), StreamLinksDb(listOf(StreamLinkDb(64, "http://s/$id/64"), StreamLinkDb(128, "http://s/$id/128"))),
    "http://logo/$id", "Station $id", favourite
  )

  /** Room refuses the main thread, so each call runs on a worker as the use cases do. */
  private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

  @Test
  fun storesReplacesAndDeletesOnTheAppDatabaseFile() {
    val module = RepositoryModule()
    val dao = ProvideRadioStationDaoFactory.create(module, ProvideAppDatabaseFactory.create(module, RuntimeEnvironment.getApplication()))

    io { dao.insertAll(station(1, true), station(2, null)) }
    // Sorting by id keeps the check independent of the order getAll returns rows in.
    assertEquals(listOf(station(1, true), station(2, null)), io { dao.getAll() }.sortedBy { it.id })

    io { dao.insertAll(station(2, true)) }
    // The favourite flag differs from the stored row, yet station 1 goes, so deletion matches by
    // id rather than by every field.
    io { dao.delete(station(1, false)) }
    assertEquals(listOf(station(2, true)), io { dao.getAll() })
  }
}
