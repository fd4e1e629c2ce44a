/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type NewhomeResponse.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class NewhomeResponse {
    companion object {
        val type: ObjectType = ObjectType("NewhomeResponse")
    }
}
