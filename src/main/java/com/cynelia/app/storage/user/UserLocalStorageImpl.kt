/*
 * Stores users as DbUser rows through generated user queries, converting from User with
 * UserLocal.toDbUsers. Batch writes and deletes loop over single-row queries inside one
 * transaction, so an exception on any row rolls back the whole batch. getUsers turns a free-text
 * search and a DbUserFilters into the flat parameters the getUsers query expects. saveUserPartial
 * reads the stored row through getUserById before it overwrites that row.
 */
package com.cynelia.app.storage.user

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.DbUser
import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.db.DbUserQueries
import com.cynelia.app.extensions.isEmail
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class UserLocalStorageImpl(val queries: DbUserQueries) : UserLocalStorage {
    override fun count(): Long {
        return queries.count().executeAsOne().toLong()
    }

    override fun getUserById(userId: Int): DbUser? {
        return queries.getUserById(userId).executeAsOneOrNull()
    }

    override fun getUsersByIds(userIds: List<Int>): List<DbUser> {
        val users = mutableListOf<DbUser>()

        // Ids with no stored user are skipped, so the result can be shorter than userIds; order
        // and duplicates follow the input.
        queries.transactionWithResult {
            userIds.forEach { id ->
                queries.getUserById(id).executeAsOneOrNull()?.let { user ->
                    users.add(user)
                }
            }
        }

        return users
    }

    override fun getFlowUserById(userId: Int): Flow<DbUser> {
        // mapToOne expects a row to exist, so collecting for an id with no stored user fails
        // instead of emitting null.
        return queries.getUserById(userId).asFlow().mapToOne(uiDispatcher)
    }

    override fun saveUser(user: User) {
        queries.insertOrReplace(UserLocal.toDbUsers(user))
    }

    override fun saveUserPartial(user: User) {
        // Keeps the stored partial flag; users not stored yet count as partial
        val isPartial = getUserById(user.id)?.isPartial ?: true
        queries.insertOrReplace(
            UserLocal.toDbUsers(user).copy(
                isPartial = isPartial
            )
        )
    }

    override fun saveUsers(users: List<User>) {
        queries.transaction {
            // Each saveUser runs inside this transaction, so the whole list commits together.
            users.forEach { saveUser(it) }
        }
    }

    override fun getUsers(
        filter: DbUserFilters?,
        search: String?,
        offset: Long,
        limit: Long
    ): List<DbUser> {
        val searchKeyword = search?.trim()
        // Spaces become '*': for example, '  red house ' trims to 'red house' and becomes
        // 'red*house' before toGlob. A null search gives an empty string.
        val searchLikeRegex = searchKeyword?.replace(" ", "*") ?: ""
        val searchGlob = searchLikeRegex.toGlob()

        // The query takes 1/0 flags rather than booleans for whether the keyword is numeric or an
        // email; a null search sets both flags to 0.
        val searchIsNumeric = if (searchKeyword?.isNumeric() == true) {
            1L
        } else {
            0L
        }

        val searchIsEmail = if (searchKeyword?.isEmail() == true) {
            1L
        } else {
            0L
        }

        // 1 = active only, 2 = inactive only, anything else = no filter
        val filterActive = when (filter?.active) {
            1 -> true
            2 -> false
            else -> null
        }

        // This is set to 1 only when the filter has a profile value, even an empty one, so the
        // query can tell "no profile filter" apart from "filter on an empty list".
        var filterProfileEnabled = 0L

        val filterProfile = filter?.profile?.let {
            filterProfileEnabled = 1L

            if (it.isEmpty()) {
                emptyList()
            } else {
                // The profile holds a JSON int array: for example, '[3,7]' decodes to listOf(3,
                // 7). Malformed JSON makes decodeFromString throw.
                Json.decodeFromString(ListSerializer(Int.serializer()), it)
            }
        } ?: emptyList()

        val filterAgency = filter?.agency
        val filterCompany = filter?.company

        return queries.transactionWithResult {
            queries.getUsers(
                searchKeyword, searchIsNumeric, searchGlob, searchIsEmail, filterActive, filterProfileEnabled, filterProfile, filterAgency, filterCompany, offset, limit
            ).executeAsList()
        }
    }

    override fun getUsersIds(offset: Long, limit: Long): List<Int> {
        return queries.transactionWithResult {
            queries.getUserIds(offset, limit).executeAsList()
        }
    }

    override fun deleteAllUsersById(ids: List<Int>) {
        queries.transaction {
            ids.forEach { id ->
                queries.deleteUserById(id)
            }
        }
    }
}
