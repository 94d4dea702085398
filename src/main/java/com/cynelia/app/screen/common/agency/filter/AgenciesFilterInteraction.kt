/*
 * Closed set of events for the agencies filter screen, so a when over them can be exhaustive;
 * single-choice and multi-choice dialog list events carry the list type they concern.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

sealed class AgenciesFilterInteraction {
    /**
     * Carries Choice objects, while the single-choice OnDialogListSelected carries only an id
     * string.
     */
    data class OnDialogListMultiSelected(val type: DialogListMultiType, val selection: List<Choice>) :
        AgenciesFilterInteraction()

    data object OnDialogListMultiDismissed : AgenciesFilterInteraction()
    data class OnDialogListMultiClicked(val type: DialogListMultiType) : AgenciesFilterInteraction()
    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) :
        AgenciesFilterInteraction()

    data object OnDialogListDismissed : AgenciesFilterInteraction()
    data class OnDialogListClicked(val type: DialogListSingleType) : AgenciesFilterInteraction()
    /**
     * Targets one string value inside a multi-choice list, whereas OnDialogListClear targets a
     * whole single-choice list.
     */
    data class OnDeleteListMulti(val type: DialogListMultiType, val value: String) :
        AgenciesFilterInteraction()

    data class OnDialogListClear(val type: DialogListSingleType) : AgenciesFilterInteraction()
    /**
     * Screen-level events that carry no payload.
     */
    data object OnDone : AgenciesFilterInteraction()
    data object OnClose : AgenciesFilterInteraction()
    data object OnClear : AgenciesFilterInteraction()
}
