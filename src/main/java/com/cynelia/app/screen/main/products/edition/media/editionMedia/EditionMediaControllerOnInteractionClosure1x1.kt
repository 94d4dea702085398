/*
 * Closure that produces a GotoBack event each time it is invoked.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure1x1 : () -> EditionMediaEvent {
    override fun invoke(): EditionMediaEvent = EditionMediaEvent.GotoBack
}
