/*
 * Converts between JSON and MovieFragment objects, including their nested File entries, using
 * Apollo adapters. Each fromJson loops over the keys of the current object. It matches each key to
 * its position in RESPONSE_NAMES, reads the value with the adapter for that field's type into a
 * local, and then builds the object. Each toJson writes every field name followed by its value, in
 * the same fixed order. The MovieFragment adapter reads and writes its files key by delegating
 * each list element to the File adapter.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MovieFragmentImpl_ResponseAdapter {
  object MovieFragment : Adapter<org.android.fragment.MovieFragment> {
    /**
     * The position of each name is the number that selectName returns and that the when branches
     * in fromJson switch on. Reordering or inserting a name shifts every later branch. For
     * example, "title" is at index 13, so a "title" key reaches branch 13.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "cover",
      "description",
      "files",
      "imbd",
      "landscape",
      "mdb_posted",
      "position",
      "quality",
      "released",
      "server",
      "status",
      "tags",
      "title",
      "trailer",
      "trending_value",
      "created_at",
      "updated_at"
    )

    /**
     * Keys may arrive in any order because each one is routed by its index. A key that never
     * appears leaves its local null. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): org.android.fragment.MovieFragment {
      var _id: Int? = null
      var _cover: String? = null
      var _description: String? = null
      var _files: List<org.android.fragment.MovieFragment.File>? = null
      var _imbd: String? = null
      var _landscape: String? = null
      var _mdb_posted: Boolean? = null
      var _position: Int? = null
      var _quality: String? = null
      var _released: String? = null
      var _server: String? = null
      var _status: Boolean? = null
      var _tags: String? = null
      var _title: String? = null
      var _trailer: String? = null
      var _trending_value: Int? = null
      var _created_at: Any? = null
      var _updated_at: Any? = null
      // The loop has no other exit. It stops only when selectName returns a value outside 0..17,
      // which falls to the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null adapters (IntAdapter, StringAdapter) are used only for fields that
          // MovieFragment requires. Optional fields go through the Nullable variants, so a JSON
          // null is stored as null.
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cover = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The value is read as a list that may itself be null. Each element is read as a JSON
          // object by the File adapter below, and the whole list is kept as null when the JSON
          // value is null.
          3 -> _files = File.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _imbd = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _landscape = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _mdb_posted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _released = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _server = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _status = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _tags = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _trailer = StringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _trending_value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // These timestamps are kept untyped as Any?, so callers receive whatever value
          // NullableAnyAdapter produced from the JSON.
          16 -> _created_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          17 -> _updated_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The six required fields (id, cover, released, tags, title, trailer) are asserted with !!.
      // If any of those keys was absent, construction throws a NullPointerException instead of
      // building a partial object.
      return org.android.fragment.MovieFragment(
        id = _id!!,
        cover = _cover!!,
        description = _description,
        files = _files,
        imbd = _imbd,
        landscape = _landscape,
        mdb_posted = _mdb_posted,
        position = _position,
        quality = _quality,
        released = _released!!,
        server = _server,
        status = _status,
        tags = _tags!!,
        title = _title!!,
        trailer = _trailer!!,
        trending_value = _trending_value,
        created_at = _created_at,
        updated_at = _updated_at
      )
    }

    /**
     * Only name/value pairs are written here. Opening and closing the surrounding JSON object is
     * left to the caller, such as the obj() wrapper. Null optional fields are written as explicit
     * nulls rather than being omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.MovieFragment
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cover")
      StringAdapter.toJson(writer, customScalarAdapters, value.cover)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("files")
      // The same obj().list().nullable() chain used in fromJson is used here, so files are written
      // in the same shape they are read in.
      File.obj().list().nullable().toJson(writer, customScalarAdapters, value.files)
      writer.name("imbd")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imbd)
      writer.name("landscape")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.landscape)
      writer.name("mdb_posted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mdb_posted)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("quality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      writer.name("released")
      StringAdapter.toJson(writer, customScalarAdapters, value.released)
      writer.name("server")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.server)
      writer.name("status")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("tags")
      StringAdapter.toJson(writer, customScalarAdapters, value.tags)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("trailer")
      StringAdapter.toJson(writer, customScalarAdapters, value.trailer)
      writer.name("trending_value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trending_value)
      writer.name("created_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.created_at)
      writer.name("updated_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }

  /**
   * Follows the same index-routing pattern as the MovieFragment adapter, with 13 names mapped to
   * branches 0..12. Reordering this list must be mirrored in the when branches.
   */
  object File : Adapter<org.android.fragment.MovieFragment.File> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "artist",
      "download_url",
      "file_name",
      "format",
      "position",
      "premium",
      "server",
      "src",
      "status",
      "sub_title",
      "created_at",
      "updated_at"
    )

    /**
     * Most fields here are required. Only file_name, sub_title, created_at and updated_at may be
     * absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): org.android.fragment.MovieFragment.File {
      var _id: Int? = null
      var _artist: String? = null
      var _download_url: String? = null
      var _file_name: String? = null
      var _format: String? = null
      var _position: Int? = null
      var _premium: Int? = null
      var _server: String? = null
      var _src: String? = null
      var _status: Boolean? = null
      var _sub_title: String? = null
      var _created_at: Any? = null
      var _updated_at: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _artist = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _download_url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _file_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _format = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _position = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _premium = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _server = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _src = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike status on MovieFragment, status here is read with the non-null BooleanAdapter
          // and must be a boolean.
          9 -> _status = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _sub_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _created_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> _updated_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nine fields are asserted with !!. A File entry missing any of them throws, which fails the
      // enclosing MovieFragment's fromJson as well.
      return org.android.fragment.MovieFragment.File(
        id = _id!!,
        artist = _artist!!,
        download_url = _download_url!!,
        file_name = _file_name,
        format = _format!!,
        position = _position!!,
        premium = _premium!!,
        server = _server!!,
        src = _src!!,
        status = _status!!,
        sub_title = _sub_title,
        created_at = _created_at,
        updated_at = _updated_at
      )
    }

    /**
     * The fields are written in the same order as RESPONSE_NAMES. As in MovieFragment's toJson,
     * the surrounding object is opened and closed by the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: org.android.fragment.MovieFragment.File
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("artist")
      StringAdapter.toJson(writer, customScalarAdapters, value.artist)
      writer.name("download_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.download_url)
      writer.name("file_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.file_name)
      writer.name("format")
      StringAdapter.toJson(writer, customScalarAdapters, value.format)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("premium")
      IntAdapter.toJson(writer, customScalarAdapters, value.premium)
      writer.name("server")
      StringAdapter.toJson(writer, customScalarAdapters, value.server)
      writer.name("src")
      StringAdapter.toJson(writer, customScalarAdapters, value.src)
      writer.name("status")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("sub_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sub_title)
      writer.name("created_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.created_at)
      writer.name("updated_at")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }
}
