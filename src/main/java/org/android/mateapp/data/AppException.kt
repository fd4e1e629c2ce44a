/*
 * Wraps a failure with a Type, an optional cause and an optional list of Apollo GraphQL errors.
 * isTokenExpired scans those errors for an unauthorized status.
 */
package org.android.mateapp.data

import com.apollographql.apollo3.api.Error
import org.android.mateapp.extensions.getSafe
import java.net.HttpURLConnection

/**
 * This class is used to discriminate exceptions.
 */
class AppException(
    val type: Type,
    val rootException: Throwable? = null,
    val errors: List<Error>? = emptyList(),
) : Throwable(cause = rootException) {

    fun firstErrorOrNull() = errors?.getSafe(0)

    enum class Type {
        GENERIC_ERROR,
        DOWNLOAD_MEDIA_FAILED
    }

    val isTokenExpired: Boolean get() {
        errors?.forEach {
            // Reads the exception entry of each error's extensions. A missing entry or a value
            // that is not a map counts as no match.
            val exception = (it.extensions?.let { extensions ->
                extensions["exception"]
            } as? Map<*, *>)
            // The status must equal the Int 401 exactly; a string or other number type does not
            // match.
            if (exception?.get("status") == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return true
            }
        }
        return false
    }
}
