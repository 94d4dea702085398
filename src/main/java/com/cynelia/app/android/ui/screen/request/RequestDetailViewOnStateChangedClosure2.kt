/*
 * Draws the request detail screen's floating actions and shows each one only while its tab is
 * selected. Both actions sit in a full-size Box drawn over an empty full-size Column. Each is
 * wrapped in AnimatedVisibility keyed to the type of state.currentTabItem, so switching tabs fades
 * one out and the other in over 150 ms. Clicks go back to the view as RequestDetailInteraction
 * values.
 */
package com.cynelia.app.android.ui.screen.request

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.FabView
import com.cynelia.app.android.ui.component.form.ButtonView
import com.cynelia.app.models.request.detail.RequestDetailTabItem
import com.cynelia.app.screen.common.requests.detail.RequestDetailInteraction
import com.cynelia.app.screen.common.requests.detail.RequestDetailState

internal class RequestDetailViewOnStateChangedClosure2(
    private val state: RequestDetailState,
    private val view: RequestDetailView,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
        }

        // Tab-specific floating actions, faded in only for the matching tab
        Box(modifier = Modifier.fillMaxSize()) {
            // Shown only while the Request tab is selected; any other tab item hides it. It sits
            // at the bottom centre, 16 dp above the edge.
            AnimatedVisibility(
                visible = state.currentTabItem is RequestDetailTabItem.Request,
                modifier = Modifier.padding(bottom = 16.dp).align(Alignment.BottomCenter),
                enter = fadeIn(tween(150)),
                exit = fadeOut(tween(150)),
            ) {
                // The button's content comes from state.fabData, and a tap sends GotoCrossings.
                ButtonView(
                    onClick = { view.onInteraction(RequestDetailInteraction.GotoCrossings) },
                    data = state.fabData,
                )
            }

            AnimatedVisibility(
                visible = state.currentTabItem is RequestDetailTabItem.Historic,
                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp).align(Alignment.BottomEnd),
                enter = fadeIn(tween(150)),
                exit = fadeOut(tween(150)),
            ) {
                // Shown only for the Historic tab, 16 dp in from the bottom-end corner; the two
                // type checks never both hold, so at most one action stays visible once fades
                // finish.
                FabView(
                    onClick = { view.onInteraction(RequestDetailInteraction.OnHistoricAdd) },
                    painter = painterResource(R.drawable.ic_plus),
                )
            }
        }
    }
}
