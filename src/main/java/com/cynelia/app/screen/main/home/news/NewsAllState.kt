/*
 * The controller sets currentTabItem only by indexing listTabItem, so the selection is always one
 * of its entries.
 */
package com.cynelia.app.screen.main.home.news

import com.cynelia.app.models.home.news.NewsAllTabItem

data class NewsAllState(
    val title: String,
    val currentTabItem: NewsAllTabItem,
    val listTabItem: List<NewsAllTabItem>,
)
