/*
 * Converts the genreDetail response between JSON and GetGenreQuery's classes. genreDetail is
 * required, and its object is buffered because GenreDetail reads it twice. The first pass finds
 * __typename; after a rewind, the genre fragment adapter builds genreFragment from the same
 * fields. Writing puts __typename first and then lets the fragment adapter add its fields to the
 * same object.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.GetGenreQuery
import org.android.fragment.GenreFragmentImpl_ResponseAdapter

object GetGenreQuery_ResponseAdapter {
  object Data : Adapter<GetGenreQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("genreDetail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetGenreQuery.Data {
      var genreDetail: GetGenreQuery.GenreDetail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) keeps the object in memory so the rewind in GenreDetail.fromJson can go back
          // to its start. Because there is no nullable(), the !! below makes the field mandatory.
          0 -> genreDetail = GenreDetail.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent genreDetail leaves the variable null, and !! throws NullPointerException.
      return GetGenreQuery.Data(
        genreDetail = genreDetail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetGenreQuery.Data
    ) {
      writer.name("genreDetail")
      GenreDetail.obj(true).toJson(writer, customScalarAdapters, value.genreDetail)
    }
  }

  object GenreDetail : Adapter<GetGenreQuery.GenreDetail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetGenreQuery.GenreDetail {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException before the fragment is read if the object has no
      // __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered object so the fragment adapter reads every field,
      // including any that the __typename scan passed over.
      reader.rewind()
      val genreFragment =
          GenreFragmentImpl_ResponseAdapter.GenreFragment.fromJson(reader, customScalarAdapters)
      return GetGenreQuery.GenreDetail(
        __typename = __typename,
        genreFragment = genreFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetGenreQuery.GenreDetail
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written first, so the fragment's output lands in the same object as
      // __typename.
      GenreFragmentImpl_ResponseAdapter.GenreFragment.toJson(writer, customScalarAdapters,
          value.genreFragment)
    }
  }
}
