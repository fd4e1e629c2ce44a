/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type User.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class User {
    companion object {
        val type: ObjectType = ObjectType("User")
    }
}
