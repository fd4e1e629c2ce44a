/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type Token.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class Token {
    companion object {
        val type: ObjectType = ObjectType("Token")
    }
}
