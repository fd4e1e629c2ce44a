/*
 * Lists, as Apollo compiled selections, what the getAppInfo query reads: one getAppInfo field with
 * its appName argument bound to the appName variable, and five scalar fields beneath it. root must
 * stay below getAppInfo, because object properties initialize in declaration order.
 */
package org.android.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import org.android.type.AppInfo
import org.android.type.DateTime

object GetAppInfoQuerySelections {
  /**
   * created_at uses the DateTime custom scalar and is the only nullable field here; id is a
   * non-null Int and version_code is a non-null String.
   */
  private val getAppInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "apk_url",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "app_name",
          type = CompiledStringType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "created_at",
          type = DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = CompiledIntType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "version_code",
          type = CompiledStringType.notNull()
      ).build()
  )

  /**
   * AppInfo.type has no notNull, so getAppInfo may be null.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "getAppInfo",
          type = AppInfo.type
      )
      .arguments(listOf(
          CompiledArgument(
              name = "appName",
              value = CompiledVariable("appName")
          )
      ))
      .selections(getAppInfo)
      .build()
  )
}
