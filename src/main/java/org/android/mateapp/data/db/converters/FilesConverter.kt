package org.android.mateapp.data.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.android.mateapp.data.models.File

/**
 * A file list is stored as its Gson JSON string; null passes through both ways.
 */
class FilesConverter {
    @TypeConverter
    fun fromString(value: String?): ArrayList<File>? =
        value?.let { Gson().fromJson(it, object : TypeToken<ArrayList<File>>() {}.type) }

    @TypeConverter
    fun fromList(list: ArrayList<File>?): String? = list?.let { Gson().toJson(it) }
}
