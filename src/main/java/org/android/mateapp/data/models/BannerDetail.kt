/*
 * Holds a banner's link, status and url from a GraphQL query result, copied field by field in
 * mapFrom.
 */
package org.android.mateapp.data.models

import org.android.GetBannerQuery

data class BannerDetail(
    val link: String,
    val status: String,
    val url: String
){
    companion object {
        fun mapFrom(data: GetBannerQuery.GetBanner): BannerDetail {
            return BannerDetail(
                link = data.link,
                status = data.status,
                url = data.url,
            )
        }
    }
}
