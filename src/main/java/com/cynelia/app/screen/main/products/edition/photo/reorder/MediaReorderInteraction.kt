/*
 * User actions on the media reorder screen: moving an item between two positions, validating, or
 * going back.
 */
package com.cynelia.app.screen.main.products.edition.photo.reorder

sealed class MediaReorderInteraction {
    data class OnReorder(val fromPosition: Int, val toPosition: Int): MediaReorderInteraction()
    data object Validate: MediaReorderInteraction()
    data object GoBack: MediaReorderInteraction()
}
