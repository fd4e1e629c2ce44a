/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type PaginationInfo.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class PaginationInfo {
    companion object {
        val type: ObjectType = ObjectType("PaginationInfo")
    }
}
