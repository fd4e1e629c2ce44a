/*
 * Describes the login mutation's result as a single non-null String field with no sub-selections,
 * so the response holds just that scalar.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable

object LoginMutationSelections {
  /**
   * The loginInput argument is an object literal whose fields are bound to variables, and the
   * names differ: phoneNumber takes the variable named phone.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = CompiledNotNullType(ofType = CompiledStringType)
    )
      .arguments(listOf(
        CompiledArgument(
          name = "loginInput",
          value = mapOf<String, Any?>(
            "phoneNumber" to CompiledVariable("phone"),
            "otpType" to CompiledVariable("otpType"),
            "userCollection" to CompiledVariable("userCollection")
          )
        )
      ))
      .build()
  )
}
