/*
 * Pulls the getBanner field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetBannerQuery

internal class BannerMapper(
    private val response: ApolloResponse<GetBannerQuery.Data>
) {

    fun map(): GetBannerQuery.GetBanner? = response.data?.getBanner

}
