/*
 * Represents one agency account row; its Adapter converts agency_id and id between Int and stored
 * Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbAgencyAccount(val agency_id: Int,
        val id: Int?, 
        val name: String?){
    class Adapter(val agency_idAdapter: ColumnAdapter<Int, Long>, val idAdapter: ColumnAdapter<Int, Long>)
}
