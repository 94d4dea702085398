/*
 * Contract for the local user store: single and batch reads and writes, a filtered paged listing,
 * and a flow for one user.
 */
package com.cynelia.app.storage.user

import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.DbUser
import com.cynelia.app.db.DbUserFilters
import kotlinx.coroutines.flow.Flow

interface UserLocalStorage {
    fun count(): Long
    fun getUserById(userId: Int): DbUser?
    fun getUsersByIds(userIds: List<Int>): List<DbUser>
    fun getFlowUserById(userId: Int): Flow<DbUser>
    fun saveUser(user: User)
    fun saveUserPartial(user: User)
    fun saveUsers(users: List<User>)
    /**
     * With the defaults, the call lists the first 100 users with no filter and no search.
     */
    fun getUsers(filters: DbUserFilters? = null, search: String? = null, offset: Long = 0, limit: Long = 100): List<DbUser>
    fun getUsersIds(offset: Long, limit: Long): List<Int>
    fun deleteAllUsersById(ids: List<Int>)
}
