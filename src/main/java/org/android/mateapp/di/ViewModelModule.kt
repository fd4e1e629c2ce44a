/*
 * Declares Koin factory definitions for the app's view models, so Android components get them from
 * the container instead of constructing them. Koin runs each viewModel block when that view model
 * is requested, and each get() resolves one constructor argument by its inferred type from
 * definitions registered elsewhere.
 */
package org.android.mateapp.di

import org.android.mateapp.player.BuddyDataSourceFactory
import org.android.mateapp.ui.MainActivityViewModel
import org.android.mateapp.ui.details.genre.GenreViewModel
import org.android.mateapp.ui.details.movie.MovieDetailViewModel
import org.android.mateapp.ui.details.tvshow.TvShowDetailViewModel
import org.android.mateapp.ui.downloads.DownloadsViewModel
import org.android.mateapp.ui.favorite.FavoriteViewModel
import org.android.mateapp.ui.home.FeedViewModel
import org.android.mateapp.ui.login.LoginViewModel
import org.android.mateapp.ui.login.MaintenanceViewModel
import org.android.mateapp.ui.login.SplashViewModel
import org.android.mateapp.ui.login.location.AllowLocationViewModel
import org.android.mateapp.ui.medialibrary.MediaDetailsViewModel
import org.android.mateapp.ui.membership.MembershipViewModel
import org.android.mateapp.ui.profile.ProfileViewModel
import org.android.mateapp.ui.search.SearchViewModel
import org.android.mateapp.ui.videoplayer.VideoPlayerViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    /**
     * Builds a new module on each call. The definitions apply only after the returned module is
     * loaded into Koin, and a get() with no matching definition fails when that view model is
     * first created, not at load time.
     */
    fun getModule() = module {
        // There is one get() per constructor parameter, and each get() takes its type from the
        // parameter in the same position, so adding a parameter needs another get() here.
        viewModel {
            FeedViewModel(
                get(),
                get(),
                get()
            )
        }
        viewModel {
            SearchViewModel(
                get()
            )
        }
        viewModel {
            FavoriteViewModel(
                get()
            )
        }
        viewModel {
            MembershipViewModel(
                get(),
                get()
            )
        }
        viewModel {
            DownloadsViewModel(
                get(),
                get()
            )
        }
        viewModel {
            // The first argument names BuddyDataSourceFactory explicitly, so Koin looks up that
            // exact registration rather than the parameter's declared type; the other four are
            // inferred.
            VideoPlayerViewModel(
                get<BuddyDataSourceFactory>(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            LoginViewModel(
                get(),
                get()
            )
        }
        viewModel {
            SplashViewModel(
                get(),
                get(),
                get()
            )
        }
        viewModel {
            MediaDetailsViewModel(
                get(),
                get(),
                get()
            )
        }
        viewModel {
            TvShowDetailViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            // Takes no arguments, so nothing is resolved from the container for this view model.
            MovieDetailViewModel(

            )
        }
        viewModel {
            GenreViewModel(
                get()
            )
        }
        viewModel {
            ProfileViewModel(
                get(),
                get(),
                get()
            )
        }
        viewModel {
            MainActivityViewModel(
                get(),
                get(),
                get()
            )
        }

        viewModel {
            AllowLocationViewModel(
                get(),
                get()
            )
        }

        // Like the others, this goes through Koin's viewModel DSL, so the instance is kept in the
        // requesting owner's ViewModelStore and reused across configuration changes.
        viewModel {
            MaintenanceViewModel(
                get()
            )
        }
    }
}
