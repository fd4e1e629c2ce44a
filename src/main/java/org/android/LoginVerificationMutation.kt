/*
 * Describes one GraphQL login-verification mutation for the Apollo Kotlin client, where an
 * instance carries the OTP, phone, user collection and optional device id as variables.
 * serializeVariables hands the instance to the variables adapter, which writes those values as
 * JSON. id, document and name supply the operation's identifier, text and name. adapter() reads
 * the reply into Data, whose LoginVerification holds the tokens, the expiry and an optional User
 * with its UserFragment fields. rootField describes the same selection tree, starting at the data
 * field.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.LoginVerificationMutation_ResponseAdapter
import org.android.adapter.LoginVerificationMutation_VariablesAdapter
import org.android.fragment.UserFragment
import org.android.selections.LoginVerificationMutationSelections
import org.android.type.EUserCollections

data class LoginVerificationMutation(
  val deviceId: Optional<String?> = Optional.Absent,
  val otp: String,
  val phone: String,
  val userCollection: EUserCollections,
) : Mutation<LoginVerificationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoginVerificationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoginVerificationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Mutation.type
  )
    .selections(LoginVerificationMutationSelections.root)
    .build()

  data class Data(
    val loginVerification: LoginVerification,
  ) : Mutation.Data

  data class LoginVerification(
    val expiresIn: Int,
    val refreshToken: String,
    val token: String,
    val user: User?,
  )

  data class User(
    val __typename: String,
    val userFragment: UserFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "3538321e9554e798f1eae184d1f9f4c86490ba4177815dd3ec88718a8ac7b26e"

    const val OPERATION_DOCUMENT: String =
        "mutation LoginVerification(${'$'}deviceId: String, ${'$'}otp: String!, ${'$'}phone: String!, ${'$'}userCollection: EUserCollections!) { loginVerification(loginVerificationInput: { imei: ${'$'}deviceId otpCode: ${'$'}otp phoneNumber: ${'$'}phone userCollection: ${'$'}userCollection } ) { expiresIn refreshToken token user { __typename ...UserFragment } } }  fragment UserFragment on User { altitude api city created_at creationDate gold id imei installDate lastDate longitude mobile state subscribed totalOpen updatedOn updated_at }"

    const val OPERATION_NAME: String = "LoginVerification"
  }
}
