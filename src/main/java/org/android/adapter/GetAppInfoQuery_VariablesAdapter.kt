/*
 * Writes the single variable of GetAppInfoQuery as one name/value pair into a JSON object the
 * caller has opened. fromJson only throws, since these variables are written and never read.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.GetAppInfoQuery

object GetAppInfoQuery_VariablesAdapter : Adapter<GetAppInfoQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppInfoQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppInfoQuery) {
    writer.name("appName")
    // appName is written as a JSON string by StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, value.appName)
  }
}
