/*
 * Lists, as Apollo compiled selections, what the getNewhome query reads: a non-null getNewhome
 * field without arguments, holding a single non-null String named data.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.notNull
import org.android.type.NewhomeResponse

object GetNewHomeQuerySelections {
  private val getNewhome: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "data",
          type = CompiledStringType.notNull()
      ).build()
  )

  /**
   * Declared after getNewhome, which it reads during initialization.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "getNewhome",
          type = NewhomeResponse.type.notNull()
      )
      .selections(getNewhome)
      .build()
  )
}
