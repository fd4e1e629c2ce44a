/*
 * Lists, as Apollo compiled selections, what the getRepair query reads: a non-null getRepair field
 * with no arguments and seven fields beneath it.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.notNull
import org.android.type.RepairResponse

object GetRepairQuerySelections {
  /**
   * banner, chat, error, login, message, status and icon are all non-null Strings; __typename is
   * not selected, as no fragment is applied.
   */
  private val getRepair: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "banner",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "chat",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "error",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "login",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "message",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "status",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "icon",
          type = CompiledStringType.notNull()
      ).build()
  )

  /**
   * root comes after getRepair because object properties initialize in declaration order, and root
   * reads that list.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "getRepair",
          type = RepairResponse.type.notNull()
      )
      .selections(getRepair)
      .build()
  )
}
