/*
 * Describes a GraphQL mutation that sends an UpdateProfileInput and gets back one string result.
 * It hands Apollo a fixed id, document text and name, writes the input through the variables
 * adapter, and reads the reply through the response adapter into Data. rootField builds the
 * selection tree for the mutation root type from the generated selections.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.UpdateProfileMutation_ResponseAdapter
import org.android.adapter.UpdateProfileMutation_VariablesAdapter
import org.android.selections.UpdateProfileMutationSelections
import org.android.type.UpdateProfileInput

data class UpdateProfileMutation(
  val input: UpdateProfileInput
) : Mutation<UpdateProfileMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateProfileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj(false) reads the response object directly from the stream without buffering, since nothing
   * in its parsing rewinds.
   */
  override fun adapter(): Adapter<Data> = UpdateProfileMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Mutation.type
  )
    .selections(UpdateProfileMutationSelections.root)
    .build()

  data class Data(
    val updateProfile: String
  ) : Mutation.Data
  companion object {
    /**
     * Returned by id() as a fixed identifier for this operation, next to the document text.
     */
    const val OPERATION_ID: String =
        "ab93a20eba81a46c9a530b282bfb009e02df4937e313ba8bb55e764329718f71"

    /**
     * The escaped dollar signs keep $input a literal GraphQL variable instead of a Kotlin
     * template. updateProfile selects no subfields, which fits Data holding a plain String.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation UpdateProfile(\$input: UpdateProfileInput!) { updateProfile(updateProfileInput: \$input) }"

    const val OPERATION_NAME: String = "UpdateProfile"
  }
}
