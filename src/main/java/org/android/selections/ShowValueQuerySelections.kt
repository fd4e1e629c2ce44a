/*
 * Describes a query whose whole response is one non-null Boolean, showValue, taking no arguments
 * and selecting nothing beneath it.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection

object ShowValueQuerySelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showValue",
      type = CompiledNotNullType(ofType = CompiledBooleanType)
    ).build()
  )
}
