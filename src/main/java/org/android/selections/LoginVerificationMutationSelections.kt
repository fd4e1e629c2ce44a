/*
 * Describes the result of verifying a login code: a non-null loginVerification object of the Auth
 * type holding token data and an optional user. The selections are built bottom-up, user first,
 * then loginVerification, then root, because each list is read by the initializer of the one after
 * it, so the declarations must keep this order.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import org.android.fragment.selections.UserFragmentSelections
import org.android.type.Auth
import org.android.type.User

object LoginVerificationMutationSelections {
  /**
   * User fields come from the User fragment, applied when the returned __typename is User.
   */
  private val user = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    )
      .selections(UserFragmentSelections.root)
      .build()
  )

  /**
   * expiresIn, refreshToken and token are required scalars; user has no non-null wrapper, so a
   * response with a null user is allowed.
   */
  private val loginVerification = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "expiresIn",
      type = CompiledNotNullType(ofType = CompiledIntType)
    ).build(),
    CompiledField.Builder(
      name = "refreshToken",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
      .selections(user)
      .build()
  )

  /**
   * Input keys and variable names differ here: imei reads the deviceId variable and otpCode reads
   * otp.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "loginVerification",
      type = CompiledNotNullType(ofType = Auth.type)
    )
      .arguments(listOf(
        CompiledArgument(
          name = "loginVerificationInput",
          value = mapOf<String, Any?>(
            "imei" to CompiledVariable("deviceId"),
            "otpCode" to CompiledVariable("otp"),
            "phoneNumber" to CompiledVariable("phone"),
            "userCollection" to CompiledVariable("userCollection")
          )
        )
      ))
      .selections(loginVerification)
      .build()
  )
}
