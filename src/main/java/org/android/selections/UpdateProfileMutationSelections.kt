/*
 * Describes the profile update mutation, which returns one non-null String with no sub-selections.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable

object UpdateProfileMutationSelections {
  /**
   * Unlike the login and logout inputs, the whole updateProfileInput object comes from a single
   * variable, input, so its keys are set by the caller.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateProfile",
      type = CompiledNotNullType(ofType = CompiledStringType)
    )
      .arguments(listOf(
        CompiledArgument(
          name = "updateProfileInput",
          value = CompiledVariable("input")
        )
      ))
      .build()
  )
}
