package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.LogoutMutation

internal class LogoutResponseHandler(
		private val response: ApolloResponse<LogoutMutation.Data>) {
	// Reads the response given at construction; the argument is not used.
	@Suppress("UNUSED_PARAMETER")
	suspend operator fun invoke(ignored: ApolloResponse<LogoutMutation.Data>): LogoutMutation.Data? {
		// Null when the response carries no data, for example when it holds only errors.
		return response.data
	}
}
