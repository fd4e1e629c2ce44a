/*
 * Serializes UpdateProfileMutation's variables as a single input field holding a nested object.
 * Reading variables back throws IllegalStateException.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.UpdateProfileMutation
import org.android.type.adapter.UpdateProfileInput_InputAdapter

object UpdateProfileMutation_VariablesAdapter : Adapter<UpdateProfileMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that it begins and ends a nested JSON object around the
    // fields it writes. The result is "input":{...} rather than loose fields.
    UpdateProfileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
