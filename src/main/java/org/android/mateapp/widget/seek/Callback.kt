/*
 * Generic single-method listener that receives one value of type T.
 */
package org.android.mateapp.widget.seek

interface Callback<T>{
    fun callback(data:T)
}
