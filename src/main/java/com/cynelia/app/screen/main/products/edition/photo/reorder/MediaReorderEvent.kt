/*
 * Sealed event set for the media reorder screen, whose only case requests going back.
 */
package com.cynelia.app.screen.main.products.edition.photo.reorder

sealed class MediaReorderEvent {
    data object GotoBack: MediaReorderEvent()
}
