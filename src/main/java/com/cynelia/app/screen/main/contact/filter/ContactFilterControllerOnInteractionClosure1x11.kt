/*
 * Opens the multi-choice dialog for the clicked type and preselects the values already held in the
 * controller's filters. Only the activities type reads a stored value. Any other type, or an
 * activities filter that is null or empty, opens with nothing selected.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.general.dialogList.DialogListMultiType

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class ContactFilterControllerOnInteractionClosure1x11(
    private val interaction: ContactFilterInteraction,
    private val controller: ContactFilterController,
) : (ContactFilterState) -> ContactFilterState {

    override fun invoke(state: ContactFilterState): ContactFilterState {
        // The cast throws if this closure was built for any other interaction kind.
        val type = (interaction as ContactFilterInteraction.OnDialogListMultiClicked).type

        // The activity filter is stored as a JSON array of activity ids
        val multiValues = when (type) {
            DialogListMultiType.ACTIVITIES -> if (controller.filters.activity.isNullOrEmpty()) {
                emptyList()
            } else {
                val activityLocal = Json.decodeFromString(ListSerializer(Int.serializer()), controller.filters.activity!!)
                activityLocal.map {
                    // Here first throws if a stored id has no match in listActivities. With a
                    // stored "[3,7]" and both ids listed, the selection becomes ["3","7"].
                    SharedCommon.Lists.listActivities.first { activity -> activity.id == it }.id.toString()
                }
            }
            else -> emptyList()
        }

        return state.copy(dialogListMulti = type, dialogListMultiSelected = multiValues)
    }
}
