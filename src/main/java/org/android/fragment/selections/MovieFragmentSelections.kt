/*
 * Describes the fields a movie object contributes to a query, including a nested list of its
 * files, as compiled selections. root is the entry point, and PaginatedMovieFragmentSelections
 * reuses it for each record. files is private and is reached only through the files field of root.
 */
package org.android.fragment.selections

import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import org.android.type.DateTime
import org.android.type.File

/**
 * Properties are initialized in declaration order when the object is first used. files must
 * therefore stay above root: if it were moved below, root would capture a null list for the files
 * field.
 */
object MovieFragmentSelections {
  /**
   * In each file, every field is non-null except file_name, sub_title and the two DateTime
   * timestamps. Here status is a non-null Boolean, while premium and position are non-null Ints.
   */
  private val files: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "artist",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "download_url",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "file_name",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "format",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "position",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "premium",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "server",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "src",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "status",
          type = CompiledBooleanType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "sub_title",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "created_at",
          type = DateTime.type
        ).
        build(),
    CompiledField.Builder(
          name = "updated_at",
          type = DateTime.type
        ).
        build()
  )

  /**
   * On the movie itself, id, cover, released, tags, title and trailer are non-null, and all other
   * scalars, including status, may be null. files is typed File.type.notNull().list(), so the list
   * itself may be null but none of its elements may be. Each element is selected with the files
   * list above.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = CompiledIntType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "cover",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "description",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "files",
          type = File.type.notNull().list()
        ).
        selections(files).
        build(),
    CompiledField.Builder(
          name = "imbd",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "landscape",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "mdb_posted",
          type = CompiledBooleanType
        ).
        build(),
    CompiledField.Builder(
          name = "position",
          type = CompiledIntType
        ).
        build(),
    CompiledField.Builder(
          name = "quality",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "released",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "server",
          type = CompiledStringType
        ).
        build(),
    CompiledField.Builder(
          name = "status",
          type = CompiledBooleanType
        ).
        build(),
    CompiledField.Builder(
          name = "tags",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "title",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "trailer",
          type = CompiledStringType.notNull()
        ).
        build(),
    CompiledField.Builder(
          name = "trending_value",
          type = CompiledIntType
        ).
        build(),
    CompiledField.Builder(
          name = "created_at",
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
