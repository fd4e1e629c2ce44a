/*
 * Describes the GraphQL logout mutation for the Apollo Kotlin client. device, userId and
 * userCollection are written as JSON variables through the variables adapter, and the document
 * wraps them into a single logoutInput argument. id, document and name supply the operation's
 * identifier, text and name. adapter() reads the reply into Data, whose logout is the field's
 * String value, and rootField describes that selection starting at data.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.LogoutMutation_ResponseAdapter
import org.android.adapter.LogoutMutation_VariablesAdapter
import org.android.selections.LogoutMutationSelections
import org.android.type.EUserCollections

data class LogoutMutation(
  val device: String,
  val userId: Int,
  val userCollection: EUserCollections,
) : Mutation<LogoutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LogoutMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LogoutMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Mutation.type
  )
    .selections(LogoutMutationSelections.root)
    .build()

  data class Data(
    val logout: String,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "80417fbc034ccf294085be87393f11d75446a4cbdc6fd6aa929644c83a818954"

    const val OPERATION_DOCUMENT: String =
        "mutation Logout(${'$'}device: String!, ${'$'}userId: Int!, ${'$'}userCollection: EUserCollections!) { logout(logoutInput: { device: ${'$'}device userId: ${'$'}userId userCollection: ${'$'}userCollection } ) }"

    const val OPERATION_NAME: String = "Logout"
  }
}
