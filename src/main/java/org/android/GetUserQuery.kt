/*
 * Describes a GraphQL query that fetches one user's details by userId and userCollection, in the
 * shape the Apollo runtime expects. The two constructor values are written out as the query's
 * variables by the variables adapter. The response JSON is read back into Data by the response
 * adapter. The companion constants supply the text, identifier and name that the runtime asks for.
 */
package org.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.android.adapter.GetUserQuery_ResponseAdapter
import org.android.adapter.GetUserQuery_VariablesAdapter
import org.android.fragment.UserFragment
import org.android.selections.GetUserQuerySelections
import org.android.type.EUserCollections

@Suppress("REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "RedundantModalityModifier")
data class GetUserQuery(
  val userId: Int,
  val userCollection: EUserCollections,
) : Query<GetUserQuery.Data> {
  /**
   * Hands this instance to the variables adapter, which writes its fields; they pair with $userId
   * and $userCollection declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetUserQuery_ResponseAdapter.Data.obj()

  /**
   * Root of the selection tree, typed as the schema's Query root, built from
   * GetUserQuerySelections; it must mirror the selections in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = org.android.type.Query.type
    )
  .selections(GetUserQuerySelections.root)
  .build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * userDetail is nullable, so a null userDetail in the response still parses to Data(null).
   */
  @Suppress("REDUNDANT_VISIBILITY_MODIFIER", "RedundantVisibilityModifier")
  data class Data(
    val userDetail: UserDetail?,
  ) : Query.Data

  /**
   * __typename is selected beside the fragment spread, and userFragment carries the fields listed
   * in UserFragment on User.
   */
  @Suppress("REDUNDANT_VISIBILITY_MODIFIER", "RedundantVisibilityModifier")
  data class UserDetail(
    val __typename: String,
    val userFragment: UserFragment,
  )

  public companion object {
    public const val OPERATION_ID: String = "6f3357440081b5c01a5aec6c84b0471799c499633788dc34bca5dcab6527e29c"

    /**
     * Variable names and selections here must stay in step with the adapters and
     * GetUserQuerySelections.
     */
    public const val OPERATION_DOCUMENT: String = "query getUser(\$userId: Int!, \$userCollection: EUserCollections!) { userDetail(userId: \$userId, userCollection: \$userCollection) { __typename ...UserFragment } }  fragment UserFragment on User { altitude api city created_at creationDate gold id imei installDate lastDate longitude mobile state subscribed totalOpen updatedOn updated_at }"

    public const val OPERATION_NAME: String = "getUser"
  }
}
