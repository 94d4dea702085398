/*
 * Three sealed tab variants share a label and a counter; counter is a String, so any count is
 * formatted before a tab is built.
 */
package com.cynelia.app.models.home.search

sealed class SearchTabItem{

    abstract val label: String

    abstract val counter: String

    data class Request(
        override val label: String,
        override val counter: String
    ) : SearchTabItem()

    data class Contact(
        override val label: String,
        override val counter: String
    ) : SearchTabItem()

    data class Product(
        override val label: String,
        override val counter: String
    ) : SearchTabItem()
}
