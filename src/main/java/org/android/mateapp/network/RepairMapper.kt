/*
 * Pulls the getRepair field out of an Apollo query response; null when data or that field is
 * absent.
 */
package org.android.mateapp.network

import com.apollographql.apollo3.api.ApolloResponse
import org.android.GetRepairQuery

internal class RepairMapper(
    private val response: ApolloResponse<GetRepairQuery.Data>
) {

    fun map(): GetRepairQuery.GetRepair? = response.data?.getRepair

}
