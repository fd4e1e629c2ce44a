/*
 * Holds one page of movies built from a paginated fragment, turning each record's movie fragment
 * into a Media.
 */
package org.android.mateapp.data.models

import org.android.fragment.PaginatedMovieFragment

class PaginatedMovie {
    var paginationInfo: PaginationInfo? = null
    var records: List<Media>? = null

    companion object {
        fun mapFrom(fragment: PaginatedMovieFragment): PaginatedMovie {
            return PaginatedMovie().apply {
                paginationInfo = PaginationInfo.mapFrom(fragment.paginationInfo)
                // If the fragment has no records list, records stays null, so callers must check
                // it.
                records = fragment.records?.map { Media.mapFrom(it.movieFragment) }
            }
        }
    }
}
