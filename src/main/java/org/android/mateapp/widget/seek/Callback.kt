package org.android.mateapp.widget.seek

/**
 * Void is a type parameter name, not java.lang.Void, so implementers choose the payload type.
 */
interface Callback<Void>{
    fun callback(data:Void)
}
