/*
 * Holds one homepage page of genres: its pagination counters and the genre records, each built
 * from its genre fragment.
 */
package org.android.mateapp.data.models

import org.android.GetHomepageQuery

class PaginatedGenre {
    var paginationInfo: PaginationInfo? = null
    var records: List<Genre>? = null

    companion object {
        fun mapFrom(fragment: GetHomepageQuery.Homepage): PaginatedGenre {
            return PaginatedGenre().apply {
                paginationInfo = PaginationInfo.mapFrom(fragment.paginationInfo)
                // If the query returns no records list, records stays null instead of becoming
                // empty.
                records = fragment.records?.map { Genre.mapFrom(it.genreFragment) }
            }
        }
    }
}
