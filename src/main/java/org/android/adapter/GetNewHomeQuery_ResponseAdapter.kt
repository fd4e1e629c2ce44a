/*
 * Converts the new-home query's response, a getNewhome object carrying one string field named
 * data, to and from GetNewHomeQuery models. Data reads the outer key and hands the nested object
 * to GetNewhome through obj(), which opens and closes the JSON object. GetNewhome reads only that
 * one string.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.GetNewHomeQuery

object GetNewHomeQuery_ResponseAdapter {

  object Data : Adapter<GetNewHomeQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewHomeQuery.Data {
      var _getNewhome: GetNewHomeQuery.GetNewhome? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getNewhome = GetNewhome.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing getNewhome key leaves the local null, and !! then throws, failing the parse.
      return GetNewHomeQuery.Data(
        getNewhome = _getNewhome!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewHomeQuery.Data) {
      writer.name("getNewhome")
      GetNewhome.obj().toJson(writer, customScalarAdapters, value.getNewhome)
    }

    val RESPONSE_NAMES = listOf("getNewhome")
  }

  object GetNewhome : Adapter<GetNewHomeQuery.GetNewhome> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewHomeQuery.GetNewhome {
      var _data: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The data string is required; if its key is absent, !! throws instead of building a model.
      return GetNewHomeQuery.GetNewhome(
        `data` = _data!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewHomeQuery.GetNewhome) {
      writer.name("data")
      StringAdapter.toJson(writer, customScalarAdapters, value.`data`)
    }

    val RESPONSE_NAMES = listOf("data")
  }
}
