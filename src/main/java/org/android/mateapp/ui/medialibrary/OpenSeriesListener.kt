/*
 * Single-method callback that receives a MediaWrapper to open.
 */
package org.android.mateapp.ui.medialibrary

interface OpenSeriesListener {
    fun open(mediaWrapper: MediaWrapper)
}
