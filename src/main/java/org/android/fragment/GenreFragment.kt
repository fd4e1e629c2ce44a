/*
 * Holds a genre's fields as a typed result; its movies value carries __typename alongside the
 * nested paginated-movie fragment data.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Fragment

public data class GenreFragment(
  public val id: Int,
  public val movies: Movies?,
  public val name: String,
  public val position: String,
  public val status: String,
  public val created_at: kotlin.Any?,
  public val updated_at: kotlin.Any?,
) : Fragment.Data {
  public data class Movies(
    public val __typename: String,
    public val paginatedMovieFragment: PaginatedMovieFragment,
  )
}
