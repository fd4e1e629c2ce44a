/*
 * Declares the image-loading operations callers rely on, so they need not depend on the loading
 * library. loadUrl defaults to the app's placeholder drawable. thumbnailUrl defaults to null, so
 * loadUri requests no thumbnail unless given one.
 */
package org.android.mateapp.media.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import org.android.R

interface ImageLoader {
    fun loadUrl(url: String?, imageView: ImageView, placeholder: Int = R.drawable.placeholder)
    fun loadUri(
        uri: String?,
        imageView: ImageView,
        placeholder: Drawable?,
        thumbnailUrl: String? = null,
        resourceLoaded: ((Drawable) -> Unit)?
    )

    suspend fun loadBitmap(url: String?, context: Context): Bitmap
    fun loadThumbnail(uri: String?, imageView: ImageView)
    fun clearLoading(imageView: ImageView)
    /**
     * This overload has no default placeholder, so callers must pass one along with the callback.
     */
    fun loadUrl(
        url: String?,
        imageView: ImageView,
        placeholder: Int,
        resourceLoaded: (() -> Unit)?
    )
}
