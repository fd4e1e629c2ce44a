/*
 * Converts the JSON response of LoginVerificationMutation into nested data objects and back. Data
 * reads the required loginVerification object through LoginVerification.obj(), which reads
 * expiresIn, refreshToken and token as required values and user as an optional one. User is
 * wrapped with obj(true) so its object is buffered: User reads __typename, rewinds and lets the
 * UserFragment adapter parse the same fields. Each toJson writes the names in the order its
 * RESPONSE_NAMES list gives, passing nested values through the same wrappers used for reading.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.android.LoginVerificationMutation
import org.android.fragment.UserFragmentImpl_ResponseAdapter

object LoginVerificationMutation_ResponseAdapter {
  /**
   * @see [org.android.LoginVerificationMutation.Data]
   */
  object Data : Adapter<LoginVerificationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "loginVerification",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginVerificationMutation.Data {
      var _loginVerification: LoginVerificationMutation.LoginVerification? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough here because LoginVerification reads its fields in a
          // single pass and never rewinds.
          0 -> _loginVerification = LoginVerification.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginVerificationMutation.Data(
        _loginVerification!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginVerificationMutation.Data) {
      writer.name("loginVerification")
      LoginVerification.obj().toJson(writer, customScalarAdapters, value.loginVerification)
    }
  }

  /**
   * @see [org.android.LoginVerificationMutation.LoginVerification]
   */
  object LoginVerification : Adapter<LoginVerificationMutation.LoginVerification> {
    /**
     * The list order fixes the indices 0 to 3 that the when branches below match; for example, a
     * "token" key yields 2 and fills _token.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "expiresIn",
      "refreshToken",
      "token",
      "user",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginVerificationMutation.LoginVerification {
      var _expiresIn: Int? = null
      var _refreshToken: String? = null
      var _token: String? = null
      var _user: LoginVerificationMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing expiresIn, refreshToken or token makes its !! throw NullPointerException, while
      // a missing user is simply left null.
      return LoginVerificationMutation.LoginVerification(
        _expiresIn!!,
        _refreshToken!!,
        _token!!,
        _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginVerificationMutation.LoginVerification) {
      writer.name("expiresIn")
      IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)

      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)

      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * @see [org.android.LoginVerificationMutation.User]
   */
  object User : Adapter<LoginVerificationMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginVerificationMutation.User {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException and the message below when the object lacks __typename,
      // before the fragment is read.
      check(__typename != null) {
        "__typename was not found"
      }

      // Check for fragment 'UserFragment'.
      reader.rewind()
      // After the rewind, this reads the object again from its start; that relies on obj(true) in
      // LoginVerification having buffered it.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return LoginVerificationMutation.User(
        __typename,
        userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginVerificationMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object as __typename, since no new object is opened
      // here.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
