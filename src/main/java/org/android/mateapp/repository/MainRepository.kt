/*
 * Declares a suspending lookup of app info, returned wrapped in Data.
 */
package org.android.mateapp.repository

import org.android.mateapp.data.Data
import org.android.mateapp.data.models.AppInfo

interface MainRepository {
    suspend fun getAppInfo(): Data<AppInfo>
}
