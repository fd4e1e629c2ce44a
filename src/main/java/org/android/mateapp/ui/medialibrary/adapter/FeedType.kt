/*
 * Lists the kinds of rows that the media library feed can show.
 */
package org.android.mateapp.ui.medialibrary.adapter

import androidx.annotation.Keep

@Keep
enum class FeedType {
    HEADER, GENRE, CONTINUE_WATCHING, NATIVE_AD, BANNER
}
