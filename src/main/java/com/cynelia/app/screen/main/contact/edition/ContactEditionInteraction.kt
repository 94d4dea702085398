/*
 * Defines every action the contact edition screen can send as one sealed hierarchy, so a `when`
 * over it can be exhaustive. Objects carry nothing. Data classes name the field they change
 * through an Update*Type or DialogList*Type key, plus the new value. Date and list fields come as
 * a set: a Clicked action, then a Selected or Clear action with the result, then a Dismissed
 * action. The Dismissed actions carry no type, so a handler cannot tell from them which field's
 * dialog closed.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.UpdateDateType
import com.cynelia.app.models.contact.UpdateEditType
import com.cynelia.app.models.contact.UpdateRadioType
import com.cynelia.app.models.contact.UpdateToggleType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

/**
 * Every user action on the contact edition screen.
 */
sealed class ContactEditionInteraction {

    data object SaveEdition : ContactEditionInteraction()

    data object BackEdition : ContactEditionInteraction()

    /**
     * Adds the second contact (spouse) block, or removes it from its trash action.
     */
    data object AddContactEdition : ContactEditionInteraction()

    data object OnCriteriaToggle : ContactEditionInteraction()

    /**
     * Carries no value, only the field key, so the new toggle value has to come from the field's
     * current state.
     */
    data class ToggleField(val type: UpdateToggleType) : ContactEditionInteraction()

    /**
     * Carries the whole current text of the field named by type, not only the typed change.
     */
    data class OnUpdateEditTextChange(val type: UpdateEditType, val text: String) : ContactEditionInteraction()

    data object OnEditTextValidated : ContactEditionInteraction()

    data class OnUpdateRadio(val type: UpdateRadioType, val value: String) : ContactEditionInteraction()

    data class OnUpdateDateClicked(val type: UpdateDateType) : ContactEditionInteraction()

    /**
     * dat is the picked day in epoch milliseconds (UTC), as the date picker gives it.
     */
    data class OnUpdateDateSelected(val type: UpdateDateType, val dat: Long) : ContactEditionInteraction()

    data object OnUpdateDateDismissed : ContactEditionInteraction()

    data class OnDialogListClicked(val type: DialogListSingleType) : ContactEditionInteraction()

    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) : ContactEditionInteraction()

    data class OnDialogListClear(val type: DialogListSingleType) : ContactEditionInteraction()

    data object OnDialogListDismissed : ContactEditionInteraction()

    data class OnDialogListMultiClicked(val type: DialogListMultiType) : ContactEditionInteraction()

    data class OnDialogListMultiSelected(val type: DialogListMultiType, val selection: List<Choice>) : ContactEditionInteraction()

    data object OnDialogListMultiDismissed : ContactEditionInteraction()

    data class OnDeleteListMulti(val type: DialogListMultiType, val value: String) : ContactEditionInteraction()
}
