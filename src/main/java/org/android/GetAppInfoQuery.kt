/*
 * Describes a GraphQL query that looks up release information for an app by its name. The client
 * sends appName through the variables adapter and identifies the operation by the companion
 * constants. The reply is read into Data by the response adapter, which follows the selection tree
 * that rootField builds.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.GetAppInfoQuery_ResponseAdapter
import org.android.adapter.GetAppInfoQuery_VariablesAdapter
import org.android.selections.GetAppInfoQuerySelections

/**
 * appName is required, matching the String! type declared for $appName in the document.
 */
data class GetAppInfoQuery(
  val appName: String
) : Query<GetAppInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetAppInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAppInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Query.type
  ).selections(selections = GetAppInfoQuerySelections.root).build()

  /**
   * getAppInfo is nullable, so callers must handle a reply that carries no app record.
   */
  public data class Data(
    public val getAppInfo: GetAppInfo?
  ) : Query.Data

  /**
   * created_at is typed Any?, so callers must check or cast it before use. version_code is a
   * String, not a number, so comparing versions needs an explicit conversion.
   */
  public data class GetAppInfo(
    public val apk_url: String,
    public val app_name: String,
    public val created_at: Any?,
    public val id: Int,
    public val version_code: String
  )

  public companion object {
    public const val OPERATION_ID: String = "9607373e0cdbb92a1ce673bfbd0932a9b610587aface9e0163e2ba40e43c0e26"

    public const val OPERATION_DOCUMENT: String = "query getAppInfo(\$appName: String!) { getAppInfo(appName: \$appName) { apk_url app_name created_at id version_code } }"

    public const val OPERATION_NAME: String = "getAppInfo"
  }
}
