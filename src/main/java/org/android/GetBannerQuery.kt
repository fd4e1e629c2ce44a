/*
 * Describes a GraphQL query with no arguments that fetches one banner's link, status and url. The
 * client identifies and sends it using the companion constants. It then parses the reply into Data
 * with the response adapter and the selections set in rootField.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.GetBannerQuery_ResponseAdapter
import org.android.selections.GetBannerQuerySelections

/**
 * Declared as a plain class because it holds no properties, so every instance describes the same
 * request.
 */
class GetBannerQuery : Query<GetBannerQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // This query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetBannerQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, with selections that must
   * stay in step with the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = org.android.type.Query.type
  ).selections(selections = GetBannerQuerySelections.root).build()

  /**
   * getBanner is non-null, so a null banner in the reply cannot be represented in Data.
   */
  public data class Data(
    public val getBanner: GetBanner
  ) : Query.Data

  public data class GetBanner(
    public val link: String,
    public val status: String,
    public val url: String
  )

  public companion object {
    public const val OPERATION_ID: String = "6c6109849641eaa1567be22cd17077ef583033300639988eb4aaefdb2837c528"

    public const val OPERATION_DOCUMENT: String = "query getBanner { getBanner { link status url } }"

    public const val OPERATION_NAME: String = "getBanner"
  }
}
