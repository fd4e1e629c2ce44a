/*
 * Describes a page of movies as compiled selections: pagination counters plus a list of records.
 * Each record is expanded through MovieFragmentSelections.root behind a Movie type condition.
 */
package org.android.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import org.android.type.Movie
import org.android.type.PaginationInfo

object PaginatedMovieFragmentSelections {
  /**
   * All four counters are non-null Ints, so every page is expected to carry them.
   */
  private val paginationInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "currentPage",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "pages",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "perPage",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "totalRecords",
          type = CompiledIntType.notNull()
        ).
        build()
  )

  /**
   * __typename is selected beside the Movie fragment so each record's type can be checked against
   * the condition, whose only possible type is Movie.
   */
  private val records: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledFragment.Builder(
          typeCondition = "Movie",
          possibleTypes = listOf("Movie")
        ).
        selections(MovieFragmentSelections.root).
        build()
  )

  /**
   * Both private lists sit above root because object properties initialize in order. records may
   * be a null list but never holds null elements.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "paginationInfo",
          type = PaginationInfo.type.notNull()
        ).
        selections(paginationInfo).
        build(),
    CompiledField.Builder(
          name = "records",
          type = Movie.type.notNull().list()
        ).
        selections(records).
        build()
  )
}
