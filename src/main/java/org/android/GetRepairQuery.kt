/*
 * Defines the getRepair GraphQL query, which takes no arguments, for the Apollo runtime. name(),
 * id() and document() return the companion constants. The runtime uses adapter() to build Data
 * from the JSON reply and rootField() to know which fields sit under the root "data" field. The
 * reply is a single GetRepair object holding seven string fields.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import org.android.adapter.GetRepairQuery_ResponseAdapter
import org.android.selections.GetRepairQuerySelections

class GetRepairQuery() : Query<GetRepairQuery.Data> {
  companion object {
    const val OPERATION_DOCUMENT: String =
        "query getRepair { getRepair { banner chat error login message status icon } }"

    const val OPERATION_ID: String =
        "205aa979690a5ecd60af7af92e4c54e91834e0fd28c9b69ce80862ba6b295a5b"

    const val OPERATION_NAME: String =
        "getRepair"

  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetRepairQuery_ResponseAdapter.Data.obj()

  /**
   * GetRepairQuerySelections.root must list the same fields as OPERATION_DOCUMENT, so that the
   * selections and the parsed Data stay in step.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Query.type
  ).selections(GetRepairQuerySelections.root).build()

  /**
   * The query has no variables, so this writes nothing.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  data class Data(
    val getRepair: GetRepair
  ) : Query.Data

  /**
   * The seven non-null String properties follow the order of the selection in OPERATION_DOCUMENT:
   * banner, chat, error, login, message, status, icon.
   */
  data class GetRepair(
    val banner: String,
    val chat: String,
    val error: String,
    val login: String,
    val message: String,
    val status: String,
    val icon: String
  )
}
