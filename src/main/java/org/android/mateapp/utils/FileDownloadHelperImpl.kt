/*
 * Downloads an APK from a URL into the app's external Downloads folder through the system
 * DownloadManager, then opens the package installer when a download completes. enqueueDownload
 * deletes any earlier copy at the fixed path and builds the request. It registers the completion
 * receiver through showInstallOption before enqueueing, so the receiver is in place before the
 * download can finish. On Android N and later the receiver hands the installer a FileProvider
 * content URI; on older versions it passes the raw file URI. In both cases it unregisters itself
 * after starting the installer.
 */
package org.android.mateapp.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import org.android.BuildConfig

class FileDownloadHelperImpl(private val context: Context) : FileDownloadHelper {

    companion object {
        private const val PROVIDER_PATH = ".provider"
        private const val FILE_NAME = "app.apk"
        private const val MIME_TYPE = "application/vnd.android.package-archive"
        private const val FILE_BASE_PATH = "file://"
    }

    override fun enqueueDownload(url: String){
        val destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + FILE_NAME
        val uri = Uri.parse("$FILE_BASE_PATH$destination")

        // Delete update file if exists
        val file = File(destination)
        if (file.exists())
            file.delete()

        // get download service and enqueue file
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)
        request.setMimeType(MIME_TYPE)
        request.setTitle("App is downloading")
        request.setDescription("Downloading...")
        request.setDestinationUri(uri)
        // Registering first means a fast download cannot complete before anyone is listening.
        showInstallOption(destination, uri)
        manager.enqueue(request)
    }

    private fun showInstallOption(destination: String, uri: Uri) {
        // set BroadcastReceiver to install app when .apk is downloaded
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val install: Intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(context,
                        BuildConfig.APPLICATION_ID + PROVIDER_PATH, File(destination))
                    install = Intent(Intent.ACTION_VIEW)
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // NEW_TASK is required because the activity is started from a receiver context
                    // rather than an activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    install.setData(contentUri)
                    context.startActivity(install)
                    context.unregisterReceiver(this)
                }else{
                    install = Intent(Intent.ACTION_VIEW)
                    install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Before N the plain file URI plus the APK MIME type is enough for the
                    // installer to open the file.
                    install.setDataAndType(uri, MIME_TYPE)
                    context.startActivity(install)
                    context.unregisterReceiver(this)
                }
            }
        }
        // register receiver for when .apk Download is compete
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }
}
