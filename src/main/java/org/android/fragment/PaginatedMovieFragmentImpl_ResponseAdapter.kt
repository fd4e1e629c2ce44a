/*
 * Converts between JSON and PaginatedMovieFragment, including its PaginationInfo and its list of
 * Record values, in both directions. The top adapter reads paginationInfo and records and hands
 * each one to the nested adapters through obj(), list() and nullable(). Each Record reads its
 * __typename, rewinds, and then passes the same JSON object to the MovieFragment adapter. Writing
 * follows the same order, putting each field name before its value.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PaginatedMovieFragmentImpl_ResponseAdapter {
  public object Record : Adapter<org.android.fragment.PaginatedMovieFragment.Record> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): org.android.fragment.PaginatedMovieFragment.Record {
      var __typename: String? = null
      // Any result from selectName other than 0 ends the loop. The rewind afterward gives the
      // fragment adapter the rest of the keys.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // If the object had no __typename, check throws IllegalStateException with this message
      // before any movie field is read.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object, so start over from its beginning
      reader.rewind()
      // This reads the movie fields from the whole object again. The rewind depends on a buffered
      // reader, which the records list sets up through obj(true).
      val movieFragment = MovieFragmentImpl_ResponseAdapter.MovieFragment.fromJson(reader,
          customScalarAdapters)
      return org.android.fragment.PaginatedMovieFragment.Record(
        __typename = __typename,
        movieFragment = movieFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.PaginatedMovieFragment.Record,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, just as
      // fromJson reads both from one object.
      MovieFragmentImpl_ResponseAdapter.MovieFragment.toJson(writer, customScalarAdapters,
          value.movieFragment)
    }
  }

  public object PaginationInfo : Adapter<org.android.fragment.PaginatedMovieFragment.PaginationInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("currentPage", "pages", "perPage",
        "totalRecords")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): org.android.fragment.PaginatedMovieFragment.PaginationInfo {
      var currentPage: Int? = null
      var pages: Int? = null
      var perPage: Int? = null
      var totalRecords: Int? = null
      // selectName returns the index of the matched name in RESPONSE_NAMES, so 0 to 3 follow that
      // list's order. Any other value ends the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> pages = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> perPage = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> totalRecords = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four counts are required. A key missing from the JSON leaves its variable null, and !!
      // then throws NullPointerException. For example, {"currentPage":1,"pages":3,"perPage":20}
      // fails on totalRecords.
      return org.android.fragment.PaginatedMovieFragment.PaginationInfo(
        currentPage = currentPage!!,
        pages = pages!!,
        perPage = perPage!!,
        totalRecords = totalRecords!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.PaginatedMovieFragment.PaginationInfo,
    ) {
      // Writes the four fields in RESPONSE_NAMES order. The obj() wrapper in
      // PaginatedMovieFragment opens and closes the enclosing object.
      writer.name("currentPage")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
      writer.name("pages")
      IntAdapter.toJson(writer, customScalarAdapters, value.pages)
      writer.name("perPage")
      IntAdapter.toJson(writer, customScalarAdapters, value.perPage)
      writer.name("totalRecords")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalRecords)
    }
  }

  public object PaginatedMovieFragment : Adapter<org.android.fragment.PaginatedMovieFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("paginationInfo", "records")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): org.android.fragment.PaginatedMovieFragment {
      var paginationInfo: org.android.fragment.PaginatedMovieFragment.PaginationInfo? = null
      var records: List<org.android.fragment.PaginatedMovieFragment.Record>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> paginationInfo = PaginationInfo.obj().fromJson(reader, customScalarAdapters)
          // records may be JSON null or absent, which leaves it null. Each element is read as a
          // buffered object so that Record can rewind. Only paginationInfo is forced non-null
          // below.
          1 -> records = Record.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return org.android.fragment.PaginatedMovieFragment(
        paginationInfo = paginationInfo!!,
        records = records,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.PaginatedMovieFragment,
    ) {
      writer.name("paginationInfo")
      PaginationInfo.obj().toJson(writer, customScalarAdapters, value.paginationInfo)
      writer.name("records")
      // Uses the same wrapped adapter as fromJson, so a null records list is written as JSON null.
      Record.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.records)
    }
  }
}
