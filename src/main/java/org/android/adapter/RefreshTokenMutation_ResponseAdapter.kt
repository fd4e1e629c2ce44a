/*
 * Converts the JSON response of RefreshTokenMutation into RefreshTokenMutation.Data and back. Data
 * reads the required refreshToken object through RefreshToken.obj(), which reads three required
 * scalars: the integer expiresIn and the strings refreshToken and token. The name refreshToken
 * appears at both levels, once as the mutation field holding the object and once as a string
 * inside it, and each adapter matches only its own RESPONSE_NAMES. No fragments are involved, so
 * nothing is buffered or rewound.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.RefreshTokenMutation

object RefreshTokenMutation_ResponseAdapter {
  /**
   * @see [org.android.RefreshTokenMutation.Data]
   */
  object Data : Adapter<RefreshTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "refreshToken",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation.Data {
      var _refreshToken: RefreshTokenMutation.RefreshToken? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _refreshToken = RefreshToken.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RefreshTokenMutation.Data(
        _refreshToken!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation.Data) {
      writer.name("refreshToken")
      RefreshToken.obj().toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  /**
   * @see [org.android.RefreshTokenMutation.RefreshToken]
   */
  object RefreshToken : Adapter<RefreshTokenMutation.RefreshToken> {
    /**
     * Indices 0, 1 and 2 follow this order; a "refreshToken" key here returns 1 and is read as a
     * string, not an object.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "expiresIn",
      "refreshToken",
      "token",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation.RefreshToken {
      var _expiresIn: Int? = null
      var _refreshToken: String? = null
      var _token: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the three keys is missing, its variable stays null and the matching !! throws
      // NullPointerException.
      return RefreshTokenMutation.RefreshToken(
        _expiresIn!!,
        _refreshToken!!,
        _token!!
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, with no surrounding object of their
     * own; RefreshToken.obj() in Data supplies that object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation.RefreshToken) {
      writer.name("expiresIn")
      IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)

      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)

      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
