package org.android.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import org.android.type.DateTime

object UserFragmentSelections {
  /**
   * Field order and nullability mirror UserFragmentImpl_ResponseAdapter. Only id and mobile are
   * non-null here, matching the two fields it unwraps with !!. Adding, removing or changing a
   * field needs the same change there, including its RESPONSE_NAMES position. installDate and
   * lastDate are plain strings, whereas created_at, creationDate, updatedOn and updated_at use
   * DateTime.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "altitude",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "api",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "city",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "created_at",
          type = DateTime.type
        ).
        build(),
    CompiledField.Builder(
          name = "creationDate",
          type = DateTime.type
        ).
        build(),
    CompiledField.Builder(
          name = "gold",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "id",
          type = CompiledGraphQL._notNull(CompiledGraphQL.CompiledIntType)
        ).
        build(),
    CompiledField.Builder(
          name = "imei",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "installDate",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "lastDate",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "longitude",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "mobile",
          type = CompiledGraphQL._notNull(CompiledGraphQL.CompiledStringType)
        ).
        build(),
    CompiledField.Builder(
          name = "state",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "subscribed",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "totalOpen",
          type = CompiledGraphQL.CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "updatedOn",
          type = DateTime.type
        ).
        build(),
    CompiledField.Builder(
          name = "updated_at",
          type = DateTime.type
        ).
        build()
  )
}
