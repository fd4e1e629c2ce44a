/*
 * Single-method callback that receives a file id to remove.
 */
package org.android.mateapp.ui.medialibrary

interface RemoveWatchDetailsListener {
    fun remove(fileId: Int)
}
