/*
 * Describes the getGenre GraphQL operation for the Apollo runtime. The three constructor values
 * become the query variables, which serializeVariables writes through the variables adapter, and
 * adapter() parses the JSON response into Data. Data holds one GenreDetail, whose fields come from
 * GenreFragment and are read out of the same response object as its __typename.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.GetGenreQuery_ResponseAdapter
import org.android.adapter.GetGenreQuery_VariablesAdapter
import org.android.fragment.GenreFragment
import org.android.selections.GetGenreQuerySelections

/**
 * All three values are sent even though genreDetail only takes genreId, because page and limit are
 * declared on the query and used by the movies field inside GenreFragment.
 */
data class GetGenreQuery(
  val genreId: Int,
  val page: Int,
  val limit: Int,
) : Query<GetGenreQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  override fun rootField(): CompiledField = CompiledField.Builder(
  name = "data",
  type = org.android.type.Query.type
)
    .selections(selections = GetGenreQuerySelections.root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GetGenreQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj(false) wraps the Data adapter for a JSON object without buffering the response first.
   */
  override fun adapter(): Adapter<Data> = GetGenreQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val genreDetail: GenreDetail,
  ) : Query.Data

  data class GenreDetail(
    val __typename: String,
    val genreFragment: GenreFragment,
  )

  companion object {
    const val OPERATION_ID: String =
    "d92564f7791adc24235c73fd9312b23be93aa43214499d3c75522ac8dfa01bd7"

    const val OPERATION_NAME: String = "getGenre"

    /**
     * The fragments follow the query in one string. With genreId=5, page=2 and limit=10, the
     * server is asked for genre 5 and for its movies with movies(page: 2, limit: 10).
     */
    const val OPERATION_DOCUMENT: String =
        "query getGenre(${'$'}genreId: Int!, ${'$'}page: Int!, ${'$'}limit: Int!) { genreDetail(genreId: ${'$'}genreId) { __typename ...GenreFragment } }  fragment MovieFragment on Movie { id cover description files { id artist download_url file_name format position premium server src status sub_title created_at updated_at } imbd landscape mdb_posted position quality released server status tags title trailer trending_value created_at updated_at }  fragment PaginatedMovieFragment on PaginatedMovie { paginationInfo { currentPage pages perPage totalRecords } records { __typename ...MovieFragment } }  fragment GenreFragment on Genre { id movies(page: ${'$'}page, limit: ${'$'}limit) { __typename ...PaginatedMovieFragment } name position status created_at updated_at }"
  }
}
