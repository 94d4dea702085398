/*
 * Handles a ToggleExpand interaction as a suspend block, keeping at most one REQUEST lead and one
 * PRODUCT lead recorded in the controller's expand ids, with -1 meaning none. It calls
 * toggleExpand on the previously recorded lead when another lead of the same type is tapped, then
 * on the tapped lead. The cast fails with ClassCastException for any other interaction type.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadExpandType
import kotlinx.coroutines.CoroutineScope

class LeadsControllerOnInteractionClosure5(
    private val interaction: LeadsInteraction,
    private val controller: LeadsController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (interaction as LeadsInteraction.ToggleExpand).apply {
            // Example: idRequestExpand is 4 and lead 7 is tapped, so toggleExpand(4) runs, the id
            // becomes 7, then toggleExpand(7) runs; tapping 7 again sets -1 and only
            // toggleExpand(7) runs.
            when (item.type) {
                LeadExpandType.REQUEST -> {
                    if (controller.idRequestExpand == interaction.leadId) {
                        controller.idRequestExpand = -1
                    } else {
                        // Collapse the previously expanded request first
                        if (controller.idRequestExpand != -1) {
                            val id = controller.idRequestExpand
                            controller.idRequestExpand = -1
                            controller.toggleExpand(id)
                        }
                        controller.idRequestExpand = interaction.leadId
                    }
                }

                LeadExpandType.PRODUCT -> {
                    if (controller.idProductExpand == interaction.leadId) {
                        controller.idProductExpand = -1
                    } else {
                        // Collapse the previously expanded product first
                        if (controller.idProductExpand != -1) {
                            val id = controller.idProductExpand
                            controller.idProductExpand = -1
                            controller.toggleExpand(id)
                        }
                        controller.idProductExpand = interaction.leadId
                    }
                }

                else -> {}
            }
            // Runs for every type after the ids are updated; for types other than REQUEST and
            // PRODUCT it is the only effect, so no one-at-a-time rule applies.
            controller.toggleExpand(interaction.leadId)
        }
    }
}
