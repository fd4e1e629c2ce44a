/*
 * Adds spacing around each RecyclerView item along one axis, split between both sides so that
 * neighbouring items end up one full divider apart.
 */
package org.android.mateapp.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.android.R

class SpacingDecoration(
    context: Context,
    val orientation: Int = RecyclerView.HORIZONTAL,
    @DimenRes private val dividerSizeRes: Int = R.dimen.defaultSpacing
) :
    RecyclerView.ItemDecoration() {
    private val dividerSize: Int = context.resources.getDimension(dividerSizeRes).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Each side gets half the divider: a 9px divider gives 4.5, which rounds to 5, so adjacent
        // items sit 10px apart.
        val offset = (dividerSize / 2.0f).roundToInt()
        // Any orientation other than these two leaves outRect unchanged.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.set(offset, 0, offset, 0)
            }
            RecyclerView.VERTICAL -> {
                outRect.set(0, offset, 0, offset)
            }
        }
    }
}
