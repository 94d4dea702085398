/*
 * Holds status totals for matches together with the matches themselves, exposed as an ApiEntity
 * whose id defaults to -1.
 */
package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.entity.ApiEntity

/**
 * Unlike the other counts, totalItems is a Long.
 */
data class CountMatches(
    override val id: Int = -1,
    val totalItems: Long,
    val totalPending: Int,
    val totalPendingApproval: Int,
    val totalGeneralInProgress: Int,
    val totalAgreementExpired: Int,
    val totalAgreementExpiredSoon: Int,
    val matches: Matches
) : ApiEntity
