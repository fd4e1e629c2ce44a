/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type PriceResponse.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class PriceResponse {
    companion object {
        val type: ObjectType = ObjectType("PriceResponse")
    }
}
