/*
 * Lists, as Apollo compiled selections, what the findMovieById query reads. root holds one
 * findMovieById field with its movieId argument bound to the movieId variable. Its sub-selection
 * reads __typename and applies MovieFragmentSelections.root when the returned type is Movie.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import org.android.fragment.selections.MovieFragmentSelections
import org.android.type.Movie

object FindMovieByIdQuerySelections {
  /**
   * __typename is selected so the returned object's type can be matched against the fragment's
   * Movie type condition.
   */
  private val findMovieById: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Movie",
          possibleTypes = listOf("Movie")
      )
      .selections(MovieFragmentSelections.root)
      .build()
  )

  /**
   * Movie.type lacks notNull, so this field may resolve to null.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "findMovieById",
          type = Movie.type
      )
      .arguments(listOf(
          CompiledArgument(
              name = "movieId",
              value = CompiledVariable("movieId")
          )
      ))
      .selections(findMovieById)
      .build()
  )
}
