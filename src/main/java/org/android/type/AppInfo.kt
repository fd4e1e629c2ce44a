/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type AppInfo.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class AppInfo {
    companion object {
        val type: ObjectType = ObjectType("AppInfo")
    }
}
