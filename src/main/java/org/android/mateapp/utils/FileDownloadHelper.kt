/*
 * Lets callers start a download by URL without depending on a particular implementation.
 */
package org.android.mateapp.utils

interface FileDownloadHelper {
    fun enqueueDownload(url: String)
}
