/*
 * Lists the seventeen user fields a query requests, as compiled selections, in the same order as
 * the keys that UserFragmentImpl_ResponseAdapter reads and writes.
 */
package org.android.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.notNull
import org.android.type.DateTime

/**
 * Has no nested selections because every user field is a scalar, so root is a flat list.
 */
object UserFragmentSelections {
  /**
   * Only id and mobile are marked notNull, and those are the two fields the response adapter reads
   * with non-null adapters and unwraps with !!. created_at, creationDate, updatedOn and updated_at
   * are the DateTime fields, which the adapter handles with NullableAnyAdapter. Changing a field's
   * nullability or position here calls for the matching change in that adapter.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "altitude",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "api",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "city",
          type = CompiledStringType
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
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "id",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "imei",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "installDate",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "lastDate",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "longitude",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "mobile",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "state",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "subscribed",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "totalOpen",
          type = CompiledStringType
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
