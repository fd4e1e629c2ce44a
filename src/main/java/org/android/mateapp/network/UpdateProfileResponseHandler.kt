package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.UpdateProfileMutation

internal class UpdateProfileResponseHandler(
		private val response: ApolloResponse<UpdateProfileMutation.Data>) {
	// Reads the response given at construction; the argument is not used.
	@Suppress("UNUSED_PARAMETER")
	suspend operator fun invoke(ignored: ApolloResponse<UpdateProfileMutation.Data>): String? {
		// Null if either the data or its updateProfile field is null.
		return response.data?.updateProfile
	}
}
