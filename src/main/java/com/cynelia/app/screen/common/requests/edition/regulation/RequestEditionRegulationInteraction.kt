/*
 * Defines the closed set of user events that the regulation edit screen can send, so a `when` over
 * them must handle every case. Text-edit events carry the criteria type and its new text, and the
 * dialog events carry the list type they act on.
 */
package com.cynelia.app.screen.common.requests.edition.regulation

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaEditType

sealed class RequestEditionRegulationInteraction {

    data object OnClose : RequestEditionRegulationInteraction()

    data class OnEditTextChange(
        val type: CriteriaEditType,
        val text: String
    ) : RequestEditionRegulationInteraction()

    data object OnEditTextValidated : RequestEditionRegulationInteraction()

    data class OnDialogListClicked(
        val type: DialogListSingleType
    ) : RequestEditionRegulationInteraction()

    /**
     * Carries both the list type and the chosen entry's id, so one event tells which list and
     * which item.
     */
    data class OnDialogListSelected(
        val type: DialogListSingleType,
        val id: String
    ) : RequestEditionRegulationInteraction()

    data class OnDialogListClear(
        val type: DialogListSingleType
    ) : RequestEditionRegulationInteraction()

    data object OnDialogListDismissed : RequestEditionRegulationInteraction()

    data object OnDelete : RequestEditionRegulationInteraction()

    data object OnSave : RequestEditionRegulationInteraction()

}
