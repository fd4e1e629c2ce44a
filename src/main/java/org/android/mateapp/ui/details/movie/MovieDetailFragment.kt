/*
 * Shows one movie's details using MediaDetailsViewModel. initUI gives the view model either a
 * passed MediaWrapper or a movie id to load. setupObservers then ties three view-model streams to
 * the render methods. showMovieDetail fills the text, cover, buttons, toolbar and ad each time a
 * wrapper arrives. setIsFavorite and setDownloadStatus restyle the list and download buttons as
 * that state changes, and button clicks go back to the view model, whose updates return through
 * the observers.
 */
package org.android.mateapp.ui.details.movie

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.appodeal.ads.Appodeal
import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed
import com.google.android.exoplayer2.offline.Download
import com.google.android.material.button.MaterialButton
import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.download.DownloadStatus
import org.android.mateapp.extensions.args
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.openYoutubeUrl
import org.android.mateapp.extensions.playMedia
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.ui.medialibrary.MediaDetailsViewModel
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.analytics.Analytics
import org.koin.android.ext.android.inject

class MovieDetailFragment : ViewModelFragment<MediaDetailsViewModel>(
    MediaDetailsViewModel::class,
    R.layout.fragment_movie_detail
) {


    /**
     * The second argument to args is an error message, but the property stays nullable, and initUI
     * treats null as the cue to use movieId.
     */
    private val mediaWrapper: MediaWrapper? by args(Constants.BundleKeys.MEDIA_WRAPPER, "Must include media in arguments")
    private val movieId: Int? by args(Constants.BundleKeys.MOVIE_ID)

    private val imageLoader by inject<ImageLoader>()

    override fun initUI(view: View) {
        // A supplied wrapper takes precedence and the id is used only when it is null; with
        // neither, nothing is passed to the view model here.
        mediaWrapper?.let {
            viewModel.setup(it)
        } ?: run {
            if (movieId != null)
                viewModel.loadMovie(movieId!!)
        }
    }

    override fun setupObservers() {
        // Null statuses are dropped, since setDownloadStatus needs a non-null value.
        observe(viewModel.downloadStatus) { it?.let(::setDownloadStatus) }
        observe(viewModel.isFavorite, ::setIsFavorite)
        observe(viewModel.mediaWrapper, ::showMovieDetail)
    }

    /**
     * Runs for each wrapper the view model emits, so toolbar setup, ad binding and the analytics
     * log happen again each time.
     */
    fun showMovieDetail(mediaWrapper: MediaWrapper) {


        val media = mediaWrapper.media

        requireView().findViewById<TextView>(R.id.tvTitle).text = media.title
        requireView().findViewById<TextView>(R.id.tvTags).text = media.tags
        requireView().findViewById<TextView>(R.id.tvDescription).text = media.description
        requireView().findViewById<TextView>(R.id.tvYear).text = media.released
        requireView().findViewById<TextView>(R.id.tvQuality).text = media.quality
        requireView().findViewById<TextView>(R.id.tvImdb).text = "IMDB: ${media.imdb}"



        val imgCover = requireView().findViewById<ImageView>(R.id.imgCover)
        imageLoader.loadThumbnail(media.cover, imgCover)

        // The listeners capture this emission's wrapper and stay current because each new emission
        // runs this method again.
        requireView().findViewById<MaterialButton>(R.id.btnPlay).setThrottleClickListener { playMedia(mediaWrapper) }
        requireView().findViewById<MaterialButton>(R.id.btnDownload).setThrottleClickListener { viewModel.downloadMedia(mediaWrapper) }

        // context is null once the fragment is detached, and then the trailer click does nothing.
        requireView().findViewById<MaterialButton>(R.id.btnPlayTrailer).setThrottleClickListener { context?.openYoutubeUrl(media.trailer) }

        // Only asks the view model to toggle; the label and icon change later, when isFavorite
        // emits into setIsFavorite.
        requireView().findViewById<TextView>(R.id.btnAddToList).setThrottleClickListener {

            viewModel.updateFavorite()

        }

        val appBarLayout = requireView().findViewById<View>(R.id.appBarLayout)
        val toolbar = appBarLayout.findViewById<Toolbar>(R.id.toolbar)

        setupToolbar(
            toolbar = toolbar,
            menu = R.menu.menu,
            navigationIcon = R.drawable.ic_left_arrow
        )

        // Nullable because the layout may lack this view; firstOrNull passes null when Appodeal
        // returns no native ad.
        val adView: NativeAdViewNewsFeed? = requireView().findViewById(R.id.native_ad_view_news_feed)
        adView?.setNativeAd(Appodeal.getNativeAds(1).firstOrNull())

        Analytics.mixPanelSubLog(media.title, Constants.MOVIE_DETAIL)

    }

    private fun setIsFavorite(isFavorite: Boolean) {


        // The drawable goes in the top slot (second argument), so it sits above the label: a check
        // when favorited, a plus otherwise.
        if (isFavorite) {
            requireView().findViewById<TextView>(R.id.btnAddToList).text = getString(R.string.unfav)
            requireView().findViewById<TextView>(R.id.btnAddToList).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_check, 0, 0)
        } else {
            requireView().findViewById<TextView>(R.id.btnAddToList).text = getString(R.string.fav)
            requireView().findViewById<TextView>(R.id.btnAddToList).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_add_24dp, 0, 0)
        }

    }

    private fun setDownloadStatus(downloadStatus: DownloadStatus) {


        when (downloadStatus.status) {
            // Queued, stopped, downloading and restarting all show as in progress with the button
            // disabled; progress 42 reads "Downloading 42%".
            Download.STATE_QUEUED, Download.STATE_STOPPED, Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> {

                requireView().findViewById<MaterialButton>(R.id.btnDownload).text = "Downloading ${downloadStatus.progress}%"
                requireView().findViewById<MaterialButton>(R.id.btnDownload).isEnabled = false
                requireView().findViewById<MaterialButton>(R.id.btnDownload).icon = null

            }
            // Completed stays disabled, so the same media cannot be queued again from this button.
            Download.STATE_COMPLETED -> {
                requireView().findViewById<MaterialButton>(R.id.btnDownload).text = "Downloaded"
                requireView().findViewById<MaterialButton>(R.id.btnDownload).isEnabled = false
                requireView().findViewById<MaterialButton>(R.id.btnDownload).icon = AppCompatResources.getDrawable(
                    requireView().findViewById<MaterialButton>(R.id.btnDownload).context,
                    R.drawable.ic_check
                )
            }
            else -> {
                // Any other state re-enables the button so downloadMedia can be requested again.
                requireView().findViewById<MaterialButton>(R.id.btnDownload).text = "Download"
                requireView().findViewById<MaterialButton>(R.id.btnDownload).isEnabled = true
                requireView().findViewById<MaterialButton>(R.id.btnDownload).icon = AppCompatResources.getDrawable(
                    requireView().findViewById<MaterialButton>(R.id.btnDownload).context,
                    R.drawable.ic_download_file
                )
            }
        }


    }


}
