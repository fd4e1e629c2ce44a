/*
 * Pulls the getAppInfo field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetAppInfoQuery

internal class AppInfoMapper(
    private val response: ApolloResponse<GetAppInfoQuery.Data>
) {

    fun map(): GetAppInfoQuery.GetAppInfo? = response.data?.getAppInfo

}
