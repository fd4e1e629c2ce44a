/*
 * Serializes the variables of FindMovieByIdQuery as name/value pairs into an enclosing JSON object
 * that the caller opens and closes. Reading them back is not supported.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.android.FindMovieByIdQuery

object FindMovieByIdQuery_VariablesAdapter : Adapter<FindMovieByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindMovieByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindMovieByIdQuery) {
    writer.name("movieId")
    // movieId goes out as a JSON double through DoubleAdapter.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.movieId)
  }
}
