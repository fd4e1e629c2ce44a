/*
 * Lists, as Apollo compiled selections, what the homepage query reads. root asks for a non-null
 * homepage field whose limit and page arguments are bound to variables of the same names, and
 * paginationInfo and records sit beneath it. paginationInfo reads four page counters. Each record
 * reads __typename, plus GenreFragmentSelections.root when its type is Genre. The private lists
 * are declared innermost first because object properties initialize in declaration order, and each
 * list reads the ones declared above it.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import org.android.fragment.selections.GenreFragmentSelections
import org.android.type.Genre
import org.android.type.PaginatedGenre
import org.android.type.PaginationInfo

object GetHomepageQuerySelections {
  /**
   * All four counters are non-null Ints.
   */
  private val paginationInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "currentPage",
          type = CompiledIntType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "pages",
          type = CompiledIntType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "perPage",
          type = CompiledIntType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "totalRecords",
          type = CompiledIntType.notNull()
      ).build()
  )

  /**
   * __typename lets each record's type be checked against the Genre type condition before the
   * fragment fields apply.
   */
  private val records: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Genre",
          possibleTypes = listOf("Genre")
      )
      .selections(GenreFragmentSelections.root)
      .build()
  )

  /**
   * Genre.type.notNull().list() makes records a nullable list of non-null Genre items, while
   * paginationInfo itself is non-null.
   */
  private val homepage: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "paginationInfo",
          type = PaginationInfo.type.notNull()
      )
      .selections(paginationInfo)
      .build(),
      CompiledField.Builder(
          name = "records",
          type = Genre.type.notNull().list()
      )
      .selections(records)
      .build()
  )

  /**
   * limit and page are passed as variables, so this one selection set serves every page request.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "homepage",
          type = PaginatedGenre.type.notNull()
      )
      .arguments(listOf(
          CompiledArgument(
              name = "limit",
              value = CompiledVariable("limit")
          ),
          CompiledArgument(
              name = "page",
              value = CompiledVariable("page")
          )
      ))
      .selections(homepage)
      .build()
  )
}
