/*
 * Returns the whole data payload of the ShowValue query response unchanged, or null when the
 * response carries none.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.ShowValueQuery

internal class ShowValueMapper(
    private val response: ApolloResponse<ShowValueQuery.Data>
) {

    fun map(): ShowValueQuery.Data? = response.data

}
