/*
 * State update that turns loading on and clears any open dialog.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure2x1 : (EditionMediaState) -> EditionMediaState {
    override fun invoke(state: EditionMediaState) = state.copy(
        loading = true,
        dialog = null
    )
}
