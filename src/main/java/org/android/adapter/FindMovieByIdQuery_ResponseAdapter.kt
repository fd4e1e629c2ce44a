/*
 * Converts the findMovieById query response between JSON and FindMovieByIdQuery's classes. Data
 * reads the one top-level field, which may be JSON null, and passes its object to FindMovieById.
 * That adapter first scans for __typename, then rewinds and lets the movie fragment adapter read
 * the same object again, so the type name and the fragment fields come from one JSON object.
 * Writing follows the same order: __typename, then the fragment's fields.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.android.FindMovieByIdQuery
import org.android.fragment.MovieFragmentImpl_ResponseAdapter

object FindMovieByIdQuery_ResponseAdapter {
  object Data : Adapter<FindMovieByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("findMovieById")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindMovieByIdQuery.Data {
      // Stays null both when the field is absent and when it is JSON null, so Data gets null in
      // either case.
      var findMovieById: FindMovieByIdQuery.FindMovieById? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that the rewind in FindMovieById.fromJson can return
          // to its start. nullable() turns a JSON null into a null findMovieById instead of trying
          // to read an object.
          0 -> findMovieById = FindMovieById.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FindMovieByIdQuery.Data(
        findMovieById = findMovieById
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindMovieByIdQuery.Data
    ) {
      writer.name("findMovieById")
      FindMovieById.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.findMovieById)
    }
  }

  object FindMovieById : Adapter<FindMovieByIdQuery.FindMovieById> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindMovieByIdQuery.FindMovieById {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without __typename fails here with IllegalStateException before the fragment is
      // read.
      check(__typename != null) {
        "__typename was not found"
      }

      // Goes back to the start of the buffered object so the fragment adapter sees all of its
      // fields. This works only because Data wraps this adapter with obj(true).
      reader.rewind()
      val movieFragment =
          MovieFragmentImpl_ResponseAdapter.MovieFragment.fromJson(reader, customScalarAdapters)
      return FindMovieByIdQuery.FindMovieById(
        __typename = __typename,
        movieFragment = movieFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindMovieByIdQuery.FindMovieById
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called without a field name, so whatever it writes goes into the same object after
      // __typename.
      MovieFragmentImpl_ResponseAdapter.MovieFragment.toJson(writer, customScalarAdapters,
          value.movieFragment)
    }
  }
}
