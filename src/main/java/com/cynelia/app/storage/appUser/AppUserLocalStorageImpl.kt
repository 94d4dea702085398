/*
 * Backs the app-user store with generated DbAppUsersQueries: each save maps a User through
 * UserLocal.toDbAppUsers and upserts the row, and each read runs the id or list query.
 */
package com.cynelia.app.storage.appUser

import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.DbAppUsers
import com.cynelia.app.db.DbAppUsersQueries

class AppUserLocalStorageImpl(private val queries: DbAppUsersQueries) : AppUserLocalStorage {

    override fun getAppUserById(userId: Int): DbAppUsers? {
        // executeAsOneOrNull yields null when no row has this id.
        return queries.getAppUserById(userId).executeAsOneOrNull()
    }

    override fun saveAppUser(user: User) {
        queries.insertOrReplace(UserLocal.toDbAppUsers(user))
    }

    override fun saveAppUsers(users: List<User>) {
        // One transaction around the loop makes a batch save all-or-nothing.
        queries.transaction {
            users.forEach { user ->
                queries.insertOrReplace(UserLocal.toDbAppUsers(user))
            }
        }
    }

    override fun getAllAppUsers(): List<DbAppUsers> {
        return queries.getAllAppUsers().executeAsList()
    }

}
