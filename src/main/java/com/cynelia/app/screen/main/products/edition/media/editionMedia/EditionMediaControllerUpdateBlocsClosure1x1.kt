/*
 * State update that recomputes the blocs and the action-enabled flag from the controller and
 * closes any dialog list.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

internal class EditionMediaControllerUpdateBlocsClosure1x1(private val controller: EditionMediaController) : (EditionMediaState) -> EditionMediaState {
    override fun invoke(state: EditionMediaState) = state.copy(
        actionEnabled = controller.hasUpdate(),
        listBlocs = controller.createListBlocs(),
        dialogList = null
    )
}
