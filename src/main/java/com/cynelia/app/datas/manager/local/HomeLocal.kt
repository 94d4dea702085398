/*
 * Converts a counter record, labelled by a scope string, between the row type DbHomeCounters and
 * the domain type HomeCount, and builds a new all-zero row for a given scope. Reading copies every
 * counter as it is, while writing turns any null counter into 0. As a result, a HomeCount with
 * missing counts reads back with zeros instead of nulls.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.home.HomeCount
import com.cynelia.app.db.DbHomeCounters

/**
 * Stateless holder; its functions are reached through the companion object.
 */
internal class HomeLocal {

    companion object {

        /** DB ↔ DATA **/
        fun toHomeCount(dbHomeCounters: DbHomeCounters): HomeCount = with(dbHomeCounters) {
            // Direct copy of scope and all seventeen counters from the row into HomeCount.
            HomeCount(
                scope = scope,
                leadTotalItems = leadTotalItems,
                leadToAffect = leadToAffect,
                leadPending = leadPending,
                requestTotalItems = requestTotalItems,
                requestCrossingToDo = requestCrossingToDo,
                requestIncomplete = requestIncomplete,
                productTotalItems = productTotalItems,
                generalInProgress = generalInProgress,
                productPending = productPending,
                productPendingApproval = productPendingApproval,
                totalAgreement = totalAgreement,
                agreementExpired = agreementExpired,
                agreementExpiredSoon = agreementExpiredSoon,
                contactTotalItems = contactTotalItems,
                userTotalItems = userTotalItems,
                networkTotalItems = networkTotalItems,
                agencyTotalItems = agencyTotalItems
            )
        }

        fun toDbHomeCounters(homeCount: HomeCount): DbHomeCounters = with(homeCount) {
            // Each counter defaults to 0 when null, because the row fields are filled with
            // non-null values. For example, leadPending = null and leadTotalItems = 5 are stored
            // as 0 and 5. scope is copied without a default.
            DbHomeCounters(
                scope = scope,
                leadTotalItems = leadTotalItems ?: 0,
                leadToAffect = leadToAffect ?: 0,
                leadPending = leadPending ?: 0,
                requestTotalItems = requestTotalItems ?: 0,
                requestCrossingToDo = requestCrossingToDo ?: 0,
                requestIncomplete = requestIncomplete ?: 0,
                productTotalItems = productTotalItems ?: 0,
                generalInProgress = generalInProgress ?: 0,
                productPending = productPending ?: 0,
                productPendingApproval = productPendingApproval ?: 0,
                totalAgreement = totalAgreement ?: 0,
                agreementExpired = agreementExpired ?: 0,
                agreementExpiredSoon = agreementExpiredSoon ?: 0,
                contactTotalItems = contactTotalItems ?: 0,
                userTotalItems = userTotalItems ?: 0,
                networkTotalItems = networkTotalItems ?: 0,
                agencyTotalItems = agencyTotalItems ?: 0
            )
        }

        fun createNewDbHomeCounters(scope: String): DbHomeCounters {
            // Row for a scope with nothing counted yet: the given scope with all seventeen
            // counters at 0. These are the same values toDbHomeCounters writes for a HomeCount
            // whose counters are all null.
            return DbHomeCounters(
                scope = scope,
                leadTotalItems = 0,
                leadToAffect = 0,
                leadPending = 0,
                requestTotalItems = 0,
                requestCrossingToDo = 0,
                requestIncomplete = 0,
                productTotalItems = 0,
                generalInProgress = 0,
                productPending = 0,
                productPendingApproval = 0,
                totalAgreement = 0,
                agreementExpired = 0,
                agreementExpiredSoon = 0,
                contactTotalItems = 0,
                userTotalItems = 0,
                networkTotalItems = 0,
                agencyTotalItems = 0
            )
        }
    }
}
