package org.android.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes a UserFragment as a flat run of JSON names and values; it never opens or
   * closes the enclosing object itself.
   */
  object UserFragment : Adapter<org.android.fragment.UserFragment> {
    /**
     * fromJson maps the index from selectName to a field through the numbered branches below, so
     * inserting, removing or reordering a name means renumbering those branches.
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
      // Every field starts null so that a name missing from the response stays null; only id and
      // mobile fail when absent.
      var altitude: String? = null
      var api: String? = null
      var city: String? = null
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
      // Each pass consumes one listed name and its value, and any result outside 0..16 ends the
      // loop. If a name appears twice, the later value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> altitude = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> api = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> city = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // DateTime fields go through the generic Any adapter, so the value keeps its JSON form
          // here instead of becoming a date type.
          3 -> created_at = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> creationDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> gold = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter is non-nullable, so a JSON null here fails while reading rather than at
          // construction.
          6 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> imei = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> installDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> lastDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> longitude = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> mobile = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> state = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> subscribed = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> totalOpen = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> updatedOn = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          16 -> updated_at = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id and mobile throws NullPointerException when the response lacked either field;
      // every other field may stay null.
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
     * Writes all seventeen fields in RESPONSE_NAMES order, nulls included. The caller must begin
     * the enclosing object before this and end it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.UserFragment
    ) {
      writer.name("altitude")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.altitude)
      writer.name("api")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.api)
      writer.name("city")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("created_at")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.created_at)
      writer.name("creationDate")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.creationDate)
      writer.name("gold")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.gold)
      writer.name("id")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imei")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imei)
      writer.name("installDate")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.installDate)
      writer.name("lastDate")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastDate)
      writer.name("longitude")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("mobile")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.mobile)
      writer.name("state")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("subscribed")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.subscribed)
      writer.name("totalOpen")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalOpen)
      writer.name("updatedOn")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedOn)
      writer.name("updated_at")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }
}
