/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type PaginatedGenre.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class PaginatedGenre {
    companion object {
        val type: ObjectType = ObjectType("PaginatedGenre")
    }
}
