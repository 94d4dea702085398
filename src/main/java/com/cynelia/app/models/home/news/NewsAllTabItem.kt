/*
 * Sealed news-tab item that exposes a label and a type; the News case adds a search file.
 */
package com.cynelia.app.models.home.news

sealed class NewsAllTabItem {
    abstract val label: String
    abstract val type: String

    data class News(
        override val label: String,
        override val type: String,
        val searchFile: String
    ) : NewsAllTabItem()

}
