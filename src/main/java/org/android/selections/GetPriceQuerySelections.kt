/*
 * Lists, as Apollo compiled selections, what the getPrice query reads: a non-null getPrice field
 * with no arguments.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.notNull
import org.android.type.PriceResponse

object GetPriceQuerySelections {
  /**
   * __typename is read here without any fragment; mrp, price and time all come back as non-null
   * Strings, not numbers.
   */
  private val getPrice: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "mrp",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "price",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "time",
          type = CompiledStringType.notNull()
      ).build()
  )

  /**
   * Must follow getPrice, because object properties initialize in declaration order.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "getPrice",
          type = PriceResponse.type.notNull()
      )
      .selections(getPrice)
      .build()
  )
}
