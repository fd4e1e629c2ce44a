/*
 * Converts the getBanner response between JSON and GetBannerQuery's classes. Unlike the nullable
 * top-level fields in the other query adapters, getBanner is required. Data reads it without
 * nullable() and asserts it with !!. GetBanner reads link, status and url as strings, matches them
 * by index in RESPONSE_NAMES and requires all three. toJson writes the same three names in the
 * same order.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.GetBannerQuery

object GetBannerQuery_ResponseAdapter {
  object Data : Adapter<GetBannerQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getBanner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBannerQuery.Data {
      var getBanner: GetBannerQuery.GetBanner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here, so a JSON null is not mapped to a null getBanner.
          0 -> getBanner = GetBanner.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response lacks getBanner, the variable is still null and !! throws
      // NullPointerException.
      return GetBannerQuery.Data(
        getBanner = getBanner!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetBannerQuery.Data
    ) {
      writer.name("getBanner")
      GetBanner.obj(false).toJson(writer, customScalarAdapters, value.getBanner)
    }
  }

  object GetBanner : Adapter<GetBannerQuery.GetBanner> {
    val RESPONSE_NAMES: List<String> = listOf(
        "link",
        "status",
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBannerQuery.GetBanner {
      var link: String? = null
      var status: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required. A banner with link and url but no status throws
      // NullPointerException at this point. status is taken as a plain string with no check on its
      // value.
      return GetBannerQuery.GetBanner(
        link = link!!,
        status = status!!,
        url = url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetBannerQuery.GetBanner
    ) {
      writer.name("link")
      StringAdapter.toJson(writer, customScalarAdapters, value.link)

      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
