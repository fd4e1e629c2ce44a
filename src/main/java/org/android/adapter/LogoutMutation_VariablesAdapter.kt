/*
 * Writes LogoutMutation's variables into a JSON object the caller opens and closes. Reading them
 * back through fromJson always throws.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.LogoutMutation
import org.android.type.adapter.EUserCollections_ResponseAdapter

object LogoutMutation_VariablesAdapter : Adapter<LogoutMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * All three variables are required and always written, in the order device, userId,
   * userCollection: a string, then an integer, then the value through
   * EUserCollections_ResponseAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation) {
    writer.name("device")
    StringAdapter.toJson(writer, customScalarAdapters, value.device)
    writer.name("userId")
    IntAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("userCollection")
    EUserCollections_ResponseAdapter.toJson(writer, customScalarAdapters, value.userCollection)
  }
}
