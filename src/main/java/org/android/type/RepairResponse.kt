/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type RepairResponse.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class RepairResponse {
    companion object {
        val type: ObjectType = ObjectType("RepairResponse")
    }
}
