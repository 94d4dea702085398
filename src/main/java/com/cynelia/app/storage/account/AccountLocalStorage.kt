/*
 * A contract for reading and writing stored accounts by integer id, by login or by an empty code.
 */
package com.cynelia.app.storage.account

import com.cynelia.app.db.DbAccounts

interface AccountLocalStorage {
    fun getAllAccounts(): List<DbAccounts>
    fun getAccountWithLogin(login: String): DbAccounts?
    fun getAccountWithEmptyCode(): DbAccounts?
    fun insertOrReplaceAccount(dbAccounts: DbAccounts)
    fun deleteAccount(accountId: Int)
    /**
     * Unlike getAccountById, its result is non-null, so callers must already know that the id
     * exists.
     */
    fun getAccount(accountId: Int): DbAccounts
    fun hasBiometricsEnabled(accountId: Int): Boolean
    fun count(): Long
    fun getAccountById(accountId: Int): DbAccounts?
}
