/*
 * User actions on the book detail screen; OnInteractionAction maps each one to an event, a state
 * change or a launched action.
 */
package com.cynelia.app.screen.common.books.detail

sealed class BookDetailInteraction {
    data object GoBack : BookDetailInteraction()
    data class OnCopy(val text: String) : BookDetailInteraction()
    data object OnTabInformation: BookDetailInteraction()
    data object OnTabUpdate: BookDetailInteraction()
    data object OnEditBook: BookDetailInteraction()
    data object OnSign: BookDetailInteraction()
    data object OnDismissSign: BookDetailInteraction()
}
