/*
 * Closed set of one-shot events the screen emits: open a browser at a URL, or go back.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

sealed class MediaEditionPhotoEvent {
    data class OpenBrowser(val url: String) : MediaEditionPhotoEvent()
    data object GotoBack : MediaEditionPhotoEvent()
}
