/*
 * Opens the single-choice dialog for the clicked type and preselects the matching value from the
 * controller's filters as a string. Six types read an integer filter field. Any other type opens
 * with nothing selected.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.models.general.dialogList.DialogListSingleType

internal class ContactFilterControllerOnInteractionClosure1x7(
    private val interaction: ContactFilterInteraction,
    private val controller: ContactFilterController,
) : (ContactFilterState) -> ContactFilterState {

    override fun invoke(state: ContactFilterState): ContactFilterState {
        // The cast throws unless the interaction is OnDialogListClicked.
        val type = (interaction as ContactFilterInteraction.OnDialogListClicked).type

        // -1 marks an unset filter
        val singleValue = when (type) {
            // For example, maritalStatus 4 gives "4" as the selection, while -1 gives null, so no
            // entry is marked.
            DialogListSingleType.MARITAL_STATUS -> if (controller.filters.maritalStatus == -1) null else controller.filters.maritalStatus.toString()
            DialogListSingleType.MATRIMONIAL_STATUS -> if (controller.filters.matrimonialStatus == -1) null else controller.filters.matrimonialStatus.toString()
            DialogListSingleType.USER -> if (controller.filters.user == -1) null else controller.filters.user.toString()
            DialogListSingleType.AGENCY -> if (controller.filters.agency == -1) null else controller.filters.agency.toString()
            DialogListSingleType.COMPANY -> if (controller.filters.company == -1) null else controller.filters.company.toString()
            DialogListSingleType.BRAND -> if (controller.filters.brand == -1) null else controller.filters.brand.toString()
            else -> null
        }

        // Setting dialogList is what opens the dialog; singleValue marks the current choice.
        return state.copy(dialogList = type, dialogListSelected = singleValue)
    }
}
