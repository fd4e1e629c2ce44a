/*
 * Holds the seven string fields of a GetRepair query result as a Serializable value. mapFrom
 * copies each field across.
 */
package org.android.mateapp.data.models

import java.io.Serializable

import org.android.GetRepairQuery

data class RepairModel(
    val banner : String,
    val chat : String,
    val error : String,
    val login : String,
    val message : String,
    val status : String,
    val icon : String
) : Serializable {
    companion object {
        fun mapFrom(data: GetRepairQuery.GetRepair): RepairModel {
            // Arguments are positional and all are String, so a wrong order would still compile
            // and swap the values silently.
            return RepairModel(data.banner,data.chat,data.error,data.login,data.message,data.status,data.icon)
        }
    }
}
