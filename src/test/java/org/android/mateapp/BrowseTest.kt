/*
 * Drives the signed-in app on a Robolectric device through the main screen's tabs and toolbar
 * menu, the feed, the quick view, movie and series pages, genre and search paging, My List, the
 * profile and membership. Most tests start from signedIn, which launches the app, signs in a
 * number of its own and waits until the feed holds more than two rows. The AppRun extensions below
 * then switch tabs or menu items, tap views and wait for a fragment by class name; a tap hands
 * back any activity intent rather than starting it. Tests that change the backend's store, such as
 * the paid plan, version code or show flag, put the value back in a finally block so that later
 * tests see the usual data.
 */
package org.android.mateapp

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.android.R
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.data.db.dao.FavoriteDao
import org.android.mateapp.data.db.dao.MediaWatchDao
import org.android.mateapp.data.db.entities.MediaWatchEntity
import org.android.mateapp.data.models.File
import org.android.mateapp.data.models.Genre
import org.android.mateapp.data.models.Media
import org.android.mateapp.dsdummy.DummyDataAdapter
import org.android.mateapp.repository.media.MediaRepository
import org.android.mateapp.ui.MainActivity
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.ui.medialibrary.adapter.HorizontalListAdapter
import org.android.mateapp.ui.medialibrary.adapter.MediaAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J7-J18: the main screen and browsing, from the launcher and sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseTest {
    /**
     * Looks a dependency up in the app's Koin graph by its class, so a test reads and writes the
     * same DAO, repository or session store that the screens use.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Blocks the test thread until the suspend block has finished on the IO dispatcher, then
     * returns its result, which keeps DAO and repository work off the test's own thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * The number is given without a country code; the screens show it with +91, as in the chat and
     * profile checks. More than two rows means the feed has got past its first rows, which are the
     * trending row and the banner.
     */
    private fun signedIn(phone: String) = AppRun().device().launch().signIn(phone)
        .waitFor("the feed") { (view<RecyclerView>(R.id.rvLibrary).adapter?.itemCount ?: 0) > 2 }

    /**
     * Compares simple class names so that a test needs no import for each fragment class; it
     * returns the run so that calls can be chained.
     */
    private fun AppRun.shows(name: String) = waitFor(name) { fragment?.javaClass?.simpleName == name }

    /**
     * Setting the selected item switches tabs as a user's tap would, and the short idle lets the
     * fragment change begin before the next wait.
     */
    private fun AppRun.tab(id: Int) = apply { view<BottomNavigationView>(R.id.navView).selectedItemId = id }.idle(100)

    /**
     * Runs the toolbar item's own handler directly, with no view to click, then idles like tab.
     */
    private fun AppRun.menu(id: Int) = apply { view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0) }.idle(100)

    /** The row at [position] of a list, scrolled into view. */
    private fun AppRun.row(list: RecyclerView, position: Int): View {
        // A row that is off screen has no view holder until the list scrolls to it and lays it
        // out, so the wait is needed before the holder is read.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The feed's genre row with this name. */
    private fun AppRun.genreRow(name: String): View {
        val feed = view<RecyclerView>(R.id.rvLibrary)
        // If no row has that name, indexOfFirst gives -1; no holder ever exists at -1, so the wait
        // in row cannot succeed.
        return row(feed, (feed.adapter as MediaAdapter).currentList.indexOfFirst { it.name == name })
    }

    /** Taps the view; the activity it starts, if any, is taken and returned rather than started. */
    private fun AppRun.tap(v: View): Intent? {
        // performClick returns false for a view with no click listener, so a tap that would do
        // nothing stops the test here instead of passing unnoticed.
        check(v.performClick()) { "no click listener" }
        // Robolectric's application records every started activity in a queue instead of launching
        // it, and this takes the oldest one not yet read, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Waits again on every read until the current fragment is a dialog, such as the quick view,
     * and then gives that dialog's root view.
     */
    private val AppRun.sheet: View
        get() = waitFor("the quick view") { fragment is DialogFragment }.let { (fragment as DialogFragment).requireView() }

    /**
     * Taps the image of the card at the given position in the named genre's horizontal list, which
     * opens its quick view; it returns the run for chaining.
     */
    private fun AppRun.openQuickView(genre: String, position: Int = 0) = apply {
        tap(row(genreRow(genre).findViewById(R.id.rvList), position).findViewById(R.id.image))
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, so a message can be
     * found without knowing which view shows it.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun mainShell() {
        // The five bottom tabs must keep this exact order: home, search, downloads, favourites,
        // membership.
        val run = signedIn("9100000007")
        val tabs = run.view<BottomNavigationView>(R.id.navView).menu
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_search, R.id.navigation_downloads, R.id.navigation_favorite,
            R.id.navigation_membership), (0 until tabs.size()).map { tabs.getItem(it).itemId })
        // The search item in the toolbar opens the search tab; going back to home comes before the
        // profile item is tried.
        run.menu(R.id.menu_search).shows("SearchFragment")
        run.tab(R.id.navigation_home).shows("FeedFragment").menu(R.id.menu_profile).shows("ProfileFragment")
        // Back from the profile returns to the feed, which the next wait checks.
        run.activity.onBackPressedDispatcher.onBackPressed()
        // The chat opens a WebViewActivity, and from then on run.activity is that activity, so the
        // next check reads the url it was started with, which carries the signed-in number.
        run.shows("FeedFragment").menu(R.id.menu_chat).waitFor("the chat page") { activity.javaClass.simpleName == "WebViewActivity" }
        assertTrue(run.activity.intent.getStringExtra("url")!!.startsWith("https://help-desk.example/chat.php?mobile=+919100000007"))
        // the main screen as a push or a start offline opens it: a movie from MOVIE_ID, the downloads tab
        run.activity.startActivity(Intent(run.activity, MainActivity::class.java).putExtra("MOVIE_ID", 1))
        // The detail page loads after the fragment appears, so the wait is on the title and not
        // just on the fragment.
        run.shows("MovieDetailFragment").waitFor("the movie") { text(R.id.tvTitle) == "The Silent Harbor" }
        run.activity.startActivity(Intent(run.activity, MainActivity::class.java).putExtra("isDownload", true))
        // The wait first needs the activity's intent to carry the isDownload extra, then the
        // downloads tab.
        run.waitFor("the downloads tab") { activity.intent.hasExtra("isDownload") }.shows("DownloadsFragment")
    }

    @Test
    fun liveFeed() {
        val run = signedIn("9100000008")
        // rows[0] and rows[1] are checked by position: trending first, then the banner row.
        val feed = run.view<RecyclerView>(R.id.rvLibrary)
        val rows = (feed.adapter as MediaAdapter).currentList
        assertEquals("Trending Now", rows[0].name)
        assertEquals("Thriller", run.text(R.id.tvGenres)) // the header shows the first trending title, Wild Cardamom
        assertNotNull(rows[1].banner)
        assertTrue(rows.map { it.name }.containsAll(listOf("Action", "Drama", "Comedy", "Series")))
        // a title watched (as the player records it) shows in the continue-watching row, after the banner
        io { koin<MediaWatchDao>().update(MediaWatchEntity(fileId = 108, mediaId = 8, timestamp = 60_000, totalTime = 180_000)) }
        // Leaving home and coming back shows the feed again after the record exists and rebuilds
        // its view.
        run.tab(R.id.navigation_search).shows("SearchFragment").tab(R.id.navigation_home).shows("FeedFragment")
        // the feed's new view listens for the network in place of the old one, not beside it
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)
        // The continue-watching row is found by its fixed id at index 2, after trending (0) and
        // the banner (1).
        run.waitFor("the continue-watching row") { (view<RecyclerView>(R.id.rvLibrary).adapter as MediaAdapter).currentList[2].id == Genre.CONTINUE_WATCHING_ID }
        val watched = run.row(run.view(R.id.rvLibrary), 2)
        assertEquals("Continue Watching", watched.findViewById<TextView>(R.id.tvGenreTitle).text)
        // single() throws unless the row holds exactly one title; it is the one written above,
        // media 8.
        assertEquals("The Copper Key", ((watched.findViewById<RecyclerView>(R.id.rvList).adapter as HorizontalListAdapter).currentList.single()).media.title)
        // View more on the Action row opens the genre page, whose toolbar title is the genre's
        // name.
        run.tap(run.genreRow("Action").findViewById(R.id.tvViewMore))
        run.shows("GenreFragment")
        assertEquals("Action", run.view<Toolbar>(R.id.toolbar).title)
        run.activity.onBackPressedDispatcher.onBackPressed()
        // After going back, the feed's view is laid out again, so the banner's holder at position
        // 1 is waited for before it is tapped.
        run.shows("FeedFragment").waitFor("the banner") { view<RecyclerView>(R.id.rvLibrary).findViewHolderForAdapterPosition(1) != null }
        run.tap(run.row(run.view(R.id.rvLibrary), 1).findViewById(R.id.iv_banner)) // its link is "membership"
        run.shows("MembershipFragment")
    }

    @Test
    fun dummyFeed() {
        // With showValue off, the app shows its dummy list in place of the feed; the finally block
        // turns it back on for the other tests.
        Backend.server.store().showValue = false
        try {
            val run = AppRun().device().launch().signIn("9100000009")
            val list = run.view<RecyclerView>(R.id.rvLibrary)
            // The check needs both the adapter's type and a count of 33 items, because the list
            // first appears before its data arrives.
            run.waitFor("the dummy feed") { list.adapter is DummyDataAdapter && list.adapter!!.itemCount == 33 }
            assertEquals("Wild Cardamom", run.row(list, 0).findViewById<TextView>(R.id.tvDummyTitle).text.toString())
        } finally {
            Backend.server.store().showValue = true
        }
    }

    @Test
    fun quickView() {
        val run = signedIn("9100000010")
        // The header's info button opens the quick view for the title the header shows.
        run.click(R.id.btnInfo) // the header's title: Wild Cardamom
        assertEquals("Wild Cardamom", run.sheet.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("2014", run.sheet.findViewById<TextView>(R.id.tvYear).text)
        assertTrue(run.sheet.findViewById<TextView>(R.id.tvDescription).text.startsWith("Wild Cardamom: a made-up film"))
        // The preview button starts a view intent for the trailer's link, which tap returns.
        assertEquals("https://www.youtube.com/watch?v=mateapp27", run.tap(run.sheet.findViewById(R.id.btnPreview))?.dataString)
        // This user has no plan, so download leads to the membership tab instead of a download.
        run.tap(run.sheet.findViewById(R.id.btnDownload)) // downloads need a plan
        run.shows("MembershipFragment")
        // The membership tab has replaced the quick view, so the test goes home and opens it again
        // before trying details.
        run.tab(R.id.navigation_home).shows("FeedFragment").click(R.id.btnInfo)
        run.tap(run.sheet.findViewById(R.id.btnDetails))
        run.shows("MovieDetailFragment").waitFor("the movie") { text(R.id.tvTitle) == "Wild Cardamom" }
    }

    @Test
    fun moviePage() {
        // The store marks this number as VIP before sign-in, so the session starts with that plan
        // and the download at the end is allowed.
        Backend.server.store().setPaid("+919100000011", false, true) // VIP: may download
        val run = signedIn("9100000011")
        run.openQuickView("Drama").tap(run.sheet.findViewById(R.id.btnDetails)) // The Silent Harbor
        run.shows("MovieDetailFragment").waitFor("the movie") { text(R.id.tvTitle) == "The Silent Harbor" }
        assertEquals("IMDB: 6.2", run.text(R.id.tvImdb))
        assertEquals("2006", run.text(R.id.tvYear))
        assertEquals(run.activity.getString(R.string.fav), run.text(R.id.btnAddToList))
        // The button's label flips from fav to unfav once the title is in My List, and the DAO
        // then holds a row for id 1.
        run.click(R.id.btnAddToList).waitFor("in the list") { text(R.id.btnAddToList) == activity.getString(R.string.unfav) }
        // exists reports 1 while the title is stored and 0 after it has been removed.
        assertEquals(1, io { koin<FavoriteDao>().exists(1) })
        run.idle(600).click(R.id.btnAddToList).waitFor("out of the list") { text(R.id.btnAddToList) == activity.getString(R.string.fav) }
        assertEquals(0, io { koin<FavoriteDao>().exists(1) })
        val trailer = run.tap(run.view(R.id.btnPlayTrailer))!!
        assertEquals(Intent.ACTION_VIEW, trailer.action)
        assertEquals("https://www.youtube.com/watch?v=mateapp1", trailer.dataString)
        // Either label passes, because the short file can finish before the check runs.
        run.click(R.id.btnDownload).waitFor("the download") { text(R.id.btnDownload).let { it.startsWith("Downloading ") || it == "Downloaded" } }
    }

    @Test
    fun seriesPage() {
        val run = signedIn("9100000012")
        run.openQuickView("Series").tap(run.sheet.findViewById(R.id.btnDetails)) // The Lighthouse Keepers
        run.shows("TvShowDetailFragment")
        val episodes = run.view<RecyclerView>(R.id.rvEpisodes)
        // The series has four episodes, and the list fills after the page opens.
        run.waitFor("the episodes") { episodes.adapter!!.itemCount == 4 }
        assertEquals("The Lighthouse Keepers", run.text(R.id.tvTitle))
        assertEquals("Episode 1", run.row(episodes, 0).findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(View.VISIBLE, run.row(episodes, 0).findViewById<View>(R.id.btnPlay).visibility)
        // The first episode is free, so tapping its cover starts the player for file 321.
        val play = run.tap(run.row(episodes, 0).findViewById(R.id.cover))!! // a free episode
        assertEquals(321, play.getParcelableExtra<MediaWrapper>("MEDIA_WRAPPER")!!.fileId)
        // The third episode needs VIP and this user is free, so the tap goes to membership and
        // starts no player.
        run.tap(run.row(episodes, 2).findViewById(R.id.cover)) // a VIP episode
        run.shows("MembershipFragment")
    }

    @Test
    fun genrePage() {
        val run = signedIn("9100000013")
        run.tap(run.genreRow("Action").findViewById(R.id.tvViewMore))
        run.shows("GenreFragment")
        val grid = run.view<RecyclerView>(R.id.rvList)
        // The first page holds 15 titles; a scroll far past the end asks for the next page, which
        // adds 3 more for a total of 18.
        run.waitFor("page 1") { grid.adapter!!.itemCount == 15 }
        grid.scrollBy(0, 10_000) // to the end of the list
        run.waitFor("page 2") { grid.adapter!!.itemCount == 18 }
    }

    @Test
    fun search() {
        val run = signedIn("9100000014")
        run.tab(R.id.navigation_search).shows("SearchFragment")
        // Typing the query starts the search with no submit step, and paging works as on the genre
        // page.
        run.view<EditText>(R.id.search).setText("the")
        val grid = run.view<RecyclerView>(R.id.rvResults)
        run.waitFor("page 1") { grid.adapter!!.itemCount == 15 }
        grid.scrollBy(0, 10_000)
        run.waitFor("page 2") { grid.adapter!!.itemCount == 18 }
        run.view<EditText>(R.id.search).setText("lighthouse")
        // A new query replaces the results: the count goes from 18 to 1 instead of growing.
        run.waitFor("the new search") { grid.adapter!!.itemCount == 1 }
    }

    @Test
    fun favourites() {
        val run = signedIn("9100000015")
        run.openQuickView("Comedy").tap(run.sheet.findViewById(R.id.btnDetails)) // The Last Lantern
        run.shows("MovieDetailFragment").waitFor("the movie") { text(R.id.tvTitle) == "The Last Lantern" }
        // Adding the title from its page is what makes it show on the favourites tab.
        run.click(R.id.btnAddToList).waitFor("in the list") { text(R.id.btnAddToList) == activity.getString(R.string.unfav) }
        run.tab(R.id.navigation_favorite).shows("FavoriteFragment")
        val grid = run.view<RecyclerView>(R.id.rvList)
        run.waitFor("the list") { grid.adapter!!.itemCount == 1 }
        // Tapping the one card in My List opens the same quick view as the feed.
        run.tap(run.row(grid, 0).findViewById(R.id.image))
        assertEquals("The Last Lantern", run.sheet.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun profile() {
        val run = signedIn("9100000016").menu(R.id.menu_profile).shows("ProfileFragment")
        // The profile loads after the fragment appears; the number is shown with +91.
        run.waitFor("the profile") { text(R.id.mobile) == "+919100000016" }
        assertEquals("4.06", run.text(R.id.version))
        assertEquals("Free", run.text(R.id.membership))
        // The privacy link carries the number and the plan name in its url.
        assertEquals("https://portal.example/privacy.php?mobile=+919100000016&subscribe=Free",
            run.tap(run.view(R.id.privacy))!!.getStringExtra("url"))
        // The server's version code matches the app's, so update only shows the up-to-date
        // message.
        run.click(R.id.update)
        run.waitFor("up to date") { "You have the latest app version" in texts(activity.window.decorView) }
        // Raising the server's version code by one makes update offer a new version; the finally
        // block puts back the value the app matches.
        Backend.server.store().setVersionCode("TALK_MOVIE", "407")
        try {
            run.idle(600).click(R.id.update).waitFor("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val downloads = shadowOf(run.activity.getSystemService(DownloadManager::class.java))
            run.waitFor("the APK download") { downloads.requestCount == 1 }
            assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/apk/talk_movie.apk"))
        } finally {
            Backend.server.store().setVersionCode("TALK_MOVIE", "406")
        }
        // The token is read before logout because logout removes it from the session store.
        val token = koin<SessionStorage>().getAuthToken()!!
        // Before logout the server answers this query without a 401.
        assertFalse("401" in ask(token, "{ getPrice { mrp } }"))
        run.click(R.id.logout).waitFor("the sign-in screen") { fragment?.javaClass?.simpleName == "LoginFragment" }
        // Logout clears the stored token and returns to the sign-in screen.
        assertEquals(null, koin<SessionStorage>().getAuthToken())
        assertTrue("the server still takes the token" , "401" in ask(token, "{ getPrice { mrp } }"))
    }

    /** The server's answer to a GraphQL query sent with this token. */
    private fun ask(token: String, query: String): String = OkHttpClient().newCall(Request.Builder()
        .url(Backend.server.graphqlUrl()).header("Authorization", "Bearer $token")
        .post("{\"query\":\"$query\"}".toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()

    @Test
    fun membership() {
        val run = signedIn("9100000017").tab(R.id.navigation_membership).shows("MembershipFragment")
        // The price arrives after the tab opens, so the test waits until the gold text has it.
        run.waitFor("the price") { text(R.id.gold).contains("299") }
        assertEquals("GOLD\n \u20B9 499\n \u20B9 299", run.text(R.id.gold)) // the MRP struck through, then the price
        assertEquals(run.activity.getString(R.string.offer_ends_in_25_days, 2), run.text(R.id.tv_offer))
        // The membership pager has four pages.
        assertEquals(4, run.view<androidx.viewpager.widget.ViewPager>(R.id.vp_test).adapter!!.count)
        assertEquals(View.GONE, run.view<View>(R.id.benefit10).visibility)
        assertTrue(run.view<View>(R.id.vip).isSelected)
        // Subscribe opens the payment page with the user's number in its url.
        val pay = run.tap(run.view(R.id.btnSubscribe))!!
        assertEquals("https://billing.example/api/payment/process.php?mobile=+919100000017", pay.getStringExtra("url"))
    }

    @Test
    fun membershipOfGoldMember() {
        // A gold member's membership tab holds a WebView in place of the plan list, and its shadow
        // shows the page that was loaded.
        Backend.server.store().setPaid("+919100000027", true, false)
        val run = signedIn("9100000027").tab(R.id.navigation_membership).shows("MembershipFragment")
        val page = run.view<ViewGroup>(R.id.baseFragmentContent).getChildAt(0) as WebView
        assertEquals("https://membership.example/exploregold.php", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun favouritesToggleAndKeepTheFiles() = io {
        val repository = koin<MediaRepository>()
        val media = MediaWrapper.from(Media(9, "c", "d", arrayListOf(File(109, "a", null, "Movie", 1, "u", 1, "s", "src", true,
            null, null, null)), "7.8", null, false, 9, "HD", "2014", "s", true, "Action", "Summer of Salt", "t", 33, "x", "y")).media
        // updateFavorite returns true when it adds the title and false when it removes it, so
        // calling it twice toggles.
        assertTrue(repository.updateFavorite(media))
        assertTrue(repository.isFavorite(9))
        val kept = repository.getFavorites().single() // My List opens it with its files, which the gate reads
        assertEquals(listOf("Summer of Salt", "2014"), listOf(kept.title, kept.released))
        // The stored favourite keeps the title's file list, which the play gate reads when the
        // title is opened from My List.
        assertEquals(media.files, kept.files)
        assertFalse(repository.updateFavorite(media))
        assertFalse(repository.isFavorite(9))
        assertTrue(repository.getFavorites().isEmpty())
    }

    @Test
    fun membershipGate() {
        val run = signedIn("9100000018")
        // Paper Kites needs VIP and this user is free, so play starts no activity and leads to
        // membership.
        run.activity.startActivity(Intent(run.activity, MainActivity::class.java).putExtra("MOVIE_ID", 3)) // Paper Kites, VIP
        run.shows("MovieDetailFragment").waitFor("the movie") { text(R.id.tvTitle) == "Paper Kites" }
        assertEquals(null, run.tap(run.view(R.id.btnPlay)))
        run.shows("MembershipFragment")
        run.activity.startActivity(Intent(run.activity, MainActivity::class.java).putExtra("MOVIE_ID", 1)) // free
        run.shows("MovieDetailFragment").waitFor("the movie") { text(R.id.tvTitle) == "The Silent Harbor" }
        // A free movie's play starts the video player with a wrapper for media 1.
        val player = run.tap(run.view(R.id.btnPlay))!!
        assertEquals("org.android.mateapp.ui.videoplayer.VideoPlayerActivity", player.component!!.className)
        assertEquals(1, player.getParcelableExtra<MediaWrapper>("MEDIA_WRAPPER")!!.media.id)
        // Even for a free movie, download needs a plan, so this user is sent to membership.
        run.tap(run.view(R.id.btnDownload))
        run.shows("MembershipFragment")
    }
}
