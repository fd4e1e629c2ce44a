/*
 * Lists the three subscription tiers, with toString returning each tier's label.
 */
package org.android.mateapp.data.models

enum class UserSubscriptionType(private val value: String) {
    VIP("VIP"),
    GOLD("Gold"),
    FREE("Free");
    override fun toString() = value
}
