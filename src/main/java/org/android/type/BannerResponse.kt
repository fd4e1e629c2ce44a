/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type BannerResponse.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class BannerResponse {
    companion object {
        val type: ObjectType = ObjectType("BannerResponse")
    }
}
