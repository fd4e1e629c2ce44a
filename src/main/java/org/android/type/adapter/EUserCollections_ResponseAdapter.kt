/*
 * Reads and writes EUserCollections as its raw GraphQL string, the same way the EOtpType adapter
 * handles that enum.
 */
package org.android.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.type.EUserCollections

object EUserCollections_ResponseAdapter : Adapter<EUserCollections> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EUserCollections {
    // nextString() must give a string; a null throws through !!, and the text then goes to
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return EUserCollections.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EUserCollections) {
    writer.value(value.rawValue)
  }
}
