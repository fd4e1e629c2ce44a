/*
 * Reads the loginVerification result from an Apollo mutation response; the safe call gives null
 * when data is absent or that field is null.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.LoginVerificationMutation

internal class LoginVerificationMapper(
    private val response: ApolloResponse<LoginVerificationMutation.Data>
) {

    fun map(): LoginVerificationMutation.LoginVerification? = response.data?.loginVerification

}
