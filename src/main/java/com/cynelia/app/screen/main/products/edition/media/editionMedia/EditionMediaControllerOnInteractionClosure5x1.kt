/*
 * State update that turns loading on and clears any open dialog in one copy.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure5x1 : (EditionMediaState) -> EditionMediaState {
    override fun invoke(state: EditionMediaState) = state.copy(
        loading = true,
        dialog = null
    )
}
