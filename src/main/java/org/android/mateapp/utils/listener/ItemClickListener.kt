/*
 * Generic click callback for list items of type T, passed with their position.
 */
package org.android.mateapp.utils.listener

interface ItemClickListener<T> {

    /**
     * Position defaults to 0 for callers that have no index.
     */
    fun onItemClick(position: Int = 0, item: T)
}
