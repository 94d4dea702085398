/*
 * Holds one agency row as a plain Kotlin value, with a nested holder for the converters that map
 * the Long integers SQLDelight stores to the Int properties.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only active, subscription_id, account_id, brand_id, company_id and address_more accept null;
 * every other property must be given a value when a row is built.
 */
data class DbAgency(val id: Int,
        val crm_refence: String, 
        val bill_reference: String, 
        val active: Boolean?, 
        val name: String, 
        val subscription_id: Int?, 
        val account_id: Int?, 
        val brand_id: Int?, 
        val company_id: Int?, 
        val address: String, 
        val address_more: String?, 
        val zipcode: String, 
        val country: String, 
        val city_id: Int, 
        val region_id: Int, 
        val latitude: Double, 
        val longitude: Double, 
        val email: String, 
        val phone_code: Int, 
        val phone: String, 
        val fax_code: Int, 
        val fax: String, 
        val url: String, 
        val logo: String, 
        val logo_svg: String, 
        val picture: String, 
        val last_login_at: String, 
        val currency: String, 
        val timetable: String, 
        val created_at: String, 
        val updated_at: String){
    /**
     * Holds one ColumnAdapter<Int, Long> for each Int property, nine in all, each converting
     * between the Int value and the Long that SQLDelight reads and writes.
     */
    class Adapter(val idAdapter: ColumnAdapter<Int, Long>, val subscription_idAdapter: ColumnAdapter<Int, Long>, val account_idAdapter: ColumnAdapter<Int, Long>, val brand_idAdapter: ColumnAdapter<Int, Long>, val company_idAdapter: ColumnAdapter<Int, Long>, val city_idAdapter: ColumnAdapter<Int, Long>, val region_idAdapter: ColumnAdapter<Int, Long>, val phone_codeAdapter: ColumnAdapter<Int, Long>, val fax_codeAdapter: ColumnAdapter<Int, Long>)
}
