/*
 * Holds the book detail screen's state: the selected tab among the listed tabs, an optional step
 * tag and action button, a loading flag and a nullable signModal.
 */
package com.cynelia.app.screen.common.books.detail

import com.cynelia.app.models.form.TagData
import com.cynelia.app.models.form.data.ButtonData

data class BookDetailState(
    val reference: String,
    val referenceToCpy: String,
    val stepTagData: TagData? = null,
    val userLabel: String,
    val currentTabItem: BookDetailTabItem,
    val listTabItem: List<BookDetailTabItem>,
    val fabData: ButtonData? = null,
    val loading: Boolean = false,
    val signModal: Int?
)
