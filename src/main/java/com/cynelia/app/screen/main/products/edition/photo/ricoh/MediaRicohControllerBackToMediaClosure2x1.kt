/*
 * Supplies, on every call, the same OnClose event for the Ricoh media controller.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

/**
 * Provides the close event.
 */
internal object MediaRicohControllerBackToMediaClosure2x1 : () -> MediaRicohEvent {
    override fun invoke(): MediaRicohEvent {
        return MediaRicohEvent.OnClose
    }
}
