/*
 * Stores home counters through the generated DbHomeCountersQueries, one record per scope string.
 * Each update method runs inside a transaction. It first counts the rows for the record's scope.
 * If there are none, it inserts the whole record. Otherwise it overwrites only one group of
 * columns, so one home section can be refreshed without resetting the others. Reads by scope
 * return the stored record or null.
 */
package com.cynelia.app.storage.homeCounters

import com.cynelia.app.db.DbHomeCounters
import com.cynelia.app.db.DbHomeCountersQueries

class HomeCountersStorageImpl(private val queries: DbHomeCountersQueries) : HomeCountersLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        // In SQLDelight, executeAsOne expects the count query to yield exactly one row and throws
        // otherwise.
        return queries.count().executeAsOne()
    }

    override fun saveHomeCounters(homeCounters: DbHomeCounters){
        // Writes every column of the record at once, unlike the update methods below, which each
        // touch one column group.
        queries.insertOrReplace(homeCounters)
    }

    override fun updateHomeCountersLead(homeCounters: DbHomeCounters){
        // Running the existence check and the write in one transaction keeps them atomic, so no
        // other write can slip in between the count and the chosen statement.
        queries.transaction {
            val total = queries.countByScope(homeCounters.scope).executeAsOne()
            // No row yet, so the full record is inserted. A lead update for a new scope therefore
            // also stores whatever request, product, contact, user and agency values the passed
            // record carries.
            if(total == 0L){
                queries.insertOrReplace(homeCounters)
            }
            else{
                // A row already exists, so only the lead total, to-affect and pending columns for
                // this scope are replaced. All other groups keep their stored values.
                queries.updateLead(
                    totalItems = homeCounters.leadTotalItems,
                    toAffect = homeCounters.leadToAffect,
                    pending = homeCounters.leadPending,
                    scope = homeCounters.scope
                )
            }
        }
    }

    override fun updateHomeCountersRequest(homeCounters: DbHomeCounters){
        queries.transaction {
            val total = queries.countByScope(homeCounters.scope).executeAsOne()
            if(total == 0L){
                queries.insertOrReplace(homeCounters)
            }
            else{
                // The request group covers the total, crossing-to-do and incomplete counts.
                queries.updateRequest(
                    totalItems = homeCounters.requestTotalItems,
                    crossingToDo = homeCounters.requestCrossingToDo,
                    incomplete = homeCounters.requestIncomplete,
                    scope = homeCounters.scope
                )
            }
        }
    }

    override fun updateHomeCountersProduct(homeCounters: DbHomeCounters){
        queries.transaction {
            val total = queries.countByScope(homeCounters.scope).executeAsOne()
            if(total == 0L){
                queries.insertOrReplace(homeCounters)
            }
            else{
                // This product group spans eight columns: the product counts plus the general
                // in-progress, agreement and network totals.
                queries.updateProduct(
                    totalItems = homeCounters.productTotalItems,
                    generalInProgress = homeCounters.generalInProgress,
                    pending = homeCounters.productPending,
                    pendingApproval = homeCounters.productPendingApproval,
                    totalAgreement = homeCounters.totalAgreement,
                    agreementExpired = homeCounters.agreementExpired,
                    agreementExpiredSoon = homeCounters.agreementExpiredSoon,
                    networkTotalItems = homeCounters.networkTotalItems,
                    scope = homeCounters.scope
                )
            }
        }
    }

    override fun updateHomeCountersContact(homeCounters: DbHomeCounters){
        queries.transaction {
            val total = queries.countByScope(homeCounters.scope).executeAsOne()
            if(total == 0L){
                queries.insertOrReplace(homeCounters)
            }
            else{
                // Only the contact total is written. Contact, user and agency groups each hold a
                // single column.
                queries.updateContact(
                    totalItems = homeCounters.contactTotalItems,
                    scope = homeCounters.scope
                )
            }
        }
    }

    override fun updateHomeCountersUser(homeCounters: DbHomeCounters){
        queries.transaction {
            val total = queries.countByScope(homeCounters.scope).executeAsOne()
            if(total == 0L){
                queries.insertOrReplace(homeCounters)
            }
            else{
                queries.updateUser(
                    totalItems = homeCounters.userTotalItems,
                    scope = homeCounters.scope
                )
            }
        }
    }

    override fun updateHomeCountersAgency(homeCounters: DbHomeCounters){
        queries.transaction {
            val total = queries.countByScope(homeCounters.scope).executeAsOne()
            if(total == 0L){
                queries.insertOrReplace(homeCounters)
            }
            else{
                queries.updateAgency(
                    totalItems = homeCounters.agencyTotalItems,
                    scope = homeCounters.scope
                )
            }
        }
    }

    override fun getHomeCountersByScope(scope: String): DbHomeCounters?{
        // executeAsOneOrNull yields null when the scope has no row, and throws if the query
        // returns more than one.
        return queries.getCountersByScope(scope = scope).executeAsOneOrNull()
    }
}
