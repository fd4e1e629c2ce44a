/*
 * Declares the DateTime custom scalar, whose Kotlin class name is given as kotlin.Any.
 */
package org.android.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
    companion object {
        val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
    }
}
