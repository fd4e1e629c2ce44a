/*
 * Converts the JSON response of LoginMutation to LoginMutation.Data and back; the data holds one
 * required string, login.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.LoginMutation

object LoginMutation_ResponseAdapter {
  /**
   * @see [org.android.LoginMutation.Data]
   */
  object Data : Adapter<LoginMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "login",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.Data {
      var _login: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the login key never appears, _login stays null and the !! throws NullPointerException
      // instead of returning partial data.
      return LoginMutation.Data(
        _login!!
      )
    }

    /**
     * This method opens no object itself, so it emits only the name and value into whatever object
     * the writer is in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.Data) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}
