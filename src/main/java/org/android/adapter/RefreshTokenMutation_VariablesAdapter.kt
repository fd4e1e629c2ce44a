/*
 * Writes the variables of RefreshTokenMutation into a request body as one refreshToken string
 * field. Reading them back from JSON is refused by throwing.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.RefreshTokenMutation

object RefreshTokenMutation_VariablesAdapter : Adapter<RefreshTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation) {
    // Only the name and value pair is written. The enclosing JSON object must already be open on
    // writer, and the caller closes it.
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}
