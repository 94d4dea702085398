/*
 * Immutable gallery screen state holding labels, the entry list and a loading flag, plus optional
 * delete-confirmation text, dialog button labels and import progress fields.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.ricoh.EntryItem

data class MediaRicohGalleryState(
    val screenLabel: String,
    val actionLabel: String,
    val actionEnabled: Boolean,
    val listEntries: List<EntryItem>,
    val loading: Boolean = false,

    // Dialog
    val confirmDelete: String? = null,
    val dialogOkLabel: String,
    val dialogNokLabel: String,

    // Import
    val importLabel: String? = null,
    val importProgress: Int = 0,
    val importEnded: String? = null,
)
