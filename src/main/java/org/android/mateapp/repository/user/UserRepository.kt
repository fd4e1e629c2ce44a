/*
 * Declares the suspending account operations: phone sign-in with an OTP, token refresh, user
 * details and profile, plus price, repair, banner and a show flag, each returned in a Data
 * wrapper.
 */
package org.android.mateapp.repository.user

import org.android.mateapp.data.Data
import org.android.mateapp.data.models.BannerDetail
import org.android.mateapp.data.models.LoginData
import org.android.mateapp.data.models.PriceInfo
import org.android.mateapp.data.models.RepairModel
import org.android.mateapp.data.models.User
import org.android.type.EOtpType

interface UserRepository {

    suspend fun login(phone: String, eOtpType: EOtpType): Data<String>

    suspend fun logout(userId: Int): Data<String>

    /**
     * Pairs the received otp with the phone number and yields LoginData.
     */
    suspend fun loginVerification(otp: String, phone: String): Data<LoginData>

    suspend fun refreshToken(token: String): Data<LoginData>

    suspend fun getUserDetail(id: Int): Data<User>

    /**
     * The location goes as separate latitude and longitude; firebaseToken may be null.
     */
    suspend fun updateProfile(userId: Int, latitude: Double, longitude: Double, firebaseToken: String?): Data<String>

    suspend fun getPriceInfo(): Data<PriceInfo>

    suspend fun getRepairInfo(): Data<RepairModel>

    suspend fun getBanner(): Data<BannerDetail>

    suspend fun getShowValue(): Data<Boolean>
}
