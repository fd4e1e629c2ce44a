/*
 * Describes a paged title search: the nullable searchMovieByTitle field receives limit, page and
 * search as variables of the same names, and its PaginatedMovie result is read through the
 * PaginatedMovie fragment.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import org.android.fragment.selections.PaginatedMovieFragmentSelections
import org.android.type.PaginatedMovie

object SearchQuerySelections {
  /**
   * __typename is selected next to the fragment so a response object can be checked against the
   * fragment's single possible type before the fragment's fields are applied.
   */
  private val searchMovieByTitle = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PaginatedMovie",
      possibleTypes = listOf(
        "PaginatedMovie"
      )
    )
      .selections(PaginatedMovieFragmentSelections.root)
      .build()
  )

  /**
   * GraphQL matches arguments by name, so the order of these three does not affect how the
   * variables are bound.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchMovieByTitle",
      type = PaginatedMovie.type
    )
      .arguments(listOf(
        CompiledArgument(
          name = "limit",
          value = CompiledVariable("limit")
        ),
        CompiledArgument(
          name = "page",
          value = CompiledVariable("page")
        ),
        CompiledArgument(
          name = "search",
          value = CompiledVariable("search")
        )
      ))
      .selections(searchMovieByTitle)
      .build()
  )
}
