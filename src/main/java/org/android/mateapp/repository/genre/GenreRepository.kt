/*
 * Declares suspending genre lookups: a paged genre homepage, a genre's detail or movie page, and a
 * new home payload as a string, each wrapped in Data.
 */
package org.android.mateapp.repository.genre

import org.android.mateapp.data.Data
import org.android.mateapp.data.models.Genre
import org.android.mateapp.data.models.PaginatedGenre
import org.android.mateapp.data.models.PaginatedMovie

interface GenreRepository {

    suspend fun getHomepageData(page: Int): Data<PaginatedGenre?>

    suspend fun getGenreDetail(genreId: Int, page: Int): Data<Genre?>

    suspend fun getGenreMedia(genreId: Int, page: Int): Data<PaginatedMovie?>

    suspend fun getNewHomeData(): Data<String?>
}
