package org.android.mateapp

import android.app.Application
import com.google.firebase.FirebaseApp
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.android.BuildConfig
import org.android.R
import org.android.mateapp.di.AppModule
import org.android.mateapp.di.DatabaseModule
import org.android.mateapp.di.NetworkModule
import org.android.mateapp.di.PlayerModule
import org.android.mateapp.di.ViewModelModule
import org.android.mateapp.utils.logging.ReleaseTree
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class App : Application() {

    lateinit var mixpanel: MixpanelAPI

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        // Firebase reads google_app_id and the rest from string resources. Where it can't start,
        // the app runs on without it, and logs stay local since ReleaseTree needs Crashlytics.
        val firebaseApp = try {
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            null
        }
        Timber.plant(if (BuildConfig.DEBUG || firebaseApp == null) Timber.DebugTree() else ReleaseTree())
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token), false)
        // A process may create more than one Application (each test does): start Koin afresh.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    AppModule.module,
                    NetworkModule.getModule(),
                    DatabaseModule.getModule(),
                    PlayerModule.getModule(),
                    ViewModelModule.getModule()
                )
            )
        }
    }

    companion object {
        lateinit var INSTANCE: App
    }
}
