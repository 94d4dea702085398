/*
 * Maps an interaction to the back-navigation event, needing no input or state.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

internal object DetailDocumentControllerOnInteractionClosure1x1 : () -> DetailDocumentEvent {
    override fun invoke(): DetailDocumentEvent = DetailDocumentEvent.GotoBack
}
