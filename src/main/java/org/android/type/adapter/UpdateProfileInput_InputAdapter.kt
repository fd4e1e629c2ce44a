/*
 * Serializes an UpdateProfileInput into a JSON object for a GraphQL request, writing its fields in
 * a fixed alphabetical order; it can only write and never read.
 */
package org.android.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import org.android.type.UpdateProfileInput

object UpdateProfileInput_InputAdapter : Adapter<UpdateProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateProfileInput {
    // Parsing is refused outright, so any call throws and this adapter can only write the input,
    // never read it back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateProfileInput,
  ) {
    // Required fields are always written, each as a name followed by its value.
    writer.name("altitude")
    StringAdapter.toJson(writer, customScalarAdapters, value.altitude)
    // An absent optional is left out of the object entirely, while a Present holding null is still
    // written, as JSON null.
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)
    }
    if (value.firebaseToken is Optional.Present) {
      writer.name("firebaseToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firebaseToken)
    }
    writer.name("longitude")
    StringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("userCollection")
    EUserCollections_ResponseAdapter.toJson(writer, customScalarAdapters, value.userCollection)
    writer.name("userId")
    IntAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
