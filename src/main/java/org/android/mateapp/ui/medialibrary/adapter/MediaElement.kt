/*
 * Nests the Type enum that picks which card a horizontal list builds.
 */
package org.android.mateapp.ui.medialibrary.adapter

import androidx.annotation.Keep

sealed class MediaElement {
    @Keep
    enum class Type {
        MEDIA, CONTINUE_WATCHING
    }
}
