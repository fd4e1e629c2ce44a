/*
 * Fetches app info through the GraphQL API and converts it to AppInfo using the inherited
 * performApolloRequest helper.
 */
package org.android.mateapp.repository

import org.android.mateapp.data.Data
import org.android.mateapp.data.models.AppInfo
import org.android.mateapp.network.BuddyGraphQLApi

class MainRepositoryImpl(private val graphQLApi: BuddyGraphQLApi) : BaseRepository(), MainRepository {
    override suspend fun getAppInfo(): Data<AppInfo> {
        return performApolloRequest(
            queryCall = { graphQLApi.getAppInfo() },
            mapper = {
                it?.let {
                    AppInfo.mapFrom(it)
                }
            }
        )
    }
}
