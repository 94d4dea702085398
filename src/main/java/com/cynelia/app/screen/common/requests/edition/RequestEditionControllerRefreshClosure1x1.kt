package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.product.search.CriteriaBloc

/**
 * State reducer for refresh: replaces criteria with the new list and clears contact, user,
 * co-agency and dialog.
 */
internal class RequestEditionControllerRefreshClosure1x1(
    private val controller: RequestEditionController,
    private val newList: List<CriteriaBloc>
) : (RequestEditionState) -> RequestEditionState {

    override fun invoke(currentState: RequestEditionState): RequestEditionState {
        return currentState.copy(
            hasContact = controller.request.contactId != null,
            criteria = newList,
            contact = null,
            user = null,
            coAgency = null,
            dialog = null
        )
    }
}
