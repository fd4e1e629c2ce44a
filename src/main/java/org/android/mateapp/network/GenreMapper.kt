/*
 * Unwraps an Apollo genre response down to its GenreFragment; the safe calls give null when data,
 * genreDetail or the fragment is null.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetGenreQuery
import org.android.fragment.GenreFragment

internal class GenreMapper(
    private val response: ApolloResponse<GetGenreQuery.Data>
) {

    fun map(): GenreFragment? = response.data?.genreDetail?.genreFragment

}
