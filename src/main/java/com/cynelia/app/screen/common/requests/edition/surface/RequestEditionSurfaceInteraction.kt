/*
 * Lists the actions the edition surface can receive: text edits and validation; opening, choosing,
 * clearing or dismissing a single-choice dialog list; and save, delete or close.
 */
package com.cynelia.app.screen.common.requests.edition.surface

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaEditType

sealed class RequestEditionSurfaceInteraction {
    data object OnEditTextValidated : RequestEditionSurfaceInteraction()

    /**
     * type tells which criterion field the text belongs to.
     */
    data class OnEditTextChange(val type: CriteriaEditType, val text: String) :
        RequestEditionSurfaceInteraction()

    data class OnDialogListClicked(val type: DialogListSingleType) :
        RequestEditionSurfaceInteraction()

    /**
     * id names the chosen entry in the dialog list given by type.
     */
    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) :
        RequestEditionSurfaceInteraction()

    data class OnDialogListClear(val type: DialogListSingleType) :
        RequestEditionSurfaceInteraction()

    data object OnDialogListDismissed : RequestEditionSurfaceInteraction()

    data object OnSave : RequestEditionSurfaceInteraction()
    data object OnDelete : RequestEditionSurfaceInteraction()
    data object OnClose : RequestEditionSurfaceInteraction()
}
