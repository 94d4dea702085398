/*
 * Saves domain User objects and reads back stored DbAppUsers rows, one by id or all at once.
 */
package com.cynelia.app.storage.appUser

import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.DbAppUsers

interface AppUserLocalStorage {

    fun getAppUserById(userId: Int): DbAppUsers?
    fun saveAppUser(user: User)
    fun saveAppUsers(users: List<User>)

    fun getAllAppUsers(): List<DbAppUsers>
}
