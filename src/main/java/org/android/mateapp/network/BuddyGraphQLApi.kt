/*
 * Wraps an ApolloClient so that each public method runs one GraphQL query or mutation and returns
 * the outcome as a Data value instead of throwing. Every public operation follows the same path:
 * exceptionHandler runs a block that calls execute, and the block passes the response to
 * responseToData, which either records the GraphQL errors or pulls the wanted field out of the
 * payload. Fixed arguments such as the user collection and device come from Constants.AppDetails.
 * The only state is the injected client, and no call depends on another having run first.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional

import org.android.FindMovieByIdQuery
import org.android.GetAppInfoQuery
import org.android.GetBannerQuery
import org.android.GetGenreQuery
import org.android.GetHomepageQuery
import org.android.GetNewHomeQuery
import org.android.GetPriceQuery
import org.android.GetRepairQuery
import org.android.GetUserQuery
import org.android.LoginMutation
import org.android.LoginVerificationMutation
import org.android.LogoutMutation
import org.android.RefreshTokenMutation
import org.android.SearchQuery
import org.android.ShowValueQuery
import org.android.UpdateProfileMutation
import org.android.fragment.GenreFragment
import org.android.mateapp.data.AppException
import org.android.mateapp.data.Data
import org.android.mateapp.utils.Constants
import org.android.type.EOtpType
import org.android.type.UpdateProfileInput

class BuddyGraphQLApi(private val apolloClient: ApolloClient) {
    /**
     * Checks for GraphQL errors first and returns a Data with a null value and an AppException of
     * errorType holding those errors, so block runs only on a response without errors. The !!
     * calls inside the blocks can still throw a NullPointerException when data or a field is
     * absent without errors, and exceptionHandler catches that.
     */
    private suspend fun <T : Operation.Data, R> responseToData(
        response: ApolloResponse<T>,
        errorType: AppException.Type = AppException.Type.GENERIC_ERROR,
        block: suspend (ApolloResponse<T>) -> R,
    ): Data<R> {
        if (response.hasErrors())
            return Data(null, AppException(errorType, errors = response.errors))
        return Data(block(response))
    }

    /**
     * Appends each error message followed by a newline, so errors "a" and "b" give "a\nb\n"; with
     * no error list it returns an empty string.
     */
    private fun <T : Operation.Data> buildErrorMessage(response: ApolloResponse<T>) =
        response.errors?.fold("") { acc, error ->
            acc + "${error.message}\n"
        } ?: ""

    /**
     * Catches any Exception from block, such as a transport failure thrown by execute or a
     * NullPointerException from a !!, and returns it as the error of a Data with no value.
     */
    suspend fun <T> exceptionHandler(block: suspend() -> Data<T>): Data<T> {
        return try {
            block()
        } catch (e: Exception) {
            Data(error = e)
        }
    }

    suspend fun getHomepageData(
        page: Int,
        limit: Int
    ): Data<GetHomepageQuery.Homepage> = exceptionHandler {
        val response = apolloClient.query(GetHomepageQuery(page, limit)).execute()
        responseToData(response) {
            // Both data and homepage are forced non-null, so a missing homepage ends as an
            // exception error rather than a null value.
            it.data!!.homepage!!
        }
    }

    suspend fun getGenre(
        genreId: Int,
        page: Int,
        limit: Int
    ): Data<GenreFragment> = exceptionHandler {
        val response = apolloClient.query(GetGenreQuery(genreId, page, limit)).execute()
        responseToData(response) {
            // genreDetail is read without !!, which means the generated type treats it as
            // non-null; only data itself is forced.
            it.data!!.genreDetail.genreFragment
        }
    }

    suspend fun login(phone: String, eOtpType: EOtpType): Data<LoginMutation.Data> = exceptionHandler {
        // otpType is wrapped in Optional.Present so that the value is sent explicitly.
        // userCollection always takes the fixed app collection.
        val response = apolloClient.mutation(
            LoginMutation(
                phone = phone,
                otpType = Optional.Present(eOtpType),
                userCollection = Constants.AppDetails.EUSER_COLLECTIONS
            )
        ).execute()
        responseToData(response) {
            it.data!!
        }
    }

    suspend fun logout(userId: Int): Data<LogoutMutation.Data> = exceptionHandler {
        val response = apolloClient.mutation(
            LogoutMutation(
                device = Constants.AppDetails.EDEVICE,
                userId = userId,
                userCollection = Constants.AppDetails.EUSER_COLLECTIONS
            )
        ).execute()
        responseToData(response) {
            it.data!!
        }
    }
    suspend fun loginVerification(deviceId: String, otp: String, phone: String): Data<LoginVerificationMutation.LoginVerification> = exceptionHandler {
        // deviceId is wrapped in Optional.Present because this generated argument is optional,
        // while otp and phone are required.
        val response = apolloClient.mutation(
            LoginVerificationMutation(
                deviceId = Optional.Present(deviceId),
                otp = otp,
                phone = phone,
                userCollection = Constants.AppDetails.EUSER_COLLECTIONS
            )
        ).execute()
        responseToData(response) {
            it.data!!.loginVerification!!
        }
    }
    suspend fun refreshToken(token: String): Data<RefreshTokenMutation.RefreshToken> = exceptionHandler {
        val response = apolloClient.mutation(
            RefreshTokenMutation(
                refreshToken = token
            )
        ).execute()
        responseToData(response) {
            it.data!!.refreshToken
        }
    }
    suspend fun search(query: String, page: Int, limit: Int): Data<SearchQuery.Data> = exceptionHandler {
        val response = apolloClient.query(
            SearchQuery(
                search = query,
                page= page,
                limit = limit
            )
        ).execute()
        responseToData(response) {
            it.data!!

        }
    }

    suspend fun findMovieById(id: Int): Data<FindMovieByIdQuery.Data> = exceptionHandler {
        val response =
            apolloClient.query(FindMovieByIdQuery(id.toDouble())).execute()
        responseToData(response) {
            it.data!!
        }
    }
    suspend fun getAppInfo(): Data<GetAppInfoQuery.GetAppInfo?> = exceptionHandler {
        val response =
            apolloClient.query(GetAppInfoQuery(appName = Constants.AppDetails.EUSER_COLLECTIONS.rawValue)).execute()
        responseToData(response) {
           // Unlike the methods that use !!, a missing payload or field here gives a successful
           // Data that holds null, not an error. The nullable methods below follow the same rule.
           it.data?.getAppInfo
        }
    }
    suspend fun getBanner(): Data<GetBannerQuery.GetBanner?> = exceptionHandler {
        val response =
            apolloClient.query(GetBannerQuery()).execute()
        responseToData(response) {
           it.data?.getBanner
        }
    }
    suspend fun getPriceInfo(): Data<GetPriceQuery.GetPrice?> = exceptionHandler {
        val response =
            apolloClient.query(GetPriceQuery()).execute()
        responseToData(response) {
           it.data?.getPrice
        }
    }
    suspend fun getUserDetail(userId: Int): Data<GetUserQuery.UserDetail?> = exceptionHandler {
        val response =
            apolloClient.query(GetUserQuery(userId,Constants.AppDetails.EUSER_COLLECTIONS )).execute()
        responseToData(response) {
           it.data?.userDetail
        }
    }
    /**
     * The mutation result is a nullable String, which is passed through unchanged.
     */
    suspend fun updateProfile(updateProfileInput: UpdateProfileInput): Data<String?> = exceptionHandler {
        val response =
            apolloClient.mutation(UpdateProfileMutation(updateProfileInput)).execute()
        responseToData(response) {
           it.data?.updateProfile
        }
    }
    suspend fun getRepair(): Data<GetRepairQuery.GetRepair?> = exceptionHandler {
        val response =
            apolloClient.query(GetRepairQuery()).execute()
        responseToData(response) {
           it.data?.getRepair
        }
    }
    suspend fun getShowValue(): Data<ShowValueQuery.Data> = exceptionHandler {
        val response =
            apolloClient.query(ShowValueQuery()).execute()
        responseToData(response) {
           it.data!!
        }
    }
    suspend fun getNewHomeData(): Data<GetNewHomeQuery.GetNewhome> = exceptionHandler {
        val response =
            apolloClient.query(GetNewHomeQuery()).execute()
        responseToData(response) {
           // Both levels are forced non-null, as in getHomepageData, so an absent getNewhome
           // becomes an exception error.
           it.data!!.getNewhome!!
        }
    }

}
