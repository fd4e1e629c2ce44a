/*
 * Holds a price, its MRP, a time string and the response type name, each copied unchanged from the
 * price query's result.
 */
package org.android.mateapp.data.models

import org.android.GetPriceQuery

data class PriceInfo(
        val price: String,
        val mrp: String,
        val time: String,
        val __typename: String
) {
    companion object {
        fun mapFrom(data: GetPriceQuery.GetPrice): PriceInfo {
            return PriceInfo(
                    price = data.price,
                    mrp = data.mrp,
                    time = data.time,
                    __typename = data.__typename

            )
        }
    }
}
