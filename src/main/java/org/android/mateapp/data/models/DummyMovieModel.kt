/*
 * Gson fills this class from movie JSON. Each SerializedName gives the JSON key, so movie_url maps
 * to bannerUrl.
 */
package org.android.mateapp.data.models

import com.google.gson.annotations.SerializedName

data class DummyMovieModel(
    @SerializedName("movie_url") val bannerUrl: String,
    @SerializedName("movie_title") val title: String,
    @SerializedName("movie_description") val description: String,
    @SerializedName("movie_rating")val rating:String,
    @SerializedName("movie_duration") val duration:String
)
