/*
 * Holds a user's selected fields as Apollo fragment data. Only id and mobile are non-null, and the
 * four timestamp fields are typed Any?, so callers must check their runtime type.
 */
package org.android.fragment

import com.apollographql.apollo3.api.Fragment

data class UserFragment(
    val altitude: String?,
    val api: String?,
    val city: String?,
    val created_at: Any?,
    val creationDate: Any?,
    val gold: String?,
    val id: Int,
    val imei: String?,
    val installDate: String?,
    val lastDate: String?,
    val longitude: String?,
    val mobile: String,
    val state: String?,
    val subscribed: String?,
    val totalOpen: String?,
    val updatedOn: Any?,
    val updated_at: Any?
) : Fragment.Data
