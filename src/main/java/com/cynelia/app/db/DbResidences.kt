/*
 * Models one residence record (location, owning ids, building details and audit fields) together
 * with the SQLDelight adapters for its integer columns. Each adapter converts between the Long
 * stored in the database and the Int property; Double and String fields are used as they are and
 * need none.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only parent_id, lots, quota and code_at may be null; every other property must have a value
 * whenever a record is built.
 */
data class DbResidences (
    val id: Int,
    val user_id: Int,
    val agency_id: Int,
    val company_id: Int,
    val brand_id: Int,
    val parent_id: Int?,
    val type_id: Int,
    val city_id: Int,
    val district_id: Int,
    val country: String,
    val name: String,
    val reference: String,
    val location_reference: String,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val address_more: String,
    val built_in: Int,
    val standing_id: Int,
    val floors: Int,
    val lots: Int?,
    val quota: Double?,
    val code: String,
    val code_at: String?,
    val comment: String,
    val created_at: String,
    val created_by: String,
    val updated_at: String,
    val updated_by: String,
    val city: String,
    val district: String,
    val heating: String,
    val water: String,
    val documents: String,
    val properties: String,
    val histories: String,
    val residences: String,
    val occupants: String
) {
    /**
     * Has exactly one adapter per Int property, thirteen in all, including those for the nullable
     * parent_id and lots, and a caller must supply every one.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
        val agency_idAdapter: ColumnAdapter<Int, Long>,
        val company_idAdapter: ColumnAdapter<Int, Long>,
        val brand_idAdapter: ColumnAdapter<Int, Long>,
        val parent_idAdapter: ColumnAdapter<Int, Long>,
        val type_idAdapter: ColumnAdapter<Int, Long>,
        val city_idAdapter: ColumnAdapter<Int, Long>,
        val district_idAdapter: ColumnAdapter<Int, Long>,
        val built_inAdapter: ColumnAdapter<Int, Long>,
        val standing_idAdapter: ColumnAdapter<Int, Long>,
        val floorsAdapter: ColumnAdapter<Int, Long>,
        val lotsAdapter: ColumnAdapter<Int, Long>
    )
}
