/*
 * Describes the getPrice GraphQL query, which takes no arguments, in the shape the Apollo runtime
 * expects. The companion constants feed name(), id() and document(). adapter() turns the JSON
 * reply into Data, and rootField() pairs the root "data" field with GetPriceQuerySelections.root.
 * The result is one GetPrice object made of four strings.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import org.android.adapter.GetPriceQuery_ResponseAdapter
import org.android.selections.GetPriceQuerySelections

class GetPriceQuery() : Query<GetPriceQuery.Data> {
  companion object {
    const val OPERATION_DOCUMENT: String =
        "query getPrice { getPrice { __typename mrp price time } }"

    const val OPERATION_ID: String =
        "b99c8bd8c7b92ba35438ee22520a0c31a9ab31af92020ebec819df1493442aa0"

    const val OPERATION_NAME: String =
        "getPrice"

  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetPriceQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type. Its selections list which
   * nested fields are expected under it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Query.type
  ).selections(GetPriceQuerySelections.root).build()

  /**
   * getPrice takes no variables, so there is nothing to serialize.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  data class Data(
    val getPrice: GetPrice
  ) : Query.Data

  /**
   * Each property is a non-null String that mirrors the document's selection, including
   * __typename, which the document requests alongside mrp, price and time.
   */
  data class GetPrice(
    val __typename: String,
    val mrp: String,
    val price: String,
    val time: String
  )
}
