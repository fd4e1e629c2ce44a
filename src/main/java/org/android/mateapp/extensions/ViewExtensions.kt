/*
 * View and EditText helpers that wrap listener callbacks, touch-area growth, layout inflation,
 * lifecycle-bound delays and grid column choice. Text edits reach callers either as a plain
 * callback or as a Flow that starts with the current text and unregisters its watcher when
 * collection ends.
 */
package org.android.mateapp.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.android.R

/**
 * Add a function to the view, and invoke it whenever the value of the EditTextField changes
 */
fun EditText.observeTextChange(afterTextChanged: (text: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

/**
 * Add a function to [View], so we can increase a [View] touch window in case clickable area
 * needs to be bigger than the current view size.
 */
fun View.increaseTouchArea(
    scaleFactorX: Float = 0.5f,
    scaleFactorY: Float = 0.5f,
    changeOutline: Boolean = false
) {
    // Posting defers the work until after layout, so getHitRect returns real bounds in the
    // parent's coordinates rather than an empty rect.
    post {
        val hitRect = Rect()
        getHitRect(hitRect)
        // Each side grows by the scaled size. For example, a 100x40 view with the default 0.5
        // factors grows by 50 left and right and by 20 top and bottom, giving a 200x80 touch area.
        val width = hitRect.width() * scaleFactorX
        val height = hitRect.height() * scaleFactorY
        hitRect.left -= width.toInt()
        hitRect.right += width.toInt()
        hitRect.top -= height.toInt()
        hitRect.bottom += height.toInt()
        val parent = parent as View
        // A parent holds one touchDelegate, so calling this on a second child of the same parent
        // replaces the first child's delegate.
        parent.touchDelegate = TouchDelegate(hitRect, this)
        if (changeOutline) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRect(hitRect)
                }
            }
        }
    }
}

fun EditText.textChanges(): Flow<CharSequence> = callbackFlow<CharSequence> {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Sends the EditText's current Editable rather than the callback argument; it is the
            // same mutable instance, so a slow collector sees its content as of reading time.
            trySend(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    this@textChanges.addTextChangedListener(listener)
    awaitClose { removeTextChangedListener(listener) }
}.onStart { emit(text) }

fun EditText.onAction(action: Int, runAction: () -> Unit) {
    // Replaces any earlier editor action listener; only the matching action is consumed, and other
    // actions return false so default handling proceeds.
    this.setOnEditorActionListener { v, actionId, event ->
        if (actionId == action) {
            runAction()
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }

}

fun Context.inflate(
    @LayoutRes resource: Int,
    viewGroup: ViewGroup? = null,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(this).inflate(resource, viewGroup, attachToRoot)

/**
 * Passing this group as root lets the inflater build layout params for it even when the view is
 * not attached.
 */
fun ViewGroup.inflate(@LayoutRes resource: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this.context).inflate(resource, this, attachToRoot)

fun View.delayOnLifecycle(
    millis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? {
    // Returns null when no lifecycle owner is found in the view tree; once that lifecycle is
    // destroyed, the coroutine is cancelled and the block never runs.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
        delay(millis)
        block.invoke()
    }
}

fun Activity.getListSpanCount(): Int {
    // screen width minus spacing, split over 3 cards, compared to the card width: 3 columns if it fits, else 2
    return if ((getScreenWidth() -
            resources.getDimension(R.dimen.mediumSpacing).toInt())
                .div(3) <= resources.getDimension(R.dimen.grid_item_width).toInt()
    )
        2 else 3
}
