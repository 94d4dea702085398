/*
 * Wraps one nullable name_value string and, as a data class, compares by value.
 */
package com.cynelia.app.db

data class GetValue(
    val name_value: String?
)
