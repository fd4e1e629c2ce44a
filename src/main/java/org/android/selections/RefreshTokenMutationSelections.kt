/*
 * Describes the token refresh mutation: the refreshToken variable is passed as the argument of the
 * same name, and the non-null Token result is read as three required scalars.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import org.android.type.Token

object RefreshTokenMutationSelections {
  /**
   * The name refreshToken appears at three levels, the root field, its argument and a scalar
   * inside the result; this entry is a field of the returned Token, while the argument carries the
   * variable sent in.
   */
  private val refreshToken = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "expiresIn",
      type = CompiledNotNullType(ofType = CompiledIntType)
    ).build(),
    CompiledField.Builder(
      name = "refreshToken",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = CompiledNotNullType(ofType = CompiledStringType)
    ).build()
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "refreshToken",
      type = CompiledNotNullType(ofType = Token.type)
    )
      .arguments(listOf(
        CompiledArgument(
          name = "refreshToken",
          value = CompiledVariable("refreshToken")
        )
      ))
      .selections(refreshToken)
      .build()
  )
}
