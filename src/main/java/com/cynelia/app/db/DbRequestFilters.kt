/*
 * Carries one stored set of search filters as a typed record, together with the converters needed
 * to map its numeric columns. Text fields are kept as plain strings. Each Int field has its own
 * ColumnAdapter that converts between the Int used in Kotlin and the Long held in the database
 * column. An Adapter therefore has to be built with all thirty converters before these columns can
 * be mapped.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Nine fields are non-null: the area, price and floor min and max bounds, type_room, date_start
 * and date_end. Every record must supply these, while all other filters may be null. As a data
 * class, two records with equal values compare equal, and copy() can change one filter and keep
 * the rest. The date fields are plain strings and are not parsed here.
 */
data class DbRequestFilters(
    val active: Int?,
    val crossing_automatic: Int?,
    val classification: Int?,
    val emailing: Int?,
    val origin: Int?,
    val validated: Int?,
    val crossing_to_do: Int?,
    val country: String?,
    val location: String?,
    val category: String?,
    val type: String?,
    val area_unit: Int?,
    val area_min: Int,
    val area_max: Int,
    val type_room: Int,
    val room_min: Int?,
    val room_max: Int?,
    val price_currency: Int?,
    val price_min: Int,
    val price_max: Int,
    val subcategory: Int?,
    val subtype: Int?,
    val agreement_type: String?,
    val floor_min: Int,
    val floor_max: Int,
    val standing_id: Int?,
    val condition_id: Int?,
    val view: Int?,
    val view_type_id: Int?,
    val availability: Int?,
    val tag: String?,
    val custom_tag: String?,
    val service: String?,
    val proximity: String?,
    val agency: Int?,
    val company: Int?,
    val brand: Int?,
    val user: Int?,
    val nationality: String?,
    val spoken_language: String?,
    val type_of_date: Int?,
    val date_start: String,
    val date_end: String
) {
    /**
     * Holds one ColumnAdapter<Int, Long> for each Int field of the record, thirty in all, and none
     * for the String fields. For each column, decode turns the stored Long into the field's Int
     * and encode turns the Int back into a Long. The constructor parameters follow the order of
     * the Int fields in the record, so adding an Int field means adding a matching adapter here.
     */
    class Adapter(
        val activeAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val crossing_automaticAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val classificationAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val emailingAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val originAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val validatedAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val crossing_to_doAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val area_unitAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val area_minAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val area_maxAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val type_roomAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val room_minAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val room_maxAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val price_currencyAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val price_minAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val price_maxAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val subcategoryAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val subtypeAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val floor_minAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val floor_maxAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val standing_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val condition_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val viewAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val view_type_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val availabilityAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val agencyAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val companyAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val brandAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val userAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val type_of_dateAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>
    )
}
