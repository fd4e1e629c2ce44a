/*
 * Holds one page of movie results: page counters in paginationInfo and an optional list of
 * records, each pairing a type name with a MovieFragment.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Fragment

data class PaginatedMovieFragment(
  val paginationInfo: PaginationInfo,
  val records: List<Record>?
) : Fragment.Data {
  data class PaginationInfo(
    val currentPage: Int,
    val pages: Int,
    val perPage: Int,
    val totalRecords: Int
  )

  data class Record(
    val __typename: String,
    val movieFragment: MovieFragment
  )
}
