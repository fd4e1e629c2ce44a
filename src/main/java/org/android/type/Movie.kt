/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type Movie.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class Movie {
    companion object {
        val type: ObjectType = ObjectType("Movie")
    }
}
