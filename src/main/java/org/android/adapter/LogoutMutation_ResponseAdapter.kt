/*
 * Converts the JSON response of LogoutMutation to LogoutMutation.Data and back; the data carries
 * one required string named logout.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.LogoutMutation

object LogoutMutation_ResponseAdapter {
  /**
   * @see [org.android.LogoutMutation.Data]
   */
  object Data : Adapter<LogoutMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "logout",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.Data {
      var _logout: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated logout key replaces the earlier value, so the last one read wins.
          0 -> _logout = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When logout never appears, !! throws NullPointerException rather than building Data.
      return LogoutMutation.Data(
        _logout!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation.Data) {
      writer.name("logout")
      StringAdapter.toJson(writer, customScalarAdapters, value.logout)
    }
  }
}
