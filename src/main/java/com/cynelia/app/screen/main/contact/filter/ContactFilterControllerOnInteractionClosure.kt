/*
 * Applies one user action on the contact filter screen to the filter values held by the
 * controller. Most branches replace controller.filters with an updated immutable copy and then
 * call controller.updateState with a closure object built from the controller. Because the new
 * filters are assigned first, each state closure reads the new values. Clearing resets and reloads
 * the stored filters, and finishing saves them. Both then launch follow-up work on
 * controller.scope with uiDispatcher.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Implements the suspend function type (CoroutineScope) -> Unit, so an instance can be passed
 * wherever such a lambda is expected. Each instance handles exactly one interaction against one
 * controller.
 */
internal class ContactFilterControllerOnInteractionClosure(
    private val interaction: ContactFilterInteraction,
    private val controller: ContactFilterController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (interaction) {
            ContactFilterInteraction.OnClose -> controller.sendEvent(ContactFilterControllerOnInteractionClosure1x1)
            ContactFilterInteraction.OnClear -> {
                // Resets the stored filters for the current openType. It then reloads them through
                // the use case instead of building defaults here, so filters ends up as whatever
                // the use case returns after the reset.
                controller.resetContactFiltersUseCase(controller.openType)
                controller.filters = controller.getContactFiltersUseCase()

                // Launched on controller.scope rather than the scope passed to invoke, and not
                // joined. The updateState on the next line can therefore run before this block
                // finishes.
                controller.scope.launch(uiDispatcher, block = ContactFilterControllerOnInteractionClosure1x2(controller))
                controller.updateState(ContactFilterControllerOnInteractionClosure1x3(controller))
            }

            is ContactFilterInteraction.OnDone -> {
                // Saving happens before the launch, so the launched block starts only after the
                // save call returns. No state update follows in this branch.
                controller.saveContactFiltersUseCase(controller.filters)
                controller.scope.launch(uiDispatcher, block = ContactFilterControllerOnInteractionClosure1x4(controller))
            }

            is ContactFilterInteraction.OnUpdateRadio -> Unit
            is ContactFilterInteraction.OnUpdateCheckAdd -> {
                // Mailing, emailing and magazine are merged through saveSubscriptionValues, with
                // the value as the added entry and null as the removed one. The four
                // contact-channel types go through saveYesNo. Any other type leaves filters
                // unchanged, but updateState below still runs.
                when (interaction.type) {
                    UpdateCheckType.MAILING -> {
                        controller.filters = controller.filters.copy(
                            mailing = controller.saveSubscriptionValues(interaction.type, interaction.value, null)
                        )
                    }

                    UpdateCheckType.EMAILING -> {
                        controller.filters = controller.filters.copy(
                            emailing = controller.saveSubscriptionValues(interaction.type, interaction.value, null)
                        )
                    }

                    UpdateCheckType.MAGAZINE -> {
                        controller.filters = controller.filters.copy(
                            magazine = controller.saveSubscriptionValues(interaction.type, interaction.value, null)
                        )
                    }

                    UpdateCheckType.EMAIL -> controller.filters = controller.filters.copy(email = controller.saveYesNo(interaction.value))
                    UpdateCheckType.PHONE -> controller.filters = controller.filters.copy(phone = controller.saveYesNo(interaction.value))
                    UpdateCheckType.MOBILE -> controller.filters = controller.filters.copy(mobile = controller.saveYesNo(interaction.value))
                    UpdateCheckType.EXTRANET -> controller.filters = controller.filters.copy(extranet = controller.saveYesNo(interaction.value))
                    else -> Unit
                }

                controller.updateState(ContactFilterControllerOnInteractionClosure1x5(controller))
            }

            is ContactFilterInteraction.OnUpdateCheckRemove -> {
                // This mirrors the add branch with the arguments swapped: null added, value
                // removed. The contact-channel fields are cleared to null here, not set through
                // saveYesNo.
                when (interaction.type) {
                    UpdateCheckType.MAILING -> {
                        controller.filters = controller.filters.copy(
                            mailing = controller.saveSubscriptionValues(interaction.type, null, interaction.value)
                        )
                    }

                    UpdateCheckType.EMAILING -> {
                        controller.filters = controller.filters.copy(
                            emailing = controller.saveSubscriptionValues(interaction.type, null, interaction.value)
                        )
                    }

                    UpdateCheckType.MAGAZINE -> {
                        controller.filters = controller.filters.copy(
                            magazine = controller.saveSubscriptionValues(interaction.type, null, interaction.value)
                        )
                    }

                    UpdateCheckType.EMAIL -> controller.filters = controller.filters.copy(email = null)
                    UpdateCheckType.PHONE -> controller.filters = controller.filters.copy(phone = null)
                    UpdateCheckType.MOBILE -> controller.filters = controller.filters.copy(mobile = null)
                    UpdateCheckType.EXTRANET -> controller.filters = controller.filters.copy(extranet = null)
                    else -> Unit
                }

                controller.updateState(ContactFilterControllerOnInteractionClosure1x6(controller))
            }

            is ContactFilterInteraction.OnDialogListClicked ->
                controller.updateState(ContactFilterControllerOnInteractionClosure1x7(interaction, controller))
            ContactFilterInteraction.OnDialogListDismissed ->
                controller.updateState(ContactFilterControllerOnInteractionClosure1x8)
            is ContactFilterInteraction.OnDialogListSelected -> {
                when (interaction.type) {
                    // interaction.id is parsed with toInt(). For example, "12" becomes 12, while a
                    // non-numeric id throws NumberFormatException before filters or state change.
                    // Unlisted types fall through with filters unchanged.
                    DialogListSingleType.MARITAL_STATUS -> controller.filters = controller.filters.copy(maritalStatus = interaction.id.toInt())
                    DialogListSingleType.MATRIMONIAL_STATUS -> controller.filters = controller.filters.copy(matrimonialStatus = interaction.id.toInt())
                    DialogListSingleType.USER -> controller.filters = controller.filters.copy(user = interaction.id.toInt())
                    DialogListSingleType.AGENCY -> controller.filters = controller.filters.copy(agency = interaction.id.toInt())
                    DialogListSingleType.COMPANY -> controller.filters = controller.filters.copy(company = interaction.id.toInt())
                    DialogListSingleType.BRAND -> controller.filters = controller.filters.copy(brand = interaction.id.toInt())
                    else -> Unit
                }

                controller.updateState(ContactFilterControllerOnInteractionClosure1x9(controller))
            }

            is ContactFilterInteraction.OnDialogListClear -> {
                when (interaction.type) {
                    // Clearing a single-choice filter stores -1. The check-type filters above are
                    // cleared with null instead.
                    DialogListSingleType.MARITAL_STATUS -> controller.filters = controller.filters.copy(maritalStatus = -1)
                    DialogListSingleType.MATRIMONIAL_STATUS -> controller.filters = controller.filters.copy(matrimonialStatus = -1)
                    DialogListSingleType.USER -> controller.filters = controller.filters.copy(user = -1)
                    DialogListSingleType.AGENCY -> controller.filters = controller.filters.copy(agency = -1)
                    DialogListSingleType.COMPANY -> controller.filters = controller.filters.copy(company = -1)
                    DialogListSingleType.BRAND -> controller.filters = controller.filters.copy(brand = -1)
                    else -> Unit
                }

                controller.updateState(ContactFilterControllerOnInteractionClosure1x10(controller))
            }

            is ContactFilterInteraction.OnDialogListMultiClicked ->
                controller.updateState(ContactFilterControllerOnInteractionClosure1x11(interaction, controller))
            ContactFilterInteraction.OnDialogListMultiDismissed ->
                controller.updateState(ContactFilterControllerOnInteractionClosure1x12(controller))
            is ContactFilterInteraction.OnDialogListMultiSelected -> {
                when (interaction.type) {
                    // The selected ids are stored as a JSON array string. For example, selections
                    // with ids "3" and "7" give "[3,7]", and an empty selection gives "[]". Each
                    // id must parse as an Int, or toInt throws.
                    DialogListMultiType.ACTIVITIES -> {
                        controller.filters = controller.filters.copy(
                            activity = Json.encodeToString(
                                ListSerializer(Int.serializer()),
                                interaction.selection.map { it.id.toInt() }
                            )
                        )
                    }

                    else -> Unit
                }
                // updateState runs for every multi type, including those that fell into the else
                // branch and changed nothing.
                controller.updateState(ContactFilterControllerOnInteractionClosure1x14(controller))
            }

            is ContactFilterInteraction.OnDeleteListMulti -> {
                when (interaction.type) {
                    DialogListMultiType.ACTIVITIES -> {
                        // Finds the activity by matching its name to the removed value. first
                        // throws NoSuchElementException if no activity has that name. If several
                        // share a name, the id of the earliest one is used.
                        val actId = SharedCommon.Lists.listActivities
                            .first { it.name == interaction.value }.id
                        // activity must be non-null JSON here, or the !! and decode throw.
                        // filterNot drops every copy of the id. For example, "[3,7,3]" with actId
                        // 3 becomes [7].
                        val activities = Json.decodeFromString(
                            ListSerializer(Int.serializer()),
                            controller.filters.activity!!
                        ).filterNot { it == actId }
                        // Re-encoding the filtered list keeps the same JSON array format the
                        // multi-select branch writes. Removing the last id leaves "[]" rather than
                        // null.
                        controller.filters = controller.filters.copy(
                            activity = Json.encodeToString(
                                ListSerializer(Int.serializer()),
                                activities
                            )
                        )

                        // Unlike the other filter-editing branches, updateState here sits inside
                        // the ACTIVITIES case, so other multi types trigger no state update.
                        controller.updateState(ContactFilterControllerOnInteractionClosure1x15(controller))
                    }

                    else -> Unit
                }
            }
        }
    }
}
