/*
 * Closure whose every call yields the GotoBack navigation event.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure5x4 : () -> EditionMediaEvent {
    override fun invoke(): EditionMediaEvent = EditionMediaEvent.GotoBack
}
