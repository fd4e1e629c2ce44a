/*
 * Pulls the getPrice field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetPriceQuery

internal class PriceInfoMapper(
    private val response: ApolloResponse<GetPriceQuery.Data>
) {

    fun map(): GetPriceQuery.GetPrice? = response.data?.getPrice

}
