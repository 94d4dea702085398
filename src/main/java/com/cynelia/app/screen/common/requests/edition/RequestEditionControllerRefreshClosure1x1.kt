package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.product.search.CriteriaBloc

/**
 * State reducer for refresh: replaces the list with the new blocs, enables saving once a contact
 * is set and closes the single-choice dialog.
 */
internal class RequestEditionControllerRefreshClosure1x1(
    private val controller: RequestEditionController,
    private val newList: List<CriteriaBloc>
) : (RequestEditionState) -> RequestEditionState {

    override fun invoke(currentState: RequestEditionState): RequestEditionState {
        return currentState.copy(
            buttonEnabled = controller.request.contactId != null,
            list = newList,
            dialogList = null
        )
    }
}
