package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.SearchQuery

internal class SearchResponseHandler(
	private val response: ApolloResponse<SearchQuery.Data>,
) {
    // Reads the response given at construction; the argument is not used.
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(ignored: ApolloResponse<SearchQuery.Data>): SearchQuery.Data? {
        // Null when the response carries no data.
        return response.data
    }
}
