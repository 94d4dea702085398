/*
 * Holds one row of lead search criteria as SQLDelight sees it, keyed by lead_id, with ranges,
 * identifiers and text fields for a lead's search. The nested Adapter supplies ColumnAdapter
 * instances that turn the Kotlin Int and Float properties into the Long and Double values SQLite
 * stores, and back again.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only lead_id is non-null, so a row may leave any other criterion empty. Values are stored as
 * given: nothing here checks that a min field is at most its max field.
 */
data class DbLeadSearch(
    val lead_id: Int,
    val category_id: Int?,
    val subcategory_id: Int?,
    val type_ids: String?,
    val subtype_id: Int?,
    val origin_id: Int?,
    val suborigin_id: Int?,
    val country: String?,
    val coordonates: String?,
    val room_min: Float?,
    val room_max: Float?,
    val bedroom_min: Float?,
    val bedroom_max: Float?,
    val margin: Int?,
    val area_min: Float?,
    val area_max: Float?,
    val area_unit_id: Int?,
    val area_floor_min: Int?,
    val lot: Int?,
    val start_at: String?,
    val end_at: String?,
    val price_min: Long?,
    val price_max: Long?,
    val price_currency: String?,
    val floor_id: Int?,
    val floor_equal: Int?,
    val floor: String?,
    val floor_value: Float?,
    val delivery_at_min: String?,
    val delivery_at_max: String?,
    val view_id: Int?,
    val view_type_id: Int?,
    val standing_id: Int?,
    val availability_id: Int?,
    val condition_id: Int?,
    val proximity_ids: String?,
    val services_ids: String?,
    val activity_ids: String?,
    val tag_ids: String?,
    val region_ids: String?,
    val city_ids: String?,
    val district_ids: String?,
    val sectors: String?,
    val custom_tags: String?,
    val areas: String?,
) {
    /**
     * Holds one adapter for each Int or Float column and none for the String or Long columns,
     * because SQLite keeps those as TEXT and INTEGER directly. For example, room_min 2.5f is
     * encoded as the Double 2.5 and decoded back to 2.5f. For nullable columns, SQLDelight applies
     * the non-null adapter only when a value is present.
     */
    class Adapter(
        public val lead_idAdapter: ColumnAdapter<Int, Long>,
        public val category_idAdapter: ColumnAdapter<Int, Long>,
        public val subcategory_idAdapter: ColumnAdapter<Int, Long>,
        public val subtype_idAdapter: ColumnAdapter<Int, Long>,
        public val origin_idAdapter: ColumnAdapter<Int, Long>,
        public val suborigin_idAdapter: ColumnAdapter<Int, Long>,
        public val room_minAdapter: ColumnAdapter<Float, Double>,
        public val room_maxAdapter: ColumnAdapter<Float, Double>,
        public val bedroom_minAdapter: ColumnAdapter<Float, Double>,
        public val bedroom_maxAdapter: ColumnAdapter<Float, Double>,
        public val marginAdapter: ColumnAdapter<Int, Long>,
        public val area_minAdapter: ColumnAdapter<Float, Double>,
        public val area_maxAdapter: ColumnAdapter<Float, Double>,
        public val area_unit_idAdapter: ColumnAdapter<Int, Long>,
        public val area_floor_minAdapter: ColumnAdapter<Int, Long>,
        public val lotAdapter: ColumnAdapter<Int, Long>,
        public val floor_idAdapter: ColumnAdapter<Int, Long>,
        public val floor_equalAdapter: ColumnAdapter<Int, Long>,
        public val floor_valueAdapter: ColumnAdapter<Float, Double>,
        public val view_idAdapter: ColumnAdapter<Int, Long>,
        public val view_type_idAdapter: ColumnAdapter<Int, Long>,
        public val standing_idAdapter: ColumnAdapter<Int, Long>,
        public val availability_idAdapter: ColumnAdapter<Int, Long>,
        public val condition_idAdapter: ColumnAdapter<Int, Long>,
    )
}
