/*
 * Implements account storage by passing each call to generated SQLDelight queries and running them
 * at once. Single-row lookups come in two forms. executeAsOne throws when no row matches, while
 * executeAsOneOrNull returns null. getAccount and getAccountById differ only in this.
 */
package com.cynelia.app.storage.account

import com.cynelia.app.db.DbAccounts
import com.cynelia.app.db.DbAccountsQueries

class AccountLocalStorageImpl(private val queries: DbAccountsQueries) : AccountLocalStorage {

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun insertOrReplaceAccount(dbAccounts: DbAccounts) {
        queries.insertOrReplace(dbAccounts)
    }

    override fun deleteAccount(accountId: Int) {
        queries.delete(accountId)
    }

    override fun getAccount(accountId: Int): DbAccounts {
        return queries.getAccountById(accountId).executeAsOne()
    }

    override fun getAccountWithEmptyCode(): DbAccounts? {
        // Null when no account matches; every account starts with an empty code, so of several the
        // first is returned.
        return queries.getAccountsWithEmptyCode().executeAsList().firstOrNull()
    }

    override fun getAccountWithLogin(login: String): DbAccounts? {
        // executeAsOneOrNull still throws if more than one account shares the login.
        return queries.getAccountsWithLogin(login).executeAsOneOrNull()
    }

    override fun hasBiometricsEnabled(accountId: Int): Boolean {
        // Throws when no row exists for the id, rather than reporting false.
        return queries.getSecurity(accountId).executeAsOne()
    }

    override fun getAllAccounts(): List<DbAccounts> {
        // The list is read inside a transaction and returned as its result.
        return queries.transactionWithResult {
            queries.getAccounts().executeAsList()
        }
    }

    override fun getAccountById(accountId: Int): DbAccounts? {
        return queries.getAccountById(accountId).executeAsOneOrNull()
    }
}
