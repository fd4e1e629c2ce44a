/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type PaginatedMovie.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class PaginatedMovie {
    companion object {
        val type: ObjectType = ObjectType("PaginatedMovie")
    }
}
