/*
 * Loads images with Glide into ImageViews, or as bitmaps, from URL or URI strings, implementing
 * ImageLoader. Each call starts a new request bound to the view's context, or to the given context
 * for bitmaps. loadUri gets its request from getLoadUriBuilder, which may add a lower-priority
 * thumbnail request and a listener that passes the drawable to the caller. Full-size URI and
 * thumbnail requests skip animation and transformations. Thumbnail requests also carry
 * THUMBNAIL_OPTION set to true. clearLoading lets a recycled view drop whatever request is still
 * bound to it.
 */
package org.android.mateapp.media.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Option
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlideImageLoader : ImageLoader {
    /**
     * Glide memory option that marks a request as a thumbnail load; it defaults to false and does
     * not enter the disk cache key, so only the set(..., true) calls below change it.
     */
    private val THUMBNAIL_OPTION =
        Option.memory("isThumbnail", false)

    /**
     * The same resource serves as the placeholder while loading and as the error image when the
     * load fails.
     */
    override fun loadUrl(url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(imageView.context)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

    override fun loadUri(
        uri: String?,
        imageView: ImageView,
        placeholder: Drawable?,
        thumbnailUrl: String?,
        resourceLoaded: ((Drawable) -> Unit)?
    ) {
        val builder = getLoadUriBuilder(uri, imageView, thumbnailUrl, resourceLoaded)
        builder.placeholder(placeholder)
        builder.error(placeholder)
        builder.into(imageView)
    }

    /**
     * get() blocks until decoding ends, so it waits on the IO dispatcher, never on the caller's
     * thread; a failed load throws instead of returning a bitmap.
     */
    override suspend fun loadBitmap(url: String?, context: Context): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()
    }

    /**
     * This request sets no placeholder or error drawable, so the view keeps whatever it showed
     * until the image arrives.
     */
    override fun loadThumbnail(uri: String?, imageView: ImageView) {
        Glide.with(imageView.context)
            .load(uri)
            .dontAnimate()
            .dontTransform()
            .set(THUMBNAIL_OPTION, true)
            .into(imageView)
    }

    /**
     * Clearing cancels any pending request on the view and releases its resource, so a later load
     * cannot be overwritten by an older one that finishes late.
     */
    override fun clearLoading(imageView: ImageView) {
        Glide.with(imageView.context).clear(imageView)
    }

    /**
     * Unlike the other loadUrl, this sets no error drawable and calls resourceLoaded only on
     * success, never on failure.
     */
    override fun loadUrl(
        url: String?,
        imageView: ImageView,
        placeholder: Int,
        resourceLoaded: (() -> Unit)?
    ) {
        Glide.with(imageView.context)
            .load(url)
            .addListener(object : SimpleRequestListener<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resourceLoaded?.invoke()
                    // Returning false lets Glide still put the drawable into imageView after the
                    // callback runs.
                    return false
                }
            })
            .placeholder(placeholder)
            .into(imageView)
    }

    private fun getLoadUriBuilder(
        uri: String?,
        imageView: ImageView,
        thumbnailUrl: String?,
        resourceLoaded: ((Drawable) -> Unit)?
    ): RequestBuilder<Drawable> {
        // This is a var because addListener's result is assigned back to it below.
        var builder = Glide.with(imageView.context)
            .load(uri)
            .dontAnimate()
            .dontTransform()
        // A null thumbnailUrl means only the full image is requested.
        if (thumbnailUrl != null) {
            builder.thumbnail(
                Glide
                    .with(imageView.context)
                    .load(thumbnailUrl)
                    .set(THUMBNAIL_OPTION, true)
                    .dontAnimate()
                    .dontTransform()
            )
        }
        if (resourceLoaded != null) {
            // The listener consumes the resource, so it is not set on the view by Glide
            builder = builder.addListener(object : SimpleRequestListener<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resourceLoaded(resource)
                    return true
                }
            })
        }
        return builder
    }
}
