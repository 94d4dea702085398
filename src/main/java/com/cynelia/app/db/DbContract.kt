/*
 * Holds one contract record with its parties, pricing, commission, VAT and milestone dates, plus
 * the column converters needed to map it to storage. The data class carries the values, and the
 * nested Adapter supplies a converter for each integer-typed column so stored Long values become
 * Kotlin Int.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only id, contacts, customers and owners are non-null, so every other column may be absent.
 * Milestone dates are kept as plain strings, and the data class gives value-based equality and
 * copy.
 */
data class DbContract(
    val id: Int,
    val agency_id: Int?,
    val company_id: Int?,
    val brand_id: Int?,
    val property_id: Int?,
    val request_id: Int?,
    val step_id: Int?,
    val lock: Int?,
    val price: Int?,
    val price_seller: Int?,
    val deposit_id: Int?,
    val deposit: Int?,
    val commission: Double?,
    val commission_customer: Double?,
    val commission_owner: Double?,
    val fees_charged: Double?,
    val currency: String?,
    val project_at: String?,
    val offer_at: String?,
    val commitment_at: String?,
    val coolingoff_at: String?,
    val condition_precedent_at: String?,
    val contract_scheduled_at: String?,
    val contract_at: String?,
    val collected_at: String?,
    val tax_notice_at: String?,
    val canceled_at: String?,
    val vat_rate: Double?,
    val vat: Double?,
    val personal_contribution: Double?,
    val visa_step: Int?,
    val comment: String?,
    val created_at: String?,
    val created_by: Int?,
    val updated_at: String?,
    val updated_by: Int?,
    val contacts: String,
    val customers: String,
    val owners: String,
) {
    /**
     * Each converter decodes a stored Long to an Int and encodes it back. Only the fifteen Int
     * columns get one; the Double and String columns need none.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val agency_idAdapter: ColumnAdapter<Int, Long>,
        val company_idAdapter: ColumnAdapter<Int, Long>,
        val brand_idAdapter: ColumnAdapter<Int, Long>,
        val property_idAdapter: ColumnAdapter<Int, Long>,
        val request_idAdapter: ColumnAdapter<Int, Long>,
        val step_idAdapter: ColumnAdapter<Int, Long>,
        val lockAdapter: ColumnAdapter<Int, Long>,
        val priceAdapter: ColumnAdapter<Int, Long>,
        val price_sellerAdapter: ColumnAdapter<Int, Long>,
        val deposit_idAdapter: ColumnAdapter<Int, Long>,
        val depositAdapter: ColumnAdapter<Int, Long>,
        val visa_stepAdapter: ColumnAdapter<Int, Long>,
        val created_byAdapter: ColumnAdapter<Int, Long>,
        val updated_byAdapter: ColumnAdapter<Int, Long>,
    )
}
