/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object type File.
 */
package org.android.type

import com.apollographql.apollo3.api.ObjectType

class File {
    companion object {
        val type: ObjectType = ObjectType("File")
    }
}
