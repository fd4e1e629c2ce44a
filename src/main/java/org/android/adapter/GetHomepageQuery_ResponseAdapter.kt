/*
 * Converts the homepage query's JSON response to and from GetHomepageQuery models, with one nested
 * adapter per level: Data holds Homepage, which holds PaginationInfo and an optional list of
 * Record. Each fromJson scans the object's keys with selectName, keeps each recognised value in a
 * local, and builds the model once the loop ends. Each toJson writes the keys back in
 * RESPONSE_NAMES order. The obj() wrappers open and close the JSON object around a nested adapter,
 * so the inner adapters handle only fields. Record relies on its list being read through
 * obj(true), because it rewinds the reader to parse the same object a second time.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.android.GetHomepageQuery
import org.android.fragment.GenreFragmentImpl_ResponseAdapter

object GetHomepageQuery_ResponseAdapter {

  object Data : Adapter<GetHomepageQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomepageQuery.Data {
      var _homepage: GetHomepageQuery.Homepage? = null
      while (true) {
        // selectName gives the current key's position in RESPONSE_NAMES, so 0 means "homepage";
        // any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _homepage = Homepage.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response had no homepage key, the local is still null and !! throws, so a missing
      // required field fails the whole parse rather than yielding a partial Data.
      return GetHomepageQuery.Data(
        homepage = _homepage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomepageQuery.Data) {
      writer.name("homepage")
      Homepage.obj().toJson(writer, customScalarAdapters, value.homepage)
    }

    val RESPONSE_NAMES = listOf("homepage")
  }

  object Homepage : Adapter<GetHomepageQuery.Homepage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomepageQuery.Homepage {
      var _paginationInfo: GetHomepageQuery.PaginationInfo? = null
      var _records: List<GetHomepageQuery.Record>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _paginationInfo = PaginationInfo.obj().fromJson(reader, customScalarAdapters)
          // The list as a whole is nullable, so an absent or null value stays null, but each
          // element must be a Record; obj(true) buffers every element so that Record.fromJson can
          // rewind over it.
          1 -> _records = Record.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // paginationInfo is required and throws if absent, while records is passed on as read,
      // possibly null.
      return GetHomepageQuery.Homepage(
        paginationInfo = _paginationInfo!!,
        records = _records
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomepageQuery.Homepage) {
      writer.name("paginationInfo")
      PaginationInfo.obj().toJson(writer, customScalarAdapters, value.paginationInfo)

      writer.name("records")
      Record.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.records)
    }

    val RESPONSE_NAMES = listOf("paginationInfo", "records")
  }

  object PaginationInfo : Adapter<GetHomepageQuery.PaginationInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomepageQuery.PaginationInfo {
      var _currentPage: Int? = null
      var _pages: Int? = null
      var _perPage: Int? = null
      var _totalRecords: Int? = null
      while (true) {
        // The arm numbers must match RESPONSE_NAMES order: "perPage" sits at index 2, so a result
        // of 2 fills _perPage, and reordering the list alone would swap values between fields. A
        // key seen twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pages = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _perPage = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _totalRecords = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four counts are required, so a response missing any one of them throws here.
      return GetHomepageQuery.PaginationInfo(
        currentPage = _currentPage!!,
        pages = _pages!!,
        perPage = _perPage!!,
        totalRecords = _totalRecords!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomepageQuery.PaginationInfo) {
      writer.name("currentPage")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)

      writer.name("pages")
      IntAdapter.toJson(writer, customScalarAdapters, value.pages)

      writer.name("perPage")
      IntAdapter.toJson(writer, customScalarAdapters, value.perPage)

      writer.name("totalRecords")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalRecords)
    }

    val RESPONSE_NAMES = listOf("currentPage", "pages", "perPage", "totalRecords")
  }

  object Record : Adapter<GetHomepageQuery.Record> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomepageQuery.Record {
      var _typename: String? = null
      loop@ while (true) {
        // Only __typename is captured on this pass; the fragment's fields are read after the
        // rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // check throws an IllegalStateException with this message when the key never arrived, so
      // every Record carries a non-null type name.
      check(_typename != null) { "__typename was not found" }
      val __typename = _typename

      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind works only because Homepage reads records through obj(true), which supplies a
      // buffered reader; the fragment adapter then reads the same fields from the start of the
      // object.
      val genreFragment = GenreFragmentImpl_ResponseAdapter.GenreFragment.fromJson(reader, customScalarAdapters)

      return GetHomepageQuery.Record(
        __typename = __typename,
        genreFragment = genreFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomepageQuery.Record) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name precedes this call, so the fragment's fields are written into the same JSON
      // object as __typename, not as a nested object.
      GenreFragmentImpl_ResponseAdapter.GenreFragment.toJson(writer, customScalarAdapters, value.genreFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }
}
