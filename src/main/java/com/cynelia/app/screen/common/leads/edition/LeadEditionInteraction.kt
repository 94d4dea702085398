/*
 * Defines the closed set of events a lead-editing screen can emit. Each event is either a
 * payload-free data object or a data class carrying the field type and the new value. Most
 * dialog-backed fields come as a Clicked, Dismissed and Selected trio, so a handler opens, closes
 * and commits a choice as separate steps. A when over these events can be checked for
 * exhaustiveness, so adding a subclass forces every such when to handle it.
 */
package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaRadioType

/**
 * Sealed, so every direct subclass is declared here and no other package can add one.
 */
sealed class LeadEditionInteraction {
    data object OnBack : LeadEditionInteraction()

    data class OnToggleBookmark(val productId: Int) : LeadEditionInteraction()
    data class OnToggleCart(val productId: Int) : LeadEditionInteraction()
    data object OpenProducts : LeadEditionInteraction()
    data object DeleteProduct : LeadEditionInteraction()
    data class OpenProductDetail(val productId: Int) : LeadEditionInteraction()

    data object OpenUsers : LeadEditionInteraction()
    data object ClearUser : LeadEditionInteraction()
    data object OnUserDismissed : LeadEditionInteraction()

    /**
     * Carries the full current text, not a delta, tagged with the criteria field it belongs to.
     */
    data class OnEditTextChange(
        val type: CriteriaEditType,
        val text: String
    ) : LeadEditionInteraction()

    /**
     * Has no payload, so a handler must rely on text already delivered through earlier
     * OnEditTextChange events.
     */
    data object OnEditTextValidated : LeadEditionInteraction()

    data class OnRadioChange(
        val type: CriteriaRadioType,
        val id: Int
    ) : LeadEditionInteraction()

    data class OnDialogListMultiClicked(val type: DialogListMultiType) : LeadEditionInteraction()
    data object OnDialogListMultiDismissed : LeadEditionInteraction()
    /**
     * The whole list of choices arrives in one event on confirmation, not one event per toggled
     * item.
     */
    data class OnDialogListMultiSelected(
        val type: DialogListMultiType,
        val selection: List<Choice>
    ) : LeadEditionInteraction()

    /**
     * Removes one entry from a multi-select field, identified by its string value rather than by a
     * Choice.
     */
    data class OnDeleteListMulti(
        val type: DialogListMultiType,
        val value: String
    ) : LeadEditionInteraction()

    data class OnDialogAddressClicked(val type: AddressType) : LeadEditionInteraction()
    data object OnDialogAddressDismissed : LeadEditionInteraction()
    data class OnDialogAddressSelected(val addressListItem: AddressListItem) : LeadEditionInteraction()
    data class OnDeleteAddressMulti(
        val type: AddressType,
        val addressSelectedItem: AddressSelectedItem
    ) : LeadEditionInteraction()

    data class OnDialogListClear(val type: DialogListSingleType) : LeadEditionInteraction()
    data class OnDialogListClicked(val type: DialogListSingleType) : LeadEditionInteraction()
    data object OnDialogListDismissed : LeadEditionInteraction()
    /**
     * Single-select ids are strings, whereas the radio ids above are ints.
     */
    data class OnDialogListSelected(
        val type: DialogListSingleType,
        val id: String
    ) : LeadEditionInteraction()

    data class OnDateClicked(val type: CriteriaDateTimeType) : LeadEditionInteraction()
    data object OnDateDismissed : LeadEditionInteraction()
    data class OnDateSelected(
        val type: CriteriaDateTimeType,
        val dat: Long
    ) : LeadEditionInteraction()

    data class OnTimeClicked(val type: CriteriaDateTimeType) : LeadEditionInteraction()
    data object OnTimeDismissed : LeadEditionInteraction()
    /**
     * Hour and minute are plain ints, and no range is enforced here.
     */
    data class OnTimeSelected(
        val type: CriteriaDateTimeType,
        val hour: Int,
        val minute: Int
    ) : LeadEditionInteraction()

    data object OnSave : LeadEditionInteraction()
}
