/*
 * Turns the results of the login-verification and refresh-token mutations into one token holder;
 * only login verification can supply a user.
 */
package org.android.mateapp.data.models

import org.android.LoginVerificationMutation
import org.android.RefreshTokenMutation

data class LoginData(
    val expiresIn: Int,
    val refreshToken: String,
    val token: String,
    val user: User?
){
    companion object{

        /**
         * The user is mapped from its userFragment and stays null when the response has none.
         */
        fun mapFrom(data: LoginVerificationMutation.LoginVerification) = LoginData(
            expiresIn = data.expiresIn,
            refreshToken = data.refreshToken,
            token = data.token,
            user = data.user?.run { User.mapFrom(this.userFragment) }
        )

        /**
         * Always leaves user null.
         */
        fun mapFrom(data: RefreshTokenMutation.RefreshToken) = LoginData(
            expiresIn = data.expiresIn,
            refreshToken = data.refreshToken,
            token = data.token,
            user = null
        )
    }
}
