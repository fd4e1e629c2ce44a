/*
 * Maps the getAppInfo query response to and from GetAppInfoQuery's classes. Data reads the single
 * top-level field, which may be JSON null, and hands its object to GetAppInfo. GetAppInfo reads
 * five fields by their position in RESPONSE_NAMES. Four of them are required and asserted once the
 * object has been read, while created_at is kept as an untyped value. Writing emits the same five
 * names in list order.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.android.GetAppInfoQuery

object GetAppInfoQuery_ResponseAdapter {
  object Data : Adapter<GetAppInfoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getAppInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAppInfoQuery.Data {
      var getAppInfo: GetAppInfoQuery.GetAppInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads straight from the stream, since nothing here rewinds. nullable() lets
          // a JSON null give a null getAppInfo.
          0 -> getAppInfo = GetAppInfo.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetAppInfoQuery.Data(
        getAppInfo = getAppInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAppInfoQuery.Data
    ) {
      writer.name("getAppInfo")
      GetAppInfo.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.getAppInfo)
    }
  }

  object GetAppInfo : Adapter<GetAppInfoQuery.GetAppInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "apk_url",
        "app_name",
        "created_at",
        "id",
        "version_code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAppInfoQuery.GetAppInfo {
      var apk_url: String? = null
      var app_name: String? = null
      // Read with NullableAnyAdapter, so the raw JSON value (string, number, map, list or null) is
      // kept as it is, with no parsing into a date type.
      var created_at: Any? = null
      var id: Int? = null
      var version_code: String? = null
      while (true) {
        // selectName gives the index in RESPONSE_NAMES, so the keys may arrive in any order. For
        // example, "id" gives 3 and selects the IntAdapter branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> apk_url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> app_name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> created_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> version_code = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if that field never appeared. For example, a reply
      // with no version_code fails here. created_at is the only field allowed to stay null.
      return GetAppInfoQuery.GetAppInfo(
        apk_url = apk_url!!,
        app_name = app_name!!,
        created_at = created_at,
        id = id!!,
        version_code = version_code!!
      )
    }

    /**
     * Writes every field, including a null created_at, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAppInfoQuery.GetAppInfo
    ) {
      writer.name("apk_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.apk_url)

      writer.name("app_name")
      StringAdapter.toJson(writer, customScalarAdapters, value.app_name)

      writer.name("created_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.created_at)

      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("version_code")
      StringAdapter.toJson(writer, customScalarAdapters, value.version_code)
    }
  }
}
