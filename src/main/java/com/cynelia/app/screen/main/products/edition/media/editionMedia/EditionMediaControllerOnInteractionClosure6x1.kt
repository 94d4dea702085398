/*
 * State update that opens the dialog list named by the click. For the MEDIAS list it preselects
 * the controller's current media typeId as a string; other lists start with no selection.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

import com.cynelia.app.models.general.dialogList.DialogListSingleType

internal class EditionMediaControllerOnInteractionClosure6x1(
    private val interaction: EditionMediaInteraction,
    private val controller: EditionMediaController
) : (EditionMediaState) -> EditionMediaState {
    /**
     * Must be built with an OnDialogListClicked interaction, or the cast throws
     * ClassCastException. The cast also lets interaction.type be read below.
     */
    override fun invoke(state: EditionMediaState) = state.copy(
        dialogList = (interaction as EditionMediaInteraction.OnDialogListClicked).type,
        dialogListSelected = when (interaction.type) {
            DialogListSingleType.MEDIAS -> controller.media.typeId.toString()
            else -> null
        }
    )
}
