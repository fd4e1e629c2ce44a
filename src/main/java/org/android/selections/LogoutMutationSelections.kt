/*
 * Describes the logout mutation, which yields one non-null String and selects nothing beneath it.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable

object LogoutMutationSelections {
  /**
   * The logoutInput object is assembled from three separate operation variables, device, userId
   * and userCollection, each bound under a key of the same name, so renaming a variable in the
   * operation needs the matching change here.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "logout",
      type = CompiledNotNullType(ofType = CompiledStringType)
    )
      .arguments(listOf(
        CompiledArgument(
          name = "logoutInput",
          value = mapOf<String, Any?>(
            "device" to CompiledVariable("device"),
            "userId" to CompiledVariable("userId"),
            "userCollection" to CompiledVariable("userCollection")
          )
        )
      ))
      .build()
  )
}
