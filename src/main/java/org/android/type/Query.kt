/*
 * Holds the Apollo ObjectType descriptor for the GraphQL root type Query.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class Query {
    companion object {
        val type: ObjectType = ObjectType("Query")
    }
}
