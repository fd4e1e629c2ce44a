/*
 * An empty DAO with no queries, still exposed by MediaDB.userDao().
 */
package org.android.mateapp.data.db.dao

import androidx.room.Dao

@Dao
abstract class UserDao {
}
