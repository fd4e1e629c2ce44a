/*
 * Maps the repair query's response, a getRepair object of seven string fields, between JSON and
 * GetRepairQuery models. Data reads the getRepair key and passes the nested object to GetRepair
 * through obj(), which opens and closes the braces. GetRepair collects each field into its own
 * nullable local while scanning the keys, then builds the model and requires all seven fields. Its
 * toJson writes the fields in the same order as RESPONSE_NAMES.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.GetRepairQuery

object GetRepairQuery_ResponseAdapter {

  object Data : Adapter<GetRepairQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRepairQuery.Data {
      var _getRepair: GetRepairQuery.GetRepair? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getRepair = GetRepair.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // getRepair is required, so a response without it throws here.
      return GetRepairQuery.Data(
        getRepair = _getRepair!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRepairQuery.Data) {
      writer.name("getRepair")
      GetRepair.obj().toJson(writer, customScalarAdapters, value.getRepair)
    }

    val RESPONSE_NAMES = listOf("getRepair")
  }

  object GetRepair : Adapter<GetRepairQuery.GetRepair> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRepairQuery.GetRepair {
      var _banner: String? = null
      var _chat: String? = null
      var _error: String? = null
      var _login: String? = null
      var _message: String? = null
      var _status: String? = null
      var _icon: String? = null
      while (true) {
        // Each arm's number is the field's position in RESPONSE_NAMES, so status at index 5 fills
        // _status and icon at index 6 fills _icon. Adding a field means appending it to the list
        // and adding a matching local and arm. A key repeated in the response keeps its last
        // value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _banner = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _chat = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _error = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _icon = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Construction throws at the first !! whose field never arrived, so a response missing even
      // one of the seven strings fails the whole parse.
      return GetRepairQuery.GetRepair(
        banner = _banner!!,
        chat = _chat!!,
        error = _error!!,
        login = _login!!,
        message = _message!!,
        status = _status!!,
        icon = _icon!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRepairQuery.GetRepair) {
      writer.name("banner")
      StringAdapter.toJson(writer, customScalarAdapters, value.banner)

      writer.name("chat")
      StringAdapter.toJson(writer, customScalarAdapters, value.chat)

      writer.name("error")
      StringAdapter.toJson(writer, customScalarAdapters, value.error)

      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)

      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("icon")
      StringAdapter.toJson(writer, customScalarAdapters, value.icon)
    }

    /**
     * fromJson maps selectName's index to a field by its position in this list, so this order must
     * stay in step with the when arms above.
     */
    val RESPONSE_NAMES = listOf("banner", "chat", "error", "login", "message", "status", "icon")
  }
}
