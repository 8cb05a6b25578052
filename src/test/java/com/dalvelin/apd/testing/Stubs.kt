package com.dalvelin.apd.testing

import android.os.Looper
import com.dalvelin.apd.common.di.module.DataModule
import com.dalvelin.apd.common.di.module.ProvideAppDatabaseFactory
import com.dalvelin.apd.common.di.module.ProvideRadioStationDaoFactory
import com.dalvelin.apd.common.di.module.ProvideRemoteSourceFactory
import com.dalvelin.apd.common.di.module.ProvideRetrofitFactory
import com.dalvelin.apd.common.di.module.RepositoryModule
import com.dalvelin.app.App
import com.dalvelin.net.R
import java.net.URI
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import stubs.DatabaseServer
import stubs.RadioApiServer
import stubs.TvProgramServer

private fun port(setting: Int) = URI(App.instance.getString(setting)).port

/** The stand-ins, each on the port that the app's setting names. */
fun startRadioApi(): RadioApiServer = RadioApiServer.start(port(R.string.radio_api_url))

fun startDatabase(): DatabaseServer = DatabaseServer.start(port(R.string.firebase_database_url))

/** The radio API and the favourites' DAO, built by the app's own providers. */
fun radioApi() = ProvideRemoteSourceFactory.create(DataModule(), ProvideRetrofitFactory.create(DataModule()))

fun radioDao() = RepositoryModule().let { ProvideRadioStationDaoFactory.create(it, ProvideAppDatabaseFactory.create(it, App.instance)) }

fun startTvProgram(): TvProgramServer = TvProgramServer.start(port(R.string.tv_program_api_url))

/** Runs the main looper, its clock included, until condition holds; fails after 20 s of real time. */
fun waitFor(condition: () -> Boolean) {
  val end = System.currentTimeMillis() + 20_000
  while (!condition()) {
    check(System.currentTimeMillis() < end) { "condition not met" }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    Thread.sleep(5)
  }
}
