package org.android.mateapp.ui

import org.android.mateapp.common.BaseViewModel
import org.android.mateapp.data.SessionStorage
import org.android.mateapp.extensions.runOnIO
import org.android.mateapp.repository.MainRepository
import org.android.mateapp.utils.FileDownloadHelper

class MainActivityViewModel(
    private val mainRepository: MainRepository,
    private val fileDownloadHelper: FileDownloadHelper,
    private val sessionStorage: SessionStorage
) : BaseViewModel() {

    /**
     * Reads the app info again and hands its APK url to the download manager; an error or an
     * empty reply downloads nothing.
     */
    fun downloadUpdate() {
        runOnIO {
            handleLoadingAndError(mainRepository.getAppInfo()) {
                it?.let { appInfo ->
                    fileDownloadHelper.enqueueDownload(appInfo.apk_url)
                }
            }
        }
    }
}
