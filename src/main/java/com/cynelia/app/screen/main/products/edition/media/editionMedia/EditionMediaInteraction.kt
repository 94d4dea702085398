package com.cynelia.app.screen.main.products.edition.media.editionMedia

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.detail.edition.ProductEditionEditType
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem

/**
 * Every user action the media edition screen can report. Dialog list actions carry a
 * DialogListSingleType so the handler knows which list the action applies to. OnDialogListClear is
 * distinct from OnDialogListSelected because it carries no id, so selecting the empty default is
 * not an empty-string selection. OnDialogQuitOk and OnDialogQuitCancel answer the quit
 * confirmation dialog.
 */
sealed class EditionMediaInteraction {
    /// Revenir à l'écran précédent
    data object GoBack : EditionMediaInteraction()

    /// Changement de la valeur d'un EditText
    data class OnEditTextChange(val type: ProductEditionEditType, val text: String) : EditionMediaInteraction()

    /// Le champ EditText a été validé
    data object OnEditTextValidated : EditionMediaInteraction()

    /// Un bouton a été cliqué
    data class ButtonClicked(val item: MediaEditionItem.MediaEditionButton) : EditionMediaInteraction()

    /// Un check a été cliqué
    data class CheckClicked(val item: MediaEditionItem.MediaEditionFlowCheck, val value: String) : EditionMediaInteraction()

    /// Valider la modification
    data object Validate : EditionMediaInteraction()

    /// Dismissed DialogList
    data object OnDialogListDismissed: EditionMediaInteraction()

    /// On clique sur l'un des éléments du dialog list
    data class OnDialogListClicked(val type: DialogListSingleType): EditionMediaInteraction()

    /// Quand on choisit une valeur dans le combobox
    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) : EditionMediaInteraction()

    /// Quand on valide une valeur par défaut vide dans le combobox
    data class OnDialogListClear(val type: DialogListSingleType) : EditionMediaInteraction()

    /// Cliquer sur Oui du dialog de fermeture de l'écran
    data object OnDialogQuitOk : EditionMediaInteraction()

    /// Cliquer sur Annuler du dialog de fermeture de l'écran
    data object OnDialogQuitCancel : EditionMediaInteraction()
}
