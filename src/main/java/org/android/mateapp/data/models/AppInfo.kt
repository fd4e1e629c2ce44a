/*
 * Holds app release details taken from a GraphQL query result. mapFrom copies each field across
 * and turns created_at into text with toString.
 */
package org.android.mateapp.data.models

import org.android.GetAppInfoQuery

data class AppInfo(
    val apk_url: String,
    val app_name: String,
    val created_at: String,
    val id: Int,
    val version_code: String
) {
    companion object{
        fun mapFrom(data: GetAppInfoQuery.GetAppInfo): AppInfo {
            return AppInfo(
                apk_url = data.apk_url,
                app_name = data.app_name,
                created_at = data.created_at.toString(),
                id = data.id,
                version_code = data.version_code
            )
        }
    }
}
