/*
 * Pulls the userDetail field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetUserQuery

internal class UserDetailMapper(
    private val response: ApolloResponse<GetUserQuery.Data>
) {

    fun map(): GetUserQuery.UserDetail? = response.data?.userDetail

}
