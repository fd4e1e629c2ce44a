/*
 * Describes one GraphQL query that fetches a single movie by a numeric id for the Apollo client.
 * The client takes the operation text, name and id from the companion constants and writes movieId
 * through the variables adapter. It then parses the reply with the response adapter into Data.
 * None of the movie's fields are declared here: they arrive through MovieFragment, which the
 * document selects by a fragment spread next to __typename.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.FindMovieByIdQuery_ResponseAdapter
import org.android.adapter.FindMovieByIdQuery_VariablesAdapter
import org.android.fragment.MovieFragment
import org.android.selections.FindMovieByIdQuerySelections

/**
 * movieId is a Double to match the Float! type that the document declares for $movieId; it is
 * required there, so it is non-null here too.
 */
data class FindMovieByIdQuery(
  val movieId: Double
) : Query<FindMovieByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FindMovieByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter is wrapped with obj() so Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = FindMovieByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Query.type
  ).selections(selections = FindMovieByIdQuerySelections.root).build()

  /**
   * findMovieById is nullable, so callers must handle a Data whose movie is null.
   */
  public data class Data(
    public val findMovieById: FindMovieById?
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread so the concrete type is known when
   * MovieFragment is applied.
   */
  public data class FindMovieById(
    public val __typename: String,
    public val movieFragment: MovieFragment
  )

  public companion object {
    public const val OPERATION_ID: String = "1a374e477ac438d57f2e2cc6a57bd080b2f971bc00999f1beaf09ea4dd9cfca8"

    public const val OPERATION_DOCUMENT: String = "query findMovieById(\$movieId: Float!) { findMovieById(movieId: \$movieId) { __typename ...MovieFragment } }  fragment MovieFragment on Movie { id cover description files { id artist download_url file_name format position premium server src status sub_title created_at updated_at } imbd landscape mdb_posted position quality released server status tags title trailer trending_value created_at updated_at }"

    public const val OPERATION_NAME: String = "findMovieById"
  }
}
