/*
 * Describes the response shape of a user lookup for Apollo's runtime: one nullable userDetail
 * field, called with the userCollection and userId variables, whose object carries its __typename
 * and the fields of the User fragment.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import org.android.fragment.selections.UserFragmentSelections
import org.android.type.User

object GetUserQuerySelections {
  /**
   * Declared above root so it is already built when root's initializer reads it; __typename is
   * what lets the fragment, limited to the User type, be matched against the returned object.
   */
  private val userDetail = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    )
      .selections(UserFragmentSelections.root)
      .build()
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userDetail",
      type = User.type
    )
      .arguments(listOf(
        CompiledArgument(
          name = "userCollection",
          value = CompiledVariable("userCollection")
        ),
        CompiledArgument(
          name = "userId",
          value = CompiledVariable("userId")
        )
      ))
      .selections(userDetail)
      .build()
  )
}
