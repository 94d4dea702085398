/*
 * State update that turns loading off and leaves every other field unchanged.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal object EditionMediaControllerOnInteractionClosure2x2 : (EditionMediaState) -> EditionMediaState {
    override fun invoke(state: EditionMediaState) = state.copy(
        loading = false
    )
}
