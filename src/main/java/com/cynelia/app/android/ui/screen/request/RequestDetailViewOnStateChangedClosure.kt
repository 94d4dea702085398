/*
 * Shows the request header cards inside the device theme mode provider, padded horizontally by
 * spaceM, and passes them the current request detail state plus three objects each built from the
 * same view.
 */
package com.cynelia.app.android.ui.screen.request

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.screen.common.requests.detail.RequestDetailState

/**
 * The state is fixed at construction, so showing a newer state needs a new instance.
 */
internal class RequestDetailViewOnStateChangedClosure(
    private val state: RequestDetailState,
    private val view: RequestDetailView,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DeviceThemeModeProvider {
            HeaderCards(
                Modifier.padding(horizontal = spaceM),
                RequestDetailViewOnStateChangedClosure1x1x1(view),
                RequestDetailViewOnStateChangedClosure1x1x2(view),
                RequestDetailViewOnStateChangedClosure1x1x3(view),
                state,
            )
        }
    }
}
