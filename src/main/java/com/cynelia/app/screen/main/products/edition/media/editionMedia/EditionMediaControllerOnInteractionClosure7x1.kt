/*
 * State update that closes the dialog list and keeps all other fields.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure7x1 : (EditionMediaState) -> EditionMediaState {
    override fun invoke(state: EditionMediaState) = state.copy(
        dialogList = null
    )
}
