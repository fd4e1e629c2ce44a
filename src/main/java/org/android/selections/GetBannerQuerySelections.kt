/*
 * Lists, as Apollo compiled selections, what the getBanner query reads: a non-null getBanner field
 * with no arguments, holding link, status and url.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.notNull
import org.android.type.BannerResponse

object GetBannerQuerySelections {
  /**
   * status is typed as a plain non-null String, like link and url.
   */
  private val getBanner: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "link",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "status",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = CompiledStringType.notNull()
      ).build()
  )

  /**
   * Declared after getBanner because object properties initialize in order and root reads that
   * list.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "getBanner",
          type = BannerResponse.type.notNull()
      )
      .selections(getBanner)
      .build()
  )
}
