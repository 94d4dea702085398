/*
 * Closed set of user actions on the contact filter screen, each carrying the data needed to act on
 * it. Radio and checkbox cases pair a type with a string value, and the multi-choice and
 * single-choice list dialogs each have clicked, selected, dismissed and removal cases.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.contact.UpdateRadioType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

sealed class ContactFilterInteraction {

    data object OnClose : ContactFilterInteraction()

    data object OnDone : ContactFilterInteraction()

    data object OnClear : ContactFilterInteraction()

    data class OnUpdateRadio(val type: UpdateRadioType, val value: String) : ContactFilterInteraction()

    /**
     * Add and remove are separate cases, so each carries only the one value that changed.
     */
    data class OnUpdateCheckAdd(val type: UpdateCheckType, val value: String) : ContactFilterInteraction()

    data class OnUpdateCheckRemove(val type: UpdateCheckType, val value: String) : ContactFilterInteraction()

    data class OnDialogListMultiClicked(val type: DialogListMultiType) : ContactFilterInteraction()

    /**
     * Carries the whole selection as Choice objects rather than a single value.
     */
    data class OnDialogListMultiSelected(val type: DialogListMultiType, val selection: List<Choice>) : ContactFilterInteraction()

    data object OnDialogListMultiDismissed : ContactFilterInteraction()

    data class OnDeleteListMulti(val type: DialogListMultiType, val value: String) : ContactFilterInteraction()

    data class OnDialogListClicked(val type: DialogListSingleType) : ContactFilterInteraction()

    /**
     * A single-choice pick is identified only by its id string.
     */
    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) : ContactFilterInteraction()

    data object OnDialogListDismissed : ContactFilterInteraction()

    data class OnDialogListClear(val type: DialogListSingleType) : ContactFilterInteraction()
}
