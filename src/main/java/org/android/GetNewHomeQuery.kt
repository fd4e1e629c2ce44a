/*
 * Describes a parameterless GraphQL query to the Apollo runtime. The companion holds the operation
 * text, identifier and name, and name(), id() and document() return them. adapter() and
 * rootField() give the runtime the parser and field selections it uses to read the reply. The
 * parsed response becomes Data, whose getNewhome holds a single string field, data.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import org.android.adapter.GetNewHomeQuery_ResponseAdapter
import org.android.selections.GetNewHomeQuerySelections

class GetNewHomeQuery() : Query<GetNewHomeQuery.Data> {
  companion object {
    const val OPERATION_DOCUMENT: String =
        "query getNewHome { getNewhome { data } }"

    const val OPERATION_ID: String =
        "4b9dc5e02756c2957c5ec5871a6cd53e8ada3aeae4a74dc675a418327e2d04a8"

    const val OPERATION_NAME: String =
        "getNewHome"

  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the generated Data adapter so the response is read as a JSON object and not a bare
   * value.
   */
  override fun adapter(): Adapter<Data> = GetNewHomeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Query.type
  ).selections(GetNewHomeQuerySelections.root).build()

  /**
   * The operation declares no variables, so the body is empty and nothing is written to the
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  data class Data(
    val getNewhome: GetNewhome
  ) : Query.Data

  data class GetNewhome(
    val data: String
  )
}
