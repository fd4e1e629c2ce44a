/*
 * Converts the searchMovieByTitle query response between JSON and SearchQuery objects. Data reads
 * the single top-level field and hands its object to SearchMovieByTitle. SearchMovieByTitle first
 * scans that object for __typename, then rewinds the reader so the paginated-movie fragment
 * adapter can parse the same object again from its start. Writing follows the same path in
 * reverse, with the fragment's output going into the object right after __typename.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.android.SearchQuery
import org.android.fragment.PaginatedMovieFragmentImpl_ResponseAdapter

public object SearchQuery_ResponseAdapter {
  public object Data : Adapter<SearchQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("searchMovieByTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchQuery.Data {
      // Stays null if the field is absent or is JSON null; a repeated name overwrites the earlier
      // value.
      var searchMovieByTitle: SearchQuery.SearchMovieByTitle? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the rewind in SearchMovieByTitle.fromJson
          // needs; nullable() lets a JSON null through as null.
          0 -> searchMovieByTitle =
              SearchMovieByTitle.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return SearchQuery.Data(
          searchMovieByTitle = searchMovieByTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchQuery.Data,
    ) {
      writer.name("searchMovieByTitle")
      SearchMovieByTitle.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.searchMovieByTitle)
    }
  }

  public object SearchMovieByTitle : Adapter<SearchQuery.SearchMovieByTitle> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchQuery.SearchMovieByTitle {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is required, so an object without it is rejected before the fragment is parsed.
      if(__typename==null){
        throw IllegalStateException("__typename was not found".trimMargin())
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()

      val paginatedMovieFragment =
          PaginatedMovieFragmentImpl_ResponseAdapter.PaginatedMovieFragment.fromJson(reader,
          customScalarAdapters)

      return SearchQuery.SearchMovieByTitle(
          __typename = __typename!!,
          paginatedMovieFragment = paginatedMovieFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchQuery.SearchMovieByTitle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // There is no writer.name here, so the fragment adapter writes its fields into the same
      // object as __typename.
      PaginatedMovieFragmentImpl_ResponseAdapter.PaginatedMovieFragment.toJson(writer,
          customScalarAdapters, value.paginatedMovieFragment)
    }
  }
}
