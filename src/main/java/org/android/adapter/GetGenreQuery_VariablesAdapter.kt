/*
 * Writes GetGenreQuery's three variables as name/value pairs into a JSON object the caller opens
 * and closes. Any call to fromJson throws.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.GetGenreQuery

object GetGenreQuery_VariablesAdapter : Adapter<GetGenreQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGenreQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each name call must come just before its value, so the pairs go out in the order genreId,
   * page, limit, all written as integers by IntAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGenreQuery) {
    writer.name("genreId")
    IntAdapter.toJson(writer, customScalarAdapters, value.genreId)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
