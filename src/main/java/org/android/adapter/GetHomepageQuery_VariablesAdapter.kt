/*
 * Writes GetHomepageQuery's paging variables as name/value pairs into a JSON object the caller
 * opens and closes. fromJson always throws.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.GetHomepageQuery

object GetHomepageQuery_VariablesAdapter : Adapter<GetHomepageQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomepageQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes page, then limit, each as an integer. Every writer.name is followed by exactly one
   * value, which is how the writer pairs them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomepageQuery) {
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
