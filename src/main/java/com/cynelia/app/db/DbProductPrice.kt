/*
 * Holds one product price record as an immutable value, with a nested Adapter that supplies the
 * Int-to-Long column conversions SQLDelight needs for its Int properties.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Being a data class, two prices with equal fields compare equal, and copy() yields a changed
 * record; nullable properties model optional values.
 */
data class DbProductPrice(
    val product_id: Int,
    val value_: Double?,
    val max: Double?,
    val fees: Double?,
    val fees_detail: String,
    val unit: Int?,
    val period: Int?,
    val hide: String,
    val inventory: Double?,
    val deposit: Double?,
    val currency: String,
    val commission_buyer: Double?,
    val commission_buyer_rate: Double?,
    val commission_owner: Double?,
    val commission_owner_rate: Double?,
    val sold: Double?,
    val sold_at: String?,
    val transfer_tax: Int?,
    val contribution: Int?,
    val tenant_amount: Double?,
    val vat: Int?,
    val seller: Long?,
    val negotiable: Int?,
    val estimation: String
) {

    /**
     * Each ColumnAdapter maps a Kotlin Int to a stored Long; seller is already Long, so it needs
     * none.
     */
    class Adapter(
        val product_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val unitAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val periodAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val transfer_taxAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val contributionAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val vatAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val negotiableAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>
    )
}
