/*
 * Converts the UserFragment model to and from JSON, field by field. The nested UserFragment
 * adapter keeps a fixed list of seventeen response keys. fromJson walks the reader's keys, sends
 * each matched key by its index in that list to a scalar adapter, and builds the model once the
 * loop ends. toJson writes the same seventeen keys back in the same order. The key list, the when
 * branches and the toJson calls share one ordering, so a field that is added or moved must change
 * in all three.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserFragmentImpl_ResponseAdapter {
  object UserFragment : Adapter<org.android.fragment.UserFragment> {
    /**
     * The index of each name here is the branch number in fromJson's when. For example, "city"
     * sits at 2 and is read into city, so reordering this list without renumbering the branches
     * stores values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "altitude",
      "api",
      "city",
      "created_at",
      "creationDate",
      "gold",
      "id",
      "imei",
      "installDate",
      "lastDate",
      "longitude",
      "mobile",
      "state",
      "subscribed",
      "totalOpen",
      "updatedOn",
      "updated_at",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        org.android.fragment.UserFragment {
      // Every field starts null, so a key absent from the response leaves its field null; only id
      // and mobile are checked afterwards.
      var altitude: String? = null
      var api: String? = null
      var city: String? = null
      // The four date-like fields are typed Any? because they are read through NullableAnyAdapter,
      // so no date type is enforced here.
      var created_at: Any? = null
      var creationDate: Any? = null
      var gold: String? = null
      var id: Int? = null
      var imei: String? = null
      var installDate: String? = null
      var lastDate: String? = null
      var longitude: String? = null
      var mobile: String? = null
      var state: String? = null
      var subscribed: String? = null
      var totalOpen: String? = null
      var updatedOn: Any? = null
      var updated_at: Any? = null
      // Runs once per matched key: selectName returns the position of the current key in
      // RESPONSE_NAMES, and any other result falls to else and ends the loop. A key seen twice is
      // assigned twice, so the later value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> altitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> api = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> created_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> creationDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> gold = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id and mobile use non-nullable adapters, unlike the other fields, matching the two
          // notNull fields in UserFragmentSelections.
          6 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> imei = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> installDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> lastDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> mobile = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> subscribed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> totalOpen = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> updatedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          16 -> updated_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! and mobile!! throw NullPointerException when the response never carried those keys,
      // so a missing id or mobile fails the whole parse instead of yielding a partial model.
      return org.android.fragment.UserFragment(
        altitude = altitude,
        api = api,
        city = city,
        created_at = created_at,
        creationDate = creationDate,
        gold = gold,
        id = id!!,
        imei = imei,
        installDate = installDate,
        lastDate = lastDate,
        longitude = longitude,
        mobile = mobile!!,
        state = state,
        subscribed = subscribed,
        totalOpen = totalOpen,
        updatedOn = updatedOn,
        updated_at = updated_at
      )
    }

    /**
     * Emits only name/value pairs, with no beginObject or endObject here, so the enclosing object
     * is left to the caller. Null optional fields are passed to the nullable adapters as null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.UserFragment
    ) {
      writer.name("altitude")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.altitude)
      writer.name("api")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.api)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("created_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.created_at)
      writer.name("creationDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.creationDate)
      writer.name("gold")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gold)
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imei")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imei)
      writer.name("installDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.installDate)
      writer.name("lastDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastDate)
      writer.name("longitude")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("mobile")
      StringAdapter.toJson(writer, customScalarAdapters, value.mobile)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("subscribed")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subscribed)
      writer.name("totalOpen")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalOpen)
      writer.name("updatedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedOn)
      writer.name("updated_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }
}
