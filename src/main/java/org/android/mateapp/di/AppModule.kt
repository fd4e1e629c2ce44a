/*
 * Registers app-wide singletons with Koin for image loading, connectivity checks, file downloads,
 * session storage and a device identifier. Each `single` is created lazily once per Koin container
 * on first request.
 */
package org.android.mateapp.di

import com.google.gson.Gson
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.media.image.GlideImageLoader
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.network.ConnectivityChecker
import org.android.mateapp.network.ConnectivityCheckerImpl
import org.android.mateapp.utils.DeviceId
import org.android.mateapp.utils.FileDownloadHelper
import org.android.mateapp.utils.FileDownloadHelperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    // Builds a fresh module definition on every access
    val module: Module
        get() = module {
            single<ImageLoader> { GlideImageLoader() }
            // `androidContext()` resolves only if Koin was started with an Android context,
            // otherwise creating this instance throws.
            single<ConnectivityChecker> { ConnectivityCheckerImpl(androidContext()) }
            single<FileDownloadHelper> { FileDownloadHelperImpl(androidContext()) }
            // `get<Gson>()` needs a Gson definition in the same Koin container, or resolving
            // SessionStorage fails.
            single<SessionStorage> {
                SessionStorage(
                    androidContext(),
                    get<Gson>(),
                )
            }
            single<DeviceId> { DeviceId(androidContext()) }
        }
}
