/*
 * Holds a user's profile as mostly nullable strings built from a UserFragment, and derives access
 * rights from it. The gold and subscribed strings set the tier: isGold and isVip feed isVipOrGold
 * and subscriptionType. The two canPlay overloads check those flags against a file's premium
 * level, and the MediaWrapper overload first looks up the file by its id.
 */
package org.android.mateapp.data.models

import org.android.fragment.UserFragment
import org.android.mateapp.ui.medialibrary.MediaWrapper

data class User(
    val altitude: String?,
    val api: String?,
    val city: String?,
    val created_at: String?,
    val creationDate: String?,
    val gold: String?,
    val id: Int,
    val imei: String?,
    val installDate: String?,
    val lastDate: String?,
    val longitude: String?,
    val mobile: String,
    val state: String?,
    val subscribed: String?,
    val totalOpen: String?,
    val updatedOn: String?,
    val updated_at: String?
){
    companion object {
        fun mapFrom(user: UserFragment): User {
            // Date-like fields are turned into strings, with null staying null, and the other
            // fields are copied unchanged.
            return User(
                altitude = user.altitude,
                api = user.api,
                city = user.city,
                created_at = user.created_at?.toString(),
                creationDate = user.creationDate?.toString(),
                gold = user.gold,
                id = user.id,
                imei = user.imei,
                installDate = user.installDate,
                lastDate = user.lastDate,
                longitude = user.longitude,
                mobile = user.mobile,
                state = user.state,
                subscribed = user.subscribed,
                totalOpen = user.totalOpen,
                updatedOn = user.updatedOn?.toString(),
                updated_at = user.updated_at?.toString()
            )
        }
    }

    /**
     * Only the exact text "true" counts, so "True" or "1" mean not gold.
     */
    fun isGold() =gold != null && gold == "true"
    fun isVip() =subscribed != null && subscribed == "true"
    val isVipOrGold get() = isGold() || isVip()
    /**
     * premium 0 is open to all, 1 needs VIP or Gold, and 2 needs Gold. Any other value is never
     * playable; for example, VIP alone gives true for 1 but false for 2.
     */
    fun canPlay(file: File) = file.premium == 0 || (file.premium == 1 && isVipOrGold) || (file.premium == 2 && isGold())

    val subscription get() = subscriptionType.toString()
    /**
     * Gold wins when both flags are "true".
     */
    val subscriptionType get() = if(isGold()) UserSubscriptionType.GOLD else if (isVip()) UserSubscriptionType.VIP else UserSubscriptionType.FREE

    // A file id that is not found in the media counts as playable.
    fun canPlay(mediaWrapper: MediaWrapper) = !(mediaWrapper.media.files?.firstOrNull{ it.id  == mediaWrapper.fileId }?.let{!canPlay(it)} ?: false )


}
