/*
 * Feeds the associated-residences list of a residence detail view: each non-null residence passed
 * to onResidenceUpdated has its child residences mapped into list rows, which replace the state
 * items on the UI dispatcher. The initial state has no items and a dictionary label for the empty
 * case, and tapping a row becomes an OpenResidence event.
 */
package com.cynelia.app.screen.common.residences.detail.residence

import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.models.residence.ResidenceList
import com.cynelia.app.screen.common.residences.ResidenceInjector
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResidenceAssociateController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) : Controller<ResidenceAssociateState, ResidenceAssociateEvent, ResidenceAssociateInteraction>(scope),
    ResidenceDetailController.ResidenceDetailInterface {

    /**
     * Set only in onResidenceUpdated and read by getAssociateResidenceList; reading it before the
     * first non-null update throws UninitializedPropertyAccessException.
     */
    private lateinit var residence: Residence

    override suspend fun computeInitialState(): ResidenceAssociateState {
        return ResidenceAssociateState(
            emptyList(),
            getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_associated)
        )
    }

    override fun onInteraction(interaction: ResidenceAssociateInteraction) {
        when (interaction) {
            is ResidenceAssociateInteraction.OpenResidence -> {
                scope.launch(uiDispatcher) {
                    sendEvent {
                        ResidenceAssociateEvent.OpenResidence(interaction.id)
                    }
                }
            }
        }
    }

    override fun onResidenceUpdated(residenceUpdated: Residence?) {
        // Null updates are ignored, so the previous residence and items stay shown.
        if (residenceUpdated == null) return

        residence = residenceUpdated
        scope.launch(uiDispatcher) {
            val items = getAssociateResidenceList()

            // copy keeps the empty label and inProgress, replacing only items.
            updateState { state -> state.copy(items = items) }
        }
    }

    private suspend fun getAssociateResidenceList(): List<ResidenceList> {
        // A null child name becomes an empty string, and ref is the reference prefixed with "#: ",
        // e.g. reference 42 gives "#: 42".
        return residence.residences.map { residence ->
            ResidenceList(
                residence.id,
                residence.name ?: "",
                typeAddress = ResidenceInjector.getTypeAddress(residence),
                ref = "#: ${ResidenceInjector.getReference(residence)}"
            )
        }
    }
}
