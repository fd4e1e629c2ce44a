package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.SearchQuery_ResponseAdapter
import org.android.adapter.SearchQuery_VariablesAdapter
import org.android.fragment.PaginatedMovieFragment
import org.android.selections.SearchQuerySelections

/**
 * page and limit are sent as given. Their valid range, and whether pages start at zero or one, is
 * left to the server.
 */
data class SearchQuery(
  val search: String,
  val page: Int,
  val limit: Int,
) : Query<SearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes search, page and limit under the names declared in the document. Renaming a property
    // here breaks that binding.
    SearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = org.android.type.Query.type
      ).selections(SearchQuerySelections.root)
      .build()

  /**
   * searchMovieByTitle is nullable, so a null result is a valid reply rather than an error, and
   * callers must handle it.
   */
  data class Data(
    val searchMovieByTitle: SearchMovieByTitle?,
  ) : Query.Data

  /**
   * __typename is selected beside the fragment so the fragment's fields are read only when the
   * returned type matches PaginatedMovie.
   */
  data class SearchMovieByTitle(
    val __typename: String,
    val paginatedMovieFragment: PaginatedMovieFragment,
  )

  companion object {
    /**
     * Identifies this exact document, so keep it in step whenever OPERATION_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "c4eb792cd95d440bd46ff90f5a4c23ae8500b2a0f1fb91caa09f6238080d19b9"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query search($search: String!, $page: Int!, $limit: Int!) {
     *   searchMovieByTitle(limit: $limit, page: $page, search: $search) {
     *     __typename
     *     ...PaginatedMovieFragment
     *   }
     * }
     *
     * fragment MovieFragment on Movie {
     *   id
     *   cover
     *   description
     *   files {
     *     id
     *     artist
     *     download_url
     *     file_name
     *     format
     *     position
     *     premium
     *     server
     *     src
     *     status
     *     sub_title
     *     created_at
     *     updated_at
     *   }
     *   imbd
     *   landscape
     *   mdb_posted
     *   position
     *   quality
     *   released
     *   server
     *   status
     *   tags
     *   title
     *   trailer
     *   trending_value
     *   created_at
     *   updated_at
     * }
     *
     * fragment PaginatedMovieFragment on PaginatedMovie {
     *   paginationInfo {
     *     currentPage
     *     pages
     *     perPage
     *     totalRecords
     *   }
     *   records {
     *     __typename
     *     ...MovieFragment
     *   }
     * }
     */
    const val OPERATION_DOCUMENT: String =
        ("query search(${'$'}search: String!, ${'$'}page: Int!, ${'$'}limit: Int!) { searchMovieByTitle(limit: ${'$'}limit, page: ${'$'}page, search: ${'$'}search) { __typename ...PaginatedMovieFragment } }  fragment MovieFragment on Movie { id cover description files { id artist download_url file_name format position premium server src status sub_title created_at updated_at } imbd landscape mdb_posted position quality released server status tags title trailer trending_value created_at updated_at }  fragment PaginatedMovieFragment on PaginatedMovie { paginationInfo { currentPage pages perPage totalRecords } records { __typename ...MovieFragment } }")

    /**
     * The name is lowercase "search" to match the document's operation name, not the class name.
     */
    const val OPERATION_NAME: String = "search"
  }
}
