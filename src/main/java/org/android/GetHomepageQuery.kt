/*
 * Describes the getHomepage GraphQL operation for the Apollo runtime. The page and limit values
 * become the query variables written by serializeVariables, and adapter() turns the JSON reply
 * into Data. Data wraps a Homepage with its PaginationInfo counters and a nullable list of Record
 * entries. Each Record holds __typename plus the GenreFragment fields read from the same object.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.GetHomepageQuery_ResponseAdapter
import org.android.adapter.GetHomepageQuery_VariablesAdapter
import org.android.fragment.GenreFragment
import org.android.selections.GetHomepageQuerySelections

/**
 * Both values are used twice in the document: once for homepage itself and once for movies inside
 * every GenreFragment. So page=1 and limit=5 ask for homepage(limit: 5, page: 1), with
 * movies(page: 1, limit: 5) under each genre record.
 */
data class GetHomepageQuery(
  val page: Int,
  val limit: Int,
) : Query<GetHomepageQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  override fun rootField(): CompiledField = CompiledField.Builder(
  name = "data",
  type = org.android.type.Query.type
)
    .selections(selections = GetHomepageQuerySelections.root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GetHomepageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetHomepageQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val homepage: Homepage,
  ) : Query.Data

  data class Homepage(
    val paginationInfo: PaginationInfo,
    val records: List<Record>?,
  )

  /**
   * Holds the same four counters as the paginationInfo selection in the document, all non-null
   * Int.
   */
  data class PaginationInfo(
    val currentPage: Int,
    val pages: Int,
    val perPage: Int,
    val totalRecords: Int,
  )

  data class Record(
    val __typename: String,
    val genreFragment: GenreFragment,
  )

  companion object {
    /**
     * Returned unchanged by id(); it is a fixed value tied to this operation, not derived at
     * runtime.
     */
    const val OPERATION_ID: String =
    "472c38e57c9f4781f5d73836d525968c42dfa9024792b84fecfde2544219f7cd"

    const val OPERATION_NAME: String = "getHomepage"

    const val OPERATION_DOCUMENT: String =
        "query getHomepage(${'$'}page: Int!, ${'$'}limit: Int!) { homepage(limit: ${'$'}limit, page: ${'$'}page) { paginationInfo { currentPage pages perPage totalRecords } records { __typename ...GenreFragment } } }  fragment MovieFragment on Movie { id cover description files { id artist download_url file_name format position premium server src status sub_title created_at updated_at } imbd landscape mdb_posted position quality released server status tags title trailer trending_value created_at updated_at }  fragment PaginatedMovieFragment on PaginatedMovie { paginationInfo { currentPage pages perPage totalRecords } records { __typename ...MovieFragment } }  fragment GenreFragment on Genre { id movies(page: ${'$'}page, limit: ${'$'}limit) { __typename ...PaginatedMovieFragment } name position status created_at updated_at }"
  }
}
