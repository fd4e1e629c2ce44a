/*
 * Converts GenreFragment data to and from JSON. GenreFragment reads seven named fields into locals
 * and requires id, name, position and status, while movies, created_at and updated_at may be null.
 * The movies object is buffered and handed to the Movies adapter. That adapter reads __typename,
 * rewinds, and lets the paginated-movie fragment adapter parse the same object from its start.
 * toJson writes the same fields in list order, with the fragment's output appended after
 * __typename.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object GenreFragmentImpl_ResponseAdapter {
  public object GenreFragment : Adapter<org.android.fragment.GenreFragment> {
    /**
     * The index that selectName returns maps to a position in this list, so reordering the names
     * requires reordering the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "movies", "name", "position", "status",
        "created_at", "updated_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        org.android.fragment.GenreFragment {
      var id: Int? = null
      var movies: org.android.fragment.GenreFragment.Movies? = null
      var name: String? = null
      var position: String? = null
      var status: String? = null
      var created_at: kotlin.Any? = null
      var updated_at: kotlin.Any? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the movies object so Movies.fromJson can rewind it; nullable() turns
          // a JSON null into a null movies.
          1 -> movies = Movies.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> position = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          // The timestamps are kept untyped, because NullableAnyAdapter accepts any JSON value,
          // including null.
          5 -> created_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updated_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // If any of the four required fields is missing or null, its !! throws a
      // NullPointerException; movies and the timestamps pass through as read.
      return org.android.fragment.GenreFragment(
          id = id!!,
          movies = movies,
          name = name!!,
          position = position!!,
          status = status!!,
          created_at = created_at,
          updated_at = updated_at
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: org.android.fragment.GenreFragment,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("movies")
      Movies.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.movies)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("position")
      StringAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("created_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.created_at)
      writer.name("updated_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }

  public object Movies : Adapter<org.android.fragment.GenreFragment.Movies> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        org.android.fragment.GenreFragment.Movies {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // This is the same check as in the search query adapter: the object must name its __typename
      // before the fragment is read.
      if(__typename==null){
        throw IllegalStateException("__typename was not found".trimMargin())
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()

      val paginatedMovieFragment =
          PaginatedMovieFragmentImpl_ResponseAdapter.PaginatedMovieFragment.fromJson(reader,
          customScalarAdapters)

      return org.android.fragment.GenreFragment.Movies(
          __typename = __typename!!,
          paginatedMovieFragment = paginatedMovieFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: org.android.fragment.GenreFragment.Movies,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // This is written without a field name, so the fragment's fields land in the same movies
      // object after __typename; fromJson relies on reading them back from that one object.
      PaginatedMovieFragmentImpl_ResponseAdapter.PaginatedMovieFragment.toJson(writer,
          customScalarAdapters, value.paginatedMovieFragment)
    }
  }
}
