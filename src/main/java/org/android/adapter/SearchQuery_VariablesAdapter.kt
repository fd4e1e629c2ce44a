/*
 * Serializes SearchQuery's variables as three JSON fields in a fixed order: search as a string,
 * then page and limit as integers. Deserializing always throws IllegalStateException.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.SearchQuery

object SearchQuery_VariablesAdapter : Adapter<SearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery) {
    // Fields go into an object the caller has already opened. For example, search "cat", page 2
    // and limit 20 give "search":"cat","page":2,"limit":20.
    writer.name("search")
    StringAdapter.toJson(writer, customScalarAdapters, value.search)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
