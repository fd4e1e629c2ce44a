/*
 * Converts the JSON response of GetUserQuery into GetUserQuery.Data and back. Data reads the
 * single userDetail field and passes it to UserDetail through obj(true).nullable(). That wrapper
 * buffers the nested object, so UserDetail can read __typename, rewind, and let the UserFragment
 * adapter parse the same fields again. Writing mirrors this: Data writes the field name, then
 * UserDetail emits __typename followed by the fragment's fields.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.android.GetUserQuery
import org.android.fragment.UserFragmentImpl_ResponseAdapter

object GetUserQuery_ResponseAdapter {
  /**
   * @see [org.android.GetUserQuery.Data]
   */
  object Data : Adapter<GetUserQuery.Data> {
    /**
     * Each name's position in this list is the index selectName returns, so the list must stay in
     * step with the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "userDetail",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Data {
      var _userDetail: GetUserQuery.UserDetail? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated key overwrites the earlier value, and if the key never appears, userDetail
          // stays null.
          0 -> _userDetail = UserDetail.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.Data(_userDetail)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.Data) {
      writer.name("userDetail")
      UserDetail.obj(true).nullable().toJson(writer, customScalarAdapters, value.userDetail)
    }
  }

  /**
   * @see [org.android.GetUserQuery.UserDetail]
   */
  object UserDetail : Adapter<GetUserQuery.UserDetail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.UserDetail {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }

      // Check for fragment 'UserFragment'.
      reader.rewind()
      // After the rewind above, the fragment adapter reads this object from its start again,
      // __typename included; this works only because Data wraps this adapter in obj(true).
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return GetUserQuery.UserDetail(
        __typename,
        userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.UserDetail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened here, so the fragment's output lands in the same object as
      // __typename.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
