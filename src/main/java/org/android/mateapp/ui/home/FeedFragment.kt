/*
 * Shows the home feed in one of two modes, chosen by a boolean argument: a live media library list
 * fed by the view model's genre data, or a list of dummy movies fed by its home data. initUI sets
 * up the RecyclerView and toolbar for the chosen mode, and setupObservers reads the same flag
 * again and subscribes only to that mode's streams. The fragment is also the media listener and
 * the watch-removal listener for MediaAdapter. It passes taps to navigation helpers and passes
 * removals to the view model. A movie id found in the arguments is opened once as a detail screen,
 * and the id is then cleared.
 */
package org.android.mateapp.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.cast.framework.CastButtonFactory

import java.util.Locale

import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.DummyMovieModel
import org.android.mateapp.data.models.Genre
import org.android.mateapp.dsdummy.DummyDataAdapter
import org.android.mateapp.extensions.observe
import org.android.mateapp.extensions.navigate
import org.android.mateapp.extensions.playMedia
import org.android.mateapp.extensions.openMediaDetails
import org.android.mateapp.extensions.openMediaView
import org.android.mateapp.extensions.openGenreView
import org.android.mateapp.extensions.openMembership
import org.android.mateapp.ui.medialibrary.MediaListener
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.RemoveWatchDetailsListener
import org.android.mateapp.ui.medialibrary.adapter.MediaAdapter
import org.android.mateapp.utils.ConnectionState
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.getCurrentConnectivityState
import org.android.mateapp.utils.enforceSingleScrollDirection
import org.android.mateapp.utils.analytics.Analytics

import timber.log.Timber

