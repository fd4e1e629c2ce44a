package org.android.mateapp.data.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.android.mateapp.data.models.Genre

/**
 * A genre list is stored as its Gson JSON string; null passes through both ways.
 */
class GenresConverter {
    @TypeConverter
    fun fromString(value: String?): List<Genre>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<Genre>>() {}.type) }

    @TypeConverter
    fun fromList(list: List<Genre>?): String? = list?.let { Gson().toJson(it) }
}
