package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.RefreshTokenMutation

internal class RefreshTokenResponseHandler(
		private val response: ApolloResponse<RefreshTokenMutation.Data>) {
	// Reads the response given at construction; the argument is not used.
	@Suppress("UNUSED_PARAMETER")
	suspend operator fun invoke(ignored: ApolloResponse<RefreshTokenMutation.Data>): RefreshTokenMutation.RefreshToken? {
		// Null if either the data or its refreshToken field is null.
		return response.data?.refreshToken
	}
}
