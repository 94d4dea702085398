/*
 * Contact block entries form a tree: Line leaves hold key-value data with layout options, while
 * Expandable groups nest further items under a key.
 */
package com.cynelia.app.models.contact

sealed class BlocItem {
    data class Line(
        val key: String,
        val value: String,
        val orientation: ContactItemOrientation,
        val type: ContactBlocType = ContactBlocType.Empty,
        val title: String? = null,
        val iconUrl: String? = null,
    ) : BlocItem()

    data class Expandable(
        val key: String,
        val list: List<BlocItem>,
    ) : BlocItem()
}
