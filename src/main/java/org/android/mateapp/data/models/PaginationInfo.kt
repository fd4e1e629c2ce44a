/*
 * Holds one page's counters: the current page, the page count, the page size and the total number
 * of records. Two overloads fill it by copying the same four values from the movie-fragment and
 * homepage-query pagination types.
 */
package org.android.mateapp.data.models

import org.android.GetHomepageQuery
import org.android.fragment.PaginatedMovieFragment

class PaginationInfo {
    /**
     * Counters stay at 0 until a mapFrom overload fills them.
     */
    var currentPage: Int = 0
    var pages: Int = 0
    var perPage: Int = 0
    var totalRecords: Int = 0

    companion object {
        fun mapFrom(info: PaginatedMovieFragment.PaginationInfo): PaginationInfo {
            return PaginationInfo().apply {
                currentPage = info.currentPage
                pages = info.pages
                perPage = info.perPage
                totalRecords = info.totalRecords
            }
        }

        fun mapFrom(info: GetHomepageQuery.PaginationInfo): PaginationInfo {
            return PaginationInfo().apply {
                currentPage = info.currentPage
                pages = info.pages
                perPage = info.perPage
                totalRecords = info.totalRecords
            }
        }
    }
}
