package com.cynelia.app.screen.common.residences.detail.information

import com.cynelia.app.models.residence.detail.ResidenceDetailBloc

/**
 * Updates the residence blocs list, removing the loading indicator at the same time.
 */
internal class ResidenceInformationControllerOnResidenceUpdatedClosure1x1(private val newList: List<ResidenceDetailBloc>) :
    (ResidenceInformationState) -> ResidenceInformationState {
    /**
     * Replaces the whole list rather than merging, and always ends loading, even for an empty
     * list.
     */
    override fun invoke(state: ResidenceInformationState): ResidenceInformationState =
        state.copy(listBlocs = newList, inProgress = false)
}
