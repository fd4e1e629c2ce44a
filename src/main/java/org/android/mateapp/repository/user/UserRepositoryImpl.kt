/*
 * Implements the user repository by sending each call through the GraphQL API and shaping the
 * reply. Every method gives performApolloRequest, from BaseRepository, two lambdas: a queryCall
 * that runs the API request and a mapper that turns the response data into the returned type, most
 * often through a model's mapFrom. The mappers use safe calls, so a null response maps to null
 * rather than throwing. No state is kept between calls, and the device id is read only when the
 * login verification query lambda runs.
 */
package org.android.mateapp.repository.user

import com.apollographql.apollo3.api.Optional
import org.android.mateapp.data.Data
import org.android.mateapp.data.db.dao.UserDao
import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.LoginData
import org.android.mateapp.data.models.PriceInfo
import org.android.mateapp.data.models.RepairModel
import org.android.mateapp.data.models.User
import org.android.mateapp.network.BuddyGraphQLApi
import org.android.mateapp.repository.BaseRepository
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.DeviceId
import org.android.type.EOtpType
import org.android.type.UpdateProfileInput

class UserRepositoryImpl(
    private val graphQLApi: BuddyGraphQLApi,
    private val userDao: UserDao,
    private val deviceId: DeviceId
) : BaseRepository(), UserRepository {
    /**
     * The mapper returns the login field of the response as the String in the Data result, and the
     * OTP type goes to the API unchanged.
     */
    override suspend fun login(phone: String, eOtpType: EOtpType): Data<String> {
        return performApolloRequest(
            queryCall = { graphQLApi.login(phone, eOtpType) },
            mapper = { it?.login }
        )
    }

    override suspend fun logout(userId: Int): Data<String> {
        return performApolloRequest(
            queryCall = { graphQLApi.logout(userId) },
            mapper = { it?.logout }
        )
    }

    /**
     * The device id comes from the injected DeviceId, so callers give only the OTP and phone. The
     * reply is mapped with LoginData.mapFrom, the same mapper refreshToken uses.
     */
    override suspend fun loginVerification(otp: String, phone: String): Data<LoginData> {
        return performApolloRequest(
            queryCall = { graphQLApi.loginVerification(deviceId.getId(), otp, phone) },
            mapper = { it?.let { verification -> LoginData.mapFrom(verification) } }
        )
    }

    override suspend fun refreshToken(token: String): Data<LoginData> {
        return performApolloRequest(
            queryCall = { graphQLApi.refreshToken(token) },
            mapper = { it?.let { refresh -> LoginData.mapFrom(refresh) } }
        )
    }

    /**
     * Only the userFragment of the detail response is mapped, so fields outside that fragment
     * never reach the User.
     */
    override suspend fun getUserDetail(id: Int): Data<User> {
        return performApolloRequest(
            queryCall = { graphQLApi.getUserDetail(id) },
            mapper = { it?.let { detail -> User.mapFrom(detail.userFragment) } }
        )
    }

    /**
     * userCollection is always Constants.AppDetails.EUSER_COLLECTIONS, and the caller cannot
     * choose it.
     */
    override suspend fun updateProfile(
        userId: Int,
        latitude: Double,
        longitude: Double,
        firebaseToken: String?
    ): Data<String> {
        // Coordinates are sent as their Kotlin string form, so 12.5 becomes "12.5". city stays
        // Optional.Absent and is left out of the input, and firebaseToken is sent only when it is
        // not null. The mapper hands the response on unchanged.
        return performApolloRequest(
            queryCall = {
                val input = UpdateProfileInput(
                    altitude = latitude.toString(),
                    city = Optional.Absent,
                    firebaseToken = Optional.presentIfNotNull(firebaseToken),
                    longitude = longitude.toString(),
                    userCollection = Constants.AppDetails.EUSER_COLLECTIONS,
                    userId = userId
                )

                graphQLApi.updateProfile(input)
            },
            mapper = {it}
        )
    }

    /**
     * getPriceInfo, getRepairInfo and getBanner take no arguments and differ only in the API call
     * and the model mapper.
     */
    override suspend fun getPriceInfo(): Data<PriceInfo> {
        return performApolloRequest(
            queryCall = { graphQLApi.getPriceInfo() },
            mapper = { it?.let { price -> PriceInfo.mapFrom(price) } }
        )
    }

    override suspend fun getRepairInfo(): Data<RepairModel> {
        return performApolloRequest(
            queryCall = { graphQLApi.getRepair() },
            mapper = { it?.let { repair -> RepairModel.mapFrom(repair) } }
        )
    }

    override suspend fun getBanner(): Data<BannerDetail> {
        return performApolloRequest(
            queryCall = { graphQLApi.getBanner() },
            mapper = { it?.let { banner -> BannerDetail.mapFrom(banner) } }
        )
    }

    /**
     * The showValue field is handed on as it is, so a null field or a null response gives
     * performApolloRequest a null Boolean.
     */
    override suspend fun getShowValue(): Data<Boolean> {
        return performApolloRequest(
            queryCall = { graphQLApi.getShowValue() },
            mapper = { it?.showValue }
        )
    }
}
