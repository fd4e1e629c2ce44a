/*
 * Reads and writes the response of the showValue query, a single required Boolean field, to and
 * from ShowValueQuery.Data.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.ShowValueQuery

public object ShowValueQuery_ResponseAdapter {
  public object Data : Adapter<ShowValueQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("showValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShowValueQuery.Data {
      var showValue_: Boolean? = null
      // Names are matched in any order; when selectName returns anything but 0, the loop ends and
      // the object is treated as finished.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> showValue_ = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // If showValue was missing or null, the !! throws a NullPointerException instead of building
      // Data.
      return ShowValueQuery.Data(
        showValue = showValue_!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShowValueQuery.Data,
    ) {
      writer.name("showValue")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showValue)
    }
  }
}
