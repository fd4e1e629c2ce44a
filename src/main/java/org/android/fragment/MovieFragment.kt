/*
 * Holds one movie's data as an immutable value that implements Apollo's Fragment.Data, with its
 * files nested as a list of File values.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * As data classes, this and File compare by all their fields. Only id, cover, released, tags,
 * title and trailer are non-null; files may be null as well as empty.
 */
public data class MovieFragment(
  public val id: Int,
  public val cover: String,
  public val description: String?,
  public val files: List<File>?,
  public val imbd: String?,
  public val landscape: String?,
  public val mdb_posted: Boolean?,
  public val position: Int?,
  public val quality: String?,
  public val released: String,
  public val server: String?,
  public val status: Boolean?,
  public val tags: String,
  public val title: String,
  public val trailer: String,
  public val trending_value: Int?,
  public val created_at: Any?,
  public val updated_at: Any?,
) : Fragment.Data {
  /**
   * Each file has a non-null download_url, src, server and format, while file_name and sub_title
   * may be null.
   */
  public data class File(
    public val id: Int,
    public val artist: String,
    public val download_url: String,
    public val file_name: String?,
    public val format: String,
    public val position: Int,
    public val premium: Int,
    public val server: String,
    public val src: String,
    public val status: Boolean,
    public val sub_title: String?,
    public val created_at: Any?,
    public val updated_at: Any?,
  )
}
