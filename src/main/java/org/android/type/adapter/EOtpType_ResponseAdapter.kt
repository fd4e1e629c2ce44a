/*
 * Converts EOtpType to and from its GraphQL string: reading passes the raw string through
 * safeValueOf, and writing emits rawValue.
 */
package org.android.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.type.EOtpType

object EOtpType_ResponseAdapter : Adapter<EOtpType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EOtpType {
    // A JSON null throws here through !!, since the field is read as non-null.
    val rawValue = reader.nextString()!!
    return EOtpType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EOtpType) {
    writer.value(value.rawValue)
  }
}
