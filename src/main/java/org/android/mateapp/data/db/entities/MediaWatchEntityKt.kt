@file:JvmName("MediaWatchEntityKt")

package org.android.mateapp.data.db.entities

import android.view.View
import android.widget.ProgressBar

fun MediaWatchEntity.setupOnProgress(progressBar: ProgressBar) {
    val progress = (timestamp.toFloat() / totalTime) * 100
    // Bar shows only when 0 < timestamp < totalTime, e.g. 30 of 120 gives 25; zero totalTime hides
    // it.
    val isResume = timestamp in 1..<totalTime
    if (isResume) {
        progressBar.visibility = View.VISIBLE
        progressBar.max = 100
        progressBar.progress = progress.toInt()
    } else {
        progressBar.visibility = View.GONE
    }
}
