/*
 * Shares one listener object between a RecyclerView's touch and scroll callbacks, so both read the
 * same gesture direction and distance. A new touch (ACTION_DOWN) or a parent regaining
 * interception clears both. The first scroll records the list's own axis, and scroll deltas along
 * that axis are summed; once the total passes 50 pixels the scroll is stopped.
 */
package org.android.mateapp.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

private class SingleScrollDirectionEnforcer : RecyclerView.OnItemTouchListener, RecyclerView.OnScrollListener() {
    private var dragDir: Direction? = null
    private var dragDist = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return when (e.action) {
            // Each gesture starts with no direction and no distance.
            MotionEvent.ACTION_DOWN -> {
                dragDir = null
                dragDist = 0
                false
            }
            // A move is intercepted only once a direction is recorded and it differs from the
            // list's current axis.
            MotionEvent.ACTION_MOVE -> dragDir != null && dragDir != when (rv.layoutManager?.canScrollVertically()) {
                true -> Direction.VERTICAL
                else -> Direction.HORIZONTAL
            }
            else -> false
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {
        // Only a release (false) resets state; a child taking over the gesture keeps the recorded
        // direction and distance.
        if (!disallow) {
            dragDir = null
            dragDist = 0
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.layoutManager?.let { lm ->
            when {
                lm.canScrollVertically() -> Direction.VERTICAL
                else -> Direction.HORIZONTAL
            }.also {
                // Only the first scroll of a gesture sets the direction; later ones keep it.
                if (dragDir == null) {
                    dragDir = it
                }
            }
        }

        // E.g. in a vertical list, dy values of 20, -15 and 20 add up to 55 in absolute terms, so
        // the third callback stops the scroll.
        dragDist += abs(when (dragDir) {
            Direction.HORIZONTAL -> dx
            Direction.VERTICAL -> dy
            else -> 0
        })

        if (dragDist > 50) {
            recyclerView.stopScroll()
        }
    }

    enum class Direction {
        HORIZONTAL,
        VERTICAL
    }
}

fun RecyclerView.enforceSingleScrollDirection() {
    // One instance fills both roles, so both callbacks work on the same dragDir and dragDist.
    SingleScrollDirectionEnforcer().let {
        addOnItemTouchListener(it)
        addOnScrollListener(it)
    }
}
