/*
 * Sends OpenClassifications through the view's onInteraction when invoked, so the click is handled
 * outside the view.
 */
package com.cynelia.app.android.ui.screen.request

import com.cynelia.app.screen.common.requests.detail.RequestDetailInteraction

internal class RequestDetailViewOnStateChangedClosure1x1x1(private val view: RequestDetailView) : () -> Unit {
    override fun invoke() {
        view.onInteraction.invoke(RequestDetailInteraction.OpenClassifications)
    }
}
