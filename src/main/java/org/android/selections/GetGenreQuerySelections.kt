/*
 * Lists, as Apollo compiled selections, what the genreDetail field reads. root asks for a non-null
 * genreDetail with its genreId argument bound to the genreId variable. Beneath it come __typename
 * and GenreFragmentSelections.root, which applies when the type is Genre.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import org.android.fragment.selections.GenreFragmentSelections
import org.android.type.Genre

object GetGenreQuerySelections {
  /**
   * __typename is selected so the fragment's Genre type condition can be matched against the
   * returned object.
   */
  private val genreDetail: List<CompiledSelection> = listOf(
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
   * Genre.type.notNull() marks genreDetail as never null.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "genreDetail",
          type = Genre.type.notNull()
      )
      .arguments(listOf(
          CompiledArgument(
              name = "genreId",
              value = CompiledVariable("genreId")
          )
      ))
      .selections(genreDetail)
      .build()
  )
}
