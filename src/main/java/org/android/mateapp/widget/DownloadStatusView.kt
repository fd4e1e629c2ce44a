/*
 * Compact download indicator that shows either a percentage with a progress indicator, or an icon
 * with a label. Which one it shows depends on the ExoPlayer Download state inside a
 * DownloadStatus. Colors and image padding come from XML attributes and are applied once in init.
 * setDownloadStatus can be called repeatedly; it redraws only when the status differs from the
 * last one shown.
 */
package org.android.mateapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.offline.Download
import org.android.R
import org.android.databinding.DownloadStatusViewBinding
import org.android.mateapp.download.DownloadStatus

class DownloadStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as the parent, so the layout's children are attached here.
     */
    private var _binding: DownloadStatusViewBinding? = DownloadStatusViewBinding.inflate(LayoutInflater.from(context), this)
    private val binding
        get() = _binding!!

    /**
     * These are defaults that XML attributes may override. imagePadding and viewMinHeight hold
     * dimen resource ids rather than pixels; they are resolved in init.
     */
    private var color                                   = ContextCompat.getColor(context, R.color.white)
    private var trackColor                              = ContextCompat.getColor(context, R.color.white60)
    private var imagePadding                            = R.dimen.mediumSpacing
    private var viewMinHeight                           = R.dimen.download_min_height
    private var lastStatus:DownloadStatus? = null

    init {
        isClickable = true
        setPadding(0, 0, 0, 0)
        // This must run before the setters below, because it overwrites the color and padding
        // fields they read.
        obtainStyledAttributes(attrs, defStyleAttr)

        binding.status.setTextColor(color)
        binding.image.setColorFilter(color)
        binding.progress.setIndicatorColor(color)
        binding.progress.setTrackColor(trackColor)
        // The one padding dimension is applied to all four sides of the icon.
        binding.image.setPadding(
            resources.getDimension(imagePadding).toInt(),
            resources.getDimension(imagePadding).toInt(),
            resources.getDimension(imagePadding).toInt(),
            resources.getDimension(imagePadding).toInt(),
        )
        // Both the View minimum and the ConstraintLayout minimum are set to the same pixel height.
        minimumHeight = resources.getDimension(viewMinHeight).toInt()
        setMinHeight(resources.getDimension(viewMinHeight).toInt())
    }

    /**
     * Obtain all the styled attributes for this view.
     */
    private fun obtainStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Attributes are resolved against defStyleAttr, with no fallback style resource.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadStatusView,
            defStyleAttr, 0
        )

        try {
            // An absent attribute keeps the current field value, so the white defaults survive.
            color = attributes.getInt(R.styleable.DownloadStatusView_inStatusTextColor, color)
            trackColor = attributes.getInt(R.styleable.DownloadStatusView_inTrackColor, trackColor)
            // A resource id is stored here and turned into pixels later in init.
            imagePadding = attributes.getResourceId(R.styleable.DownloadStatusView_inImagePadding, imagePadding)
        } catch (e: Exception) {
            // ignore
        } finally {
            // Recycling in finally returns the typed array even if a read throws; a failed read
            // leaves the defaults in place.
            attributes.recycle()
        }
    }

    fun setDownloadStatus(downloadStatus: DownloadStatus?, ): Unit = with(binding) {
        // Visibility is updated before the repeat check, so passing null always hides the view.
        this@DownloadStatusView.isVisible = downloadStatus != null
        // lastStatus is not updated while the view is disabled. Passing the same status again
        // after re-enabling therefore still redraws.
        if (downloadStatus == lastStatus || isEnabled.not()) return
        lastStatus = downloadStatus
        // For null the view is already hidden, so nothing is drawn.
        when (downloadStatus?.status) {
            null -> Unit
            // Downloading, stopped and restarting show the percentage. Queued shows 0%, completed
            // shows the check mark, and any other state shows the download button.
            Download.STATE_DOWNLOADING, Download.STATE_STOPPED, Download.STATE_RESTARTING -> setProgress(downloadStatus?.progress)
            // Calling with no argument shows 0%.
            Download.STATE_QUEUED -> setProgress()
            Download.STATE_COMPLETED -> setStatus(R.drawable.ic_check, R.string.downloaded)
            else -> setStatus(R.drawable.ic_download_file, R.string.download)
        }
    }

    /**
     * Icon mode hides the progress indicator and shows the given drawable and label.
     */
    private fun setStatus(@DrawableRes resId: Int, @StringRes stringResId: Int) = with(binding) {
        status.setText(stringResId)
        progress.isVisible = false
        image.isVisible = true
        image.setImageResource(resId)
    }

    /**
     * Only the label carries the number. For example, 42 formats the percentage string with 42,
     * and null formats it with 0.
     */
    private fun setProgress(currentProgress:Int? = null) = with(binding) {
        image.isVisible = false
        progress.isVisible = true
        status.text = context.getString(R.string.percentage,currentProgress ?: 0)
    }
}
