/*
 * Returns the login mutation's full data payload unchanged, or null when the response carries
 * none.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.LoginMutation

internal class LoginMapper(
    private val response: ApolloResponse<LoginMutation.Data>
) {

    fun map(): LoginMutation.Data? = response.data

}
