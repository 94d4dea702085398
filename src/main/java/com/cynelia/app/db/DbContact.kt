/*
 * Holds one contact record as a plain SQLDelight row value, mostly nullable text plus integer ids
 * and flags. The nested Adapter groups the ColumnAdapters that convert each Int property to and
 * from the Long values SQLite uses for integer columns. Anything that builds the database or its
 * queries has to supply one Adapter instance.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * As a data class, two rows with equal fields are equal, and copy() can change single fields.
 * Dates such as birthday_at and created_at are kept as strings, so they are not parsed here.
 * isPartial is a Boolean and has no entry in Adapter.
 */
data class DbContact(
    val id: Int,
    val reference: String?,
    val contact_id: Int,
    val agency_id: Int,
    val user_id: Int,
    val category_id: Int,
    val activity_id: Int,
    val title_id: Int,
    val lastname: String,
    val firstname: String,
    val name: String?,
    val birthday_at: String?,
    val nationality: String?,
    val email: String?,
    val phone: String?,
    val mobile: String?,
    val birthplace: String?,
    val taxcode: String?,
    val fax: String?,
    val address: String?,
    val address_more: String?,
    val city_id: Int,
    val city_value: String?,
    val postalcode: String?,
    val zipcode: String?,
    val country: String?,
    val comment: String?,
    val currency: String?,
    val relationship_id: Int,
    val civil_status_id: Int,
    val incoming_action_at: String?,
    val outgoing_action_at: String?,
    val job: String?,
    val children: Int?,
    val vat_number: String?,
    val languages: String?,
    val website: String?,
    val created_at: String?,
    val created_by: String?,
    val updated_at: String?,
    val updated_by: String?,
    val city: String?,
    val mailing: Int,
    val emailing: Int,
    val magazine: Int,
    val extranet: String?,
    val contact_method: String?,
    val tags: String?,
    val custom_tags: String?,
    val company_id: Int,
    val brand_id: Int,
    val reminders: String?,
    val isPartial: Boolean,
) {
    /**
     * There is one adapter for each of the 16 Int properties, children included even though it is
     * nullable. For each one, decode turns the stored Long into an Int and encode turns it back. A
     * new Int column needs a matching adapter here.
     */
    public class Adapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val contact_idAdapter: ColumnAdapter<Int, Long>,
        public val agency_idAdapter: ColumnAdapter<Int, Long>,
        public val user_idAdapter: ColumnAdapter<Int, Long>,
        public val category_idAdapter: ColumnAdapter<Int, Long>,
        public val activity_idAdapter: ColumnAdapter<Int, Long>,
        public val title_idAdapter: ColumnAdapter<Int, Long>,
        public val city_idAdapter: ColumnAdapter<Int, Long>,
        public val relationship_idAdapter: ColumnAdapter<Int, Long>,
        public val civil_status_idAdapter: ColumnAdapter<Int, Long>,
        public val childrenAdapter: ColumnAdapter<Int, Long>,
        public val mailingAdapter: ColumnAdapter<Int, Long>,
        public val emailingAdapter: ColumnAdapter<Int, Long>,
        public val magazineAdapter: ColumnAdapter<Int, Long>,
        public val company_idAdapter: ColumnAdapter<Int, Long>,
        public val brand_idAdapter: ColumnAdapter<Int, Long>,
    )
}
