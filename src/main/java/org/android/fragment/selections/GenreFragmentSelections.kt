/*
 * Describes, as a tree of compiled selections, which fields a genre object contributes to a query.
 * These are its id, name, position, status and two timestamps, plus a page of movies whose
 * contents reuse PaginatedMovieFragmentSelections.root.
 */
package org.android.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import org.android.type.DateTime
import org.android.type.PaginatedMovie

object GenreFragmentSelections {
  /**
   * Declared above root because object properties initialize in declaration order, and root reads
   * this list. It pairs __typename with a fragment whose type condition and only possible type are
   * PaginatedMovie.
   */
  private val movies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledFragment.Builder(
          typeCondition = "PaginatedMovie",
          possibleTypes = listOf("PaginatedMovie")
        ).
        selections(PaginatedMovieFragmentSelections.root).
        build()
  )

  /**
   * The movies field takes limit and page from operation variables of the same names, so any
   * operation using this selection must supply those variables. movies and the two timestamps are
   * the only nullable entries.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "movies",
          type = PaginatedMovie.type
        ).
        arguments(listOf(
          CompiledArgument(
            name = "limit",
            value = CompiledVariable("limit")
          ),
          CompiledArgument(
            name = "page",
            value = CompiledVariable("page")
          )
        )).
        selections(movies).
        build(),
    CompiledField.Builder(
          name = "name",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "position",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "status",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "created_at",
          type = DateTime.type
        ).
        build(),
    CompiledField.Builder(
          name = "updated_at",
          type = DateTime.type
        ).
        build()
  )
}
