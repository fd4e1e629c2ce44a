/*
 * Pulls the homepage field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetHomepageQuery

internal class HomepageMapper(
    private val response: ApolloResponse<GetHomepageQuery.Data>
) {

    fun map(): GetHomepageQuery.Homepage? = response.data?.homepage

}
