/*
 * Registers Koin singletons for the network stack: one OkHttpClient, an Apollo GraphQL client that
 * sends through it, an API wrapper on top, and a shared Gson. Each request gets a Bearer
 * Authorization header that is read from SessionStorage when the request runs, so a changed token
 * applies without rebuilding the client.
 */
package org.android.mateapp.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.android.BuildConfig
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.network.BuddyGraphQLApi
import org.android.mateapp.utils.Constants
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber
import java.util.concurrent.TimeUnit

object NetworkModule {


    fun getModule(): Module = module {

        single {
            val logger = HttpLoggingInterceptor { message -> Timber.tag("okhttp").d(message) }.apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }

            // Added after the logger, so the logger sees each request before this header is
            // attached.
            val authInterceptor = Interceptor {
                chain ->
                val newRequest: Request = chain.request().newBuilder()
                    .addHeader(Constants.AUTHORIZATION_HEADER, "Bearer ${get<SessionStorage>().getAuthToken()}")
                    .build()
                chain.proceed(newRequest)
            }


            OkHttpClient.Builder()
                .addInterceptor(logger)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES).addInterceptor(authInterceptor)
                .build()
        }

        single {
            ApolloClient.Builder()
                .serverUrl(BuildConfig.API_URL)
                .okHttpClient(get())
                .build()
        }

        single {
           BuddyGraphQLApi(get())
        }

        single {
            Gson()
        }

    }
}
