/*
 * Provides a DownloadTracker.Listener whose callbacks do nothing, so subclasses override only the
 * ones they need. Because of @CallSuper, each override must call the super method.
 */
package org.android.mateapp.download

import android.net.Uri
import androidx.annotation.CallSuper

open class SimpleDownloadListener : DownloadTracker.Listener {
	@CallSuper
	override fun onDownloadsChanged(map: Map<Uri, DownloadStatus>) {
	}
	@CallSuper
	override fun onDownloadRequestChanged(uri: Uri, status: DownloadStatus) {
	}
}
