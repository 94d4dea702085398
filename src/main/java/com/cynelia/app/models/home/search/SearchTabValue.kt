/*
 * Pairs a SearchType with an integer nb for that type.
 */
package com.cynelia.app.models.home.search

data class SearchTabValue(
    val type: SearchType,
    val nb: Int
)
