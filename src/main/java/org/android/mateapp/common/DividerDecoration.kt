/*
 * Item decoration that spaces RecyclerView items by a dimension resource and draws a divider from
 * a drawable resource, for vertical or horizontal lists.
 */
package org.android.mateapp.common

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import org.android.R

/**
 * Divider decoration that allows definition of a custom divider size and support for both horizontal and
 * vertical orientations.
 */
class DividerDecoration(
        context: Context,
        val orientation: Int = DividerItemDecoration.VERTICAL,
        @DimenRes private val dividerSizeRes: Int = R.dimen.defaultSpacing,
        @DrawableRes private val divider: Int = R.drawable.divider) : DividerItemDecoration(context, orientation) {

    init {
        // If the drawable cannot be loaded, the drawable already set by DividerItemDecoration is
        // kept.
        ContextCompat.getDrawable(context, divider)?.let {
            setDrawable(it)
        }
    }

    private val dividerSize = context.resources.getDimension(dividerSizeRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets half the size on both of its sides, so neighbouring items end up one full
        // size apart. For example, a size of 9 gives 4.5, which rounds to 5 and leaves a gap of
        // 10.
        val halfSize = (dividerSize / 2f).roundToInt()

        when (orientation) {
            HORIZONTAL -> outRect.set(halfSize, 0, halfSize, 0)
            VERTICAL -> outRect.set(0, halfSize, 0, halfSize)
        }
    }
}
