/*
 * Reads and writes the updateProfile mutation response, a single required String field, to and
 * from UpdateProfileMutation.Data.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.UpdateProfileMutation

public object UpdateProfileMutation_ResponseAdapter {
  public object Data : Adapter<UpdateProfileMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfileMutation.Data {
      // Left null unless the updateProfile name is met; a second occurrence would overwrite the
      // first.
      var updateProfile: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateProfile = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing or null updateProfile makes the !! throw, so Data never holds a null; toJson
      // writes the field back under the same name.
      return UpdateProfileMutation.Data(
        updateProfile = updateProfile!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateProfileMutation.Data,
    ) {
      writer.name("updateProfile")
      StringAdapter.toJson(writer, customScalarAdapters, value.updateProfile)
    }
  }
}
