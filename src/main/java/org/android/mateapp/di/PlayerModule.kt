/*
 * Registers Koin singletons for playback and downloads; Koin resolves both of DownloadUtil's
 * arguments by type from its graph.
 */
package org.android.mateapp.di

import org.android.mateapp.download.DownloadUtil
import org.android.mateapp.player.BuddyDataSourceFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object PlayerModule {

    fun getModule() = module {

        single { BuddyDataSourceFactory(androidContext()) }
        single { DownloadUtil(get(), get()) }
    }
}