class FeedFragment : ViewModelFragment<FeedViewModel>(
	FeedViewModel::class,
	R.layout.fragment_feed
), MediaListener, RemoveWatchDetailsListener {


	/**
	 * Used only in dummy mode. It stays null until initUI creates it, or until the home-data
	 * observer creates it if it is still missing.
	 */
	private var mAdapter: DummyDataAdapter? = null
	/**
	 * The home-data observer refills this same list in place and then notifies the adapter it was
	 * given to.
	 */
	private var movieDummyList: ArrayList<DummyMovieModel> = ArrayList()
	/**
	 * Set from the arguments in both initUI and setupObservers, and read in onResume to skip
	 * live-only work.
	 */
	private var isDummyData = false
	private var mediaRouteMenuItem: MenuItem? = null
	/**
	 * The fragment is passed twice, as the media listener and as the watch-removal listener.
	 */
	private var mediaAdapter = MediaAdapter(this, this)
	override fun initUI(view: View)
	{


		val logger = AppEventsLogger.newLogger(requireContext())
		logger.logEvent(Constants.FEED_LOG)
		// A missing argument bundle or key gives false, which selects live mode.
		isDummyData = arguments?.getBoolean(Constants.BundleKeys.IS_DUMMY_DATA) ?: false
		Analytics.mixPanelLog(Constants.HOME)
		// The id is null when there are no arguments, and -1 means there is nothing to open.
		val id = arguments?.getInt(Constants.BundleKeys.MOVIE_ID)

		Timber.tag("TAG FeedFragment ID").e(id.toString())

		if (!isDummyData)
		{
			if (id != null && id != -1)
			{
				navigate(R.id.movieDetailFragment, bundleOf(Constants.BundleKeys.MOVIE_ID to id))
				// Reset so the detail screen is not opened again on return
				arguments?.apply {
					putInt(Constants.BundleKeys.MOVIE_ID, -1)
				}
			}

			requireView().findViewById<RecyclerView>(R.id.rvLibrary).adapter = mediaAdapter
			requireView().findViewById<RecyclerView>(R.id.rvLibrary).enforceSingleScrollDirection()

			requireView().findViewById<RecyclerView>(R.id.rvLibrary).addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					// Fade in the app bar background as the list scrolls
					val offset = recyclerView.computeVerticalScrollOffset()
					// With an offset of 60 px, alpha is 120, so the fraction is about 0.47. Any
					// offset of 128 or more is capped at 255, a fraction of 1, which shows the
					// full colour.
					val alpha = (offset * 2).coerceAtMost(255)
					val update = changeAlpha(
							ContextCompat.getColor(
									requireActivity(),
									R.color.black80
							),
							(alpha / 255.0f).toDouble()
					)
					requireView().findViewById<View>(R.id.appBarLayout).setBackgroundColor(update)
				}
			})

			// Connection tracking is started only in live mode.
			viewModel.onConnectionChangeListener(requireContext().applicationContext)
		}
		else
		{
			mAdapter = DummyDataAdapter(movieDummyList)
			viewModel.getDummyData()
			// In dummy mode, the list is pushed down by a dimension resource instead of fading an
			// app bar over it.
			requireView().findViewById<RecyclerView>(R.id.rvLibrary).setPadding(
					0, resources.getDimension(R.dimen.membership_benefit_vip_width)
					.toInt(), 0, 0)
			requireView().findViewById<RecyclerView>(R.id.rvLibrary).layoutManager = LinearLayoutManager(
					requireContext(),
					RecyclerView.VERTICAL,
					false
			)
			requireView().findViewById<RecyclerView>(R.id.rvLibrary).adapter = mAdapter
		}

		val toolbar = requireView().findViewById<View>(R.id.appBarLayout).findViewById<Toolbar>(R.id.toolbar)
		setupToolbar(toolbar, R.string.app_name, R.menu.feed_menu)

	}

	override fun setupObservers() = viewModel.run {

		// Sets the view model's connection flag before any observer is registered.
		isConnected = requireContext().getCurrentConnectivityState() == ConnectionState.Available
		// Reads the flag again here so this method does not depend on initUI having run first.
		isDummyData = arguments?.getBoolean(Constants.BundleKeys.IS_DUMMY_DATA) ?: false

		if (!isDummyData)
		{

			observe(genreData) {
				mediaAdapter.submitList(it.allData)


			}

			observe(cast) {

				if (it)
				{
					// Once cast emits true, the cast button is attached to the toolbar menu item,
					// and the provider is told to show it even when no route is found.
					mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
							getBaseActivity(),
							requireView().findViewById<View>(R.id.appBarLayout).findViewById<Toolbar>(R.id.toolbar).menu,
							R.id.media_route_menu_item
					)
					(MenuItemCompat.getActionProvider(mediaRouteMenuItem!!) as? MediaRouteActionProvider)?.run {
						setAlwaysVisible(true)
					}

				}

			}

		}
		else
		{
			observe(homeData) {



				// The observer replaces the whole contents of the list on every emission, so items
				// never build up across emissions.
				this@FeedFragment.movieDummyList.clear()
				this@FeedFragment.movieDummyList.addAll(it)
				// The adapter work is queued on the view's message queue and runs after the
				// current frame.
				requireView().findViewById<RecyclerView>(R.id.rvLibrary).post {

					// initUI normally creates the adapter already, and the else branch covers the
					// case where it is still null.
					if (this@FeedFragment.mAdapter != null)
					{
						this@FeedFragment.mAdapter?.notifyDataSetChanged()
					}
					else
					{

						this@FeedFragment.mAdapter = DummyDataAdapter(movieDummyList)
						requireView().findViewById<RecyclerView>(R.id.rvLibrary).layoutManager = LinearLayoutManager(
								requireContext(),
								RecyclerView.VERTICAL,
								false
						)
						requireView().findViewById<RecyclerView>(R.id.rvLibrary).adapter = mAdapter
						this@FeedFragment.mAdapter?.notifyDataSetChanged()

					}
				}
			}
		}
	}

	/**
	 * In live mode, the continue-watching list is refreshed every time the screen resumes.
	 */
	override fun onResume() {
		super.onResume()
		if (!isDummyData)
		{
			viewModel.updateContinueWatchingList()
		}
	}

	/**
	 * Keeps red, green and blue and scales only the alpha. For example, an alpha of 204 with a
	 * fraction of 0.5 gives 102.
	 */
	private fun changeAlpha(color: Int, fraction: Double) =
			Color.argb((Color.alpha(color) * fraction).toInt(), Color.red(color), Color.green(color), Color.blue(color))



	override fun play(mediaWrapper: MediaWrapper) {
		playMedia(mediaWrapper)
	}

	override fun openDetails(mediaWrapper: MediaWrapper) {
		Timber.tag("OpenMovie").e("Media Wrapper => $mediaWrapper")
		openMediaDetails(mediaWrapper)
	}

	override fun openMedia(mediaWrapper: MediaWrapper) {
		Timber.tag("openMedia").e("Media Wrapper => $mediaWrapper")
		openMediaView(mediaWrapper)
	}


	override fun downloadMedia(mediaWrapper: MediaWrapper) {}

	override fun favoriteMedia(mediaWrapper: MediaWrapper) {}

	override fun openGenre(genre: Genre) {
		openGenreView(genre)
	}

	/**
	 * Checks run in order: Play Store links, then any link that contains "membership", then
	 * WhatsApp link prefixes, and everything else goes to openUrl. Only the first check is
	 * case-sensitive. A null banner or link reaches openUrl as null.
	 */
	override fun bannerClick(banner: BannerDetail?) {
		val link = banner?.link
		if(link?.contains("play.google.com") == true){
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
		}else if(banner?.link?.lowercase(Locale.ROOT)?.contains("membership") == true){
			openMembership()
		}else if(banner?.link?.lowercase(Locale.ROOT)?.startsWith("https://wa.me/") == true ||
			banner?.link?.lowercase(Locale.ROOT)?.startsWith("https://api.whatsapp.com/") == true){
			openWhatsApp(link)
		}else{
			openUrl(link)
		}
	}

	private fun openWhatsApp(url: String?){
		val sendIntent = Intent(Intent.ACTION_VIEW)
		sendIntent.setPackage("com.whatsapp")
		sendIntent.data = Uri.parse(url)

		// If no WhatsApp activity can handle the link, the tap does nothing.
		if (sendIntent.resolveActivity(requireActivity().packageManager) == null) {
			return
		}

		startActivity(sendIntent)
	}

	/**
	 * Forwards the removal to the view model, which updates the data that the adapter observes.
	 */
	override fun remove(fileId: Int) {
		viewModel.removeWatchDetails(fileId)
	}
}
