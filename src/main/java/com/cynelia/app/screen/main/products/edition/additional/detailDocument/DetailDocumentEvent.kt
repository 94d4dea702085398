/*
 * Lists the one-shot events the screen emits; GotoBack asks for back navigation.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

sealed class DetailDocumentEvent {

    data object GotoBack : DetailDocumentEvent()

}
