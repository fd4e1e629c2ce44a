package org.android.mateapp.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a panel (the first child) under a row (the second child). open() slides the row aside by
 * the panel's width to reveal it, close() slides it back. The state holds across layouts, so a
 * row opened before it is measured shows open.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var opened = false

    fun open(animate: Boolean) = slide(true, animate)

    fun close(animate: Boolean) = slide(false, animate)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) slide(opened, false)
    }

    private fun slide(open: Boolean, animate: Boolean) {
        opened = open
        val panel = getChildAt(0) ?: return
        val row = getChildAt(1) ?: return
        // A panel at the start pushes the row toward the end, one at the end toward the start.
        val offset = when {
            !open -> 0f
            panel.left > 0 -> -panel.width.toFloat()
            else -> panel.width.toFloat()
        }
        row.animate().cancel()
        if (animate) row.animate().translationX(offset).start() else row.translationX = offset
    }
}
