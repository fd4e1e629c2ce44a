/*
 * Returns the whole data payload of the find-by-id query response unchanged, or null when the
 * response carries none.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.FindMovieByIdQuery

internal class FindMovieByIdMapper(
    private val response: ApolloResponse<FindMovieByIdQuery.Data>
) {

    fun map(): FindMovieByIdQuery.Data? = response.data

}
