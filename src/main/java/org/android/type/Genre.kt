/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type Genre.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class Genre {
    companion object {
        val type: ObjectType = ObjectType("Genre")
    }
}
