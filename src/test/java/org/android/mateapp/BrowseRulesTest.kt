package org.android.mateapp

import org.android.mateapp.data.models.File
import org.android.mateapp.data.models.Media
import org.android.mateapp.data.models.PaginationInfo
import org.android.mateapp.data.models.User
import org.android.mateapp.data.models.UserSubscriptionType
import org.android.mateapp.ui.medialibrary.MediaWrapper
import org.android.mateapp.utils.PaginatedDataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules browsing rests on: paging of the genre page and search, and what a plan lets play. */
class BrowseRulesTest {
    @Test
    fun pagesStayInOrderAndTellWhetherMoreAreLeft() {
        val list = PaginatedDataHelper.newInstance<String>()
        assertFalse(list.hasMore()) // nothing known yet: no request for a next page
        list.paginationInfo = PaginationInfo().apply { currentPage = 1; pages = 3 }
        list.addData(1, listOf("a", "b"))
        list.addData(3, listOf("e")) // a page that comes early still goes after the ones before it
        list.addData(2, listOf("c", "d"))
        assertEquals(listOf("a", "b", "c", "d", "e"), list.allData)
        assertTrue(list.hasMore())
        list.currentPage = 3
        assertFalse(list.hasMore())
        list.setTotalPages(2) // the list got shorter: later pages go
        assertEquals(listOf("a", "b", "c", "d"), list.allData)
    }

    private fun user(gold: Boolean, vip: Boolean) = User(null, null, null, null, null, gold.toString(), 1, null, null, null,
        null, "+910000000000", null, vip.toString(), null, null, null)

    /** A movie whose one file needs the plan [premium] (0 free, 1 VIP, 2 Gold). */
    private fun movie(premium: Int) = MediaWrapper.from(Media(premium, "", "", arrayListOf(File(100 + premium, "", null, "Movie", 1,
        "", premium, "", "", true, null, null, null)), "", null, false, 0, "", "", "", true, "", "Title", "", 0, null, null))

    @Test
    fun plansDecideWhatPlays() {
        val titles = listOf(movie(0), movie(1), movie(2))
        assertEquals(listOf(true, false, false), titles.map { user(gold = false, vip = false).canPlay(it) })
        assertEquals(listOf(true, true, false), titles.map { user(gold = false, vip = true).canPlay(it) })
        assertEquals(listOf(true, true, true), titles.map { user(gold = true, vip = false).canPlay(it) })
        // an episode id that the media doesn't hold is not gated
        assertTrue(user(gold = false, vip = false).canPlay(movie(2).copy(fileId = -1)))
        // downloads need VIP or Gold
        assertEquals(listOf(false, true, true), listOf(user(false, false), user(false, true), user(true, false)).map { it.isVipOrGold })
        assertEquals(listOf(UserSubscriptionType.FREE, UserSubscriptionType.VIP, UserSubscriptionType.GOLD),
            listOf(user(false, false), user(false, true), user(true, true)).map { it.subscriptionType })
    }
}
