/*
 * Pulls the getNewhome field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetNewHomeQuery

internal class NewHomeMapper(
    private val response: ApolloResponse<GetNewHomeQuery.Data>
) {

    fun map(): GetNewHomeQuery.GetNewhome? = response.data?.getNewhome

}
