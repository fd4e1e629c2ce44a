/*
 * Describes a GraphQL login mutation for the Apollo runtime, taking a phone number, an optional
 * otpType and a user collection. The variables adapter writes the constructor values out as
 * variables. The response is read into Data, whose login field is a non-null String. The companion
 * constants give the document, identifier and name.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.LoginMutation_ResponseAdapter
import org.android.adapter.LoginMutation_VariablesAdapter
import org.android.selections.LoginMutationSelections
import org.android.type.EOtpType
import org.android.type.EUserCollections

/**
 * otpType defaults to Optional.Absent, so that variable is left out unless given, while
 * Optional.Present(null) sends an explicit null.
 */
@Suppress("REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "RedundantModalityModifier")
data class LoginMutation(
  val phone: String,
  val otpType: Optional<EOtpType?> = Optional.Absent,
  val userCollection: EUserCollections,
) : Mutation<LoginMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoginMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoginMutation_ResponseAdapter.Data.obj()

  /**
   * Typed as the schema's Mutation root, with fields from LoginMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = org.android.type.Mutation.type
    )
  .selections(LoginMutationSelections.root)
  .build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * login is a non-null String, so the response adapter expects a value for it.
   */
  @Suppress("REDUNDANT_VISIBILITY_MODIFIER", "RedundantVisibilityModifier")
  data class Data(
    val login: String,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String = "e23223d03908195493d0bf248653949778fc7f67504b7df9bbd84204e7922bcc"

    /**
     * The three variables are gathered into one inline loginInput object, with phone passed as
     * phoneNumber, so renaming a constructor field means updating this text and the variables
     * adapter together.
     */
    public const val OPERATION_DOCUMENT: String = "mutation Login(\$phone: String!, \$otpType: EOtpType, \$userCollection: EUserCollections!) { login(loginInput: { phoneNumber: \$phone otpType: \$otpType userCollection: \$userCollection } ) }"

    public const val OPERATION_NAME: String = "Login"
  }
}
