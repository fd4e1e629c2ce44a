/*
 * Describes the RefreshToken GraphQL mutation for the Apollo Kotlin runtime. The constructor holds
 * its one variable, and serializeVariables writes it out when the request is built. adapter()
 * parses the response JSON into Data, which wraps a RefreshToken carrying expiresIn, refreshToken
 * and token. rootField ties the response to the Mutation root type and the generated selections,
 * which list the same fields as OPERATION_DOCUMENT.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.RefreshTokenMutation_ResponseAdapter
import org.android.adapter.RefreshTokenMutation_VariablesAdapter
import org.android.selections.RefreshTokenMutationSelections

data class RefreshTokenMutation(
  val refreshToken: String,
) : Mutation<RefreshTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes this instance's refreshToken as
    // the $refreshToken variable that the document declares as String!.
    RefreshTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter as an Adapter<Data> that reads the top-level JSON
   * object of the response.
   */
  override fun adapter(): Adapter<Data> = RefreshTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = org.android.type.Mutation.type
      ).selections(RefreshTokenMutationSelections.root)
      .build()

  data class Data(
    val refreshToken: RefreshToken,
  ) : Mutation.Data

  /**
   * Field names match the document's selection set, and all three are non-null, so a response
   * value that is missing or null cannot be stored in this class.
   */
  data class RefreshToken(
    val expiresIn: Int,
    val refreshToken: String,
    val token: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "3d89c8119d488eef85719a167c4152e06f5ec36242c9fe22c79f931875bde79f"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * mutation RefreshToken($refreshToken: String!) {
     *   refreshToken(refreshToken: $refreshToken) {
     *     expiresIn
     *     refreshToken
     *     token
     *   }
     * }
     */
    const val OPERATION_DOCUMENT: String =
        "mutation RefreshToken(${'$'}refreshToken: String!) { refreshToken(refreshToken: ${'$'}refreshToken) { expiresIn refreshToken token } }"

    const val OPERATION_NAME: String = "RefreshToken"
  }
}
