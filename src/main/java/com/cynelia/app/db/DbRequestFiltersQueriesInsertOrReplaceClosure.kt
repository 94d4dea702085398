/*
 * Binds the properties of one DbRequestFilters record onto a SQLDelight prepared statement, acting
 * as a binder function. Each property maps to a fixed zero-based parameter index, 0 through 42.
 * Text properties are bound unchanged with bindString. Every other property is first converted to
 * a Long by its matching adapter in queries.DbRequestFiltersAdapter and then bound with bindLong.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds the record to write and the queries object whose adapter set encodes the non-text values;
 * both are fixed at construction and read on each invoke.
 */
internal class DbRequestFiltersQueriesInsertOrReplaceClosure(
        private val `value`: DbRequestFilters,
        private val queries: DbRequestFiltersQueries
    ) : Function1<SqlPreparedStatement, Unit> {
        /**
         * The index given to each bind must match that column's placeholder position in the
         * statement this closure is used with, so reordering or renumbering these calls would
         * write values into the wrong columns.
         */
        override fun invoke(it: SqlPreparedStatement) {
            // Nullable properties go through ?.let, so a null property skips the adapter and binds
            // null, while a present one is encoded; the inner `value` shadows the record and
            // stands for the property itself. For example, a null active binds null at index 0
            // without calling activeAdapter.
            it.bindLong(0,
                    `value`.active?.let { `value` -> queries.DbRequestFiltersAdapter.activeAdapter.encode(`value`) }
                    )
            it.bindLong(1,
                    `value`.crossing_automatic?.let { `value` -> queries.DbRequestFiltersAdapter.crossing_automaticAdapter.encode(`value`) }
                    )
            it.bindLong(2,
                    `value`.classification?.let { `value` -> queries.DbRequestFiltersAdapter.classificationAdapter.encode(`value`) }
                    )
            it.bindLong(3,
                    `value`.emailing?.let { `value` -> queries.DbRequestFiltersAdapter.emailingAdapter.encode(`value`) }
                    )
            it.bindLong(4,
                    `value`.origin?.let { `value` -> queries.DbRequestFiltersAdapter.originAdapter.encode(`value`) }
                    )
            it.bindLong(5,
                    `value`.validated?.let { `value` -> queries.DbRequestFiltersAdapter.validatedAdapter.encode(`value`) }
                    )
            it.bindLong(6,
                    `value`.crossing_to_do?.let { `value` -> queries.DbRequestFiltersAdapter.crossing_to_doAdapter.encode(`value`) }
                    )
            // Text properties need no adapter and are handed to bindString as they are, in slots 7
            // to 10.
            it.bindString(7, `value`.country)
            it.bindString(8, `value`.location)
            it.bindString(9, `value`.category)
            it.bindString(10, `value`.type)
            it.bindLong(11,
                    `value`.area_unit?.let { `value` -> queries.DbRequestFiltersAdapter.area_unitAdapter.encode(`value`) }
                    )
            // area_min, area_max and type_room are passed straight to their adapters with no ?.let
            // guard, unlike the neighbouring nullable columns.
            it.bindLong(12, queries.DbRequestFiltersAdapter.area_minAdapter.encode(`value`.area_min))
            it.bindLong(13, queries.DbRequestFiltersAdapter.area_maxAdapter.encode(`value`.area_max))
            it.bindLong(14, queries.DbRequestFiltersAdapter.type_roomAdapter.encode(`value`.type_room))
            it.bindLong(15,
                    `value`.room_min?.let { `value` -> queries.DbRequestFiltersAdapter.room_minAdapter.encode(`value`) }
                    )
            it.bindLong(16,
                    `value`.room_max?.let { `value` -> queries.DbRequestFiltersAdapter.room_maxAdapter.encode(`value`) }
                    )
            it.bindLong(17,
                    `value`.price_currency?.let { `value` -> queries.DbRequestFiltersAdapter.price_currencyAdapter.encode(`value`) }
                    )
            // Prices follow the same unguarded pattern as the area bounds, while price_currency
            // just above is guarded.
            it.bindLong(18, queries.DbRequestFiltersAdapter.price_minAdapter.encode(`value`.price_min))
            it.bindLong(19, queries.DbRequestFiltersAdapter.price_maxAdapter.encode(`value`.price_max))
            it.bindLong(20,
                    `value`.subcategory?.let { `value` -> queries.DbRequestFiltersAdapter.subcategoryAdapter.encode(`value`) }
                    )
            it.bindLong(21,
                    `value`.subtype?.let { `value` -> queries.DbRequestFiltersAdapter.subtypeAdapter.encode(`value`) }
                    )
            // agreement_type is a lone text value between long-bound columns, so slot 22 takes
            // bindString.
            it.bindString(22, `value`.agreement_type)
            // Floor bounds are encoded without a null guard, like the area and price bounds.
            it.bindLong(23, queries.DbRequestFiltersAdapter.floor_minAdapter.encode(`value`.floor_min))
            it.bindLong(24, queries.DbRequestFiltersAdapter.floor_maxAdapter.encode(`value`.floor_max))
            it.bindLong(25,
                    `value`.standing_id?.let { `value` -> queries.DbRequestFiltersAdapter.standing_idAdapter.encode(`value`) }
                    )
            it.bindLong(26,
                    `value`.condition_id?.let { `value` -> queries.DbRequestFiltersAdapter.condition_idAdapter.encode(`value`) }
                    )
            it.bindLong(27,
                    `value`.view?.let { `value` -> queries.DbRequestFiltersAdapter.viewAdapter.encode(`value`) }
                    )
            it.bindLong(28,
                    `value`.view_type_id?.let { `value` -> queries.DbRequestFiltersAdapter.view_type_idAdapter.encode(`value`) }
                    )
            it.bindLong(29,
                    `value`.availability?.let { `value` -> queries.DbRequestFiltersAdapter.availabilityAdapter.encode(`value`) }
                    )
            it.bindString(30, `value`.tag)
            it.bindString(31, `value`.custom_tag)
            it.bindString(32, `value`.service)
            it.bindString(33, `value`.proximity)
            it.bindLong(34,
                    `value`.agency?.let { `value` -> queries.DbRequestFiltersAdapter.agencyAdapter.encode(`value`) }
                    )
            it.bindLong(35,
                    `value`.company?.let { `value` -> queries.DbRequestFiltersAdapter.companyAdapter.encode(`value`) }
                    )
            it.bindLong(36,
                    `value`.brand?.let { `value` -> queries.DbRequestFiltersAdapter.brandAdapter.encode(`value`) }
                    )
            it.bindLong(37,
                    `value`.user?.let { `value` -> queries.DbRequestFiltersAdapter.userAdapter.encode(`value`) }
                    )
            it.bindString(38, `value`.nationality)
            it.bindString(39, `value`.spoken_language)
            it.bindLong(40,
                    `value`.type_of_date?.let { `value` -> queries.DbRequestFiltersAdapter.type_of_dateAdapter.encode(`value`) }
                    )
            // The date range is bound as raw strings, while type_of_date just above is encoded to
            // a Long.
            it.bindString(41, `value`.date_start)
            it.bindString(42, `value`.date_end)
        }
    }
