/*
 * Maps the price query's response, a getPrice object with __typename, mrp, price and time, between
 * JSON and GetPriceQuery models. Data reads the getPrice key and delegates the nested object to
 * GetPrice through obj(), which handles the surrounding braces. GetPrice reads all four fields as
 * plain strings, with no number parsing, and its toJson writes them back in RESPONSE_NAMES order.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.GetPriceQuery

object GetPriceQuery_ResponseAdapter {

  object Data : Adapter<GetPriceQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPriceQuery.Data {
      var _getPrice: GetPriceQuery.GetPrice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getPrice = GetPrice.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // getPrice is required: an absent key leaves the local null and !! throws.
      return GetPriceQuery.Data(
        getPrice = _getPrice!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPriceQuery.Data) {
      writer.name("getPrice")
      GetPrice.obj().toJson(writer, customScalarAdapters, value.getPrice)
    }

    val RESPONSE_NAMES = listOf("getPrice")
  }

  object GetPrice : Adapter<GetPriceQuery.GetPrice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPriceQuery.GetPrice {
      var _typename: String? = null
      var _mrp: String? = null
      var _price: String? = null
      var _time: String? = null
      while (true) {
        // Indices follow RESPONSE_NAMES: 0 is __typename, 1 mrp, 2 price and 3 time. Any other
        // result ends the loop, and a repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mrp = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _price = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _time = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required: if time, for example, is absent, _time stays null and !! throws,
      // so no partial GetPrice is ever built.
      return GetPriceQuery.GetPrice(
        __typename = _typename!!,
        mrp = _mrp!!,
        price = _price!!,
        time = _time!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPriceQuery.GetPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("mrp")
      StringAdapter.toJson(writer, customScalarAdapters, value.mrp)

      writer.name("price")
      StringAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("time")
      StringAdapter.toJson(writer, customScalarAdapters, value.time)
    }

    val RESPONSE_NAMES = listOf("__typename", "mrp", "price", "time")
  }
}
