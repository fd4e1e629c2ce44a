/*
 * Callback for a tapped image, given its list position and URL.
 */
package org.android.mateapp.utils.listener

interface ImageItemClickListener {

    fun onImageClick(position: Int, url: String)
}
