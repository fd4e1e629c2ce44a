/*
 * Describes the showValue GraphQL query, which takes no variables. id, document and name return
 * the companion constants. adapter() reads the response into Data holding a single non-null
 * Boolean, and rootField binds the Query root type to the generated selections.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.ShowValueQuery_ResponseAdapter
import org.android.selections.ShowValueQuerySelections

/**
 * Unlike the operations that take variables, this is a plain class with no constructor properties,
 * so two instances are equal only when they are the same object.
 */
class ShowValueQuery : Query<ShowValueQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // This query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ShowValueQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = org.android.type.Query.type
      ).selections(ShowValueQuerySelections.root)
      .build()

  data class Data(
    val showValue: Boolean,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "35446eca4504789df9e988f456e21622d884c7837cf17db696f3380069313c76"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query showValue {
     *   showValue
     * }
     */
    const val OPERATION_DOCUMENT: String = "query showValue { showValue }"

    /**
     * Matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "showValue"
  }
}
