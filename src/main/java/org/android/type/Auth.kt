/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type Auth.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class Auth {
    companion object {
        val type: ObjectType = ObjectType("Auth")
    }
}
