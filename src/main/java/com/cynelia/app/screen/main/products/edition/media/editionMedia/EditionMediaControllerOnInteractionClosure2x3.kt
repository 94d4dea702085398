/*
 * Closure that returns a GotoBack event on every call.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure2x3 : () -> EditionMediaEvent {
    override fun invoke(): EditionMediaEvent = EditionMediaEvent.GotoBack
}
