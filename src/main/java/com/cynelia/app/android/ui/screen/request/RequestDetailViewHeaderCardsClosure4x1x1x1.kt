/*
 * Composable lambda object that renders the request's classification value as one Text. The text
 * is padded 12dp horizontally and 4dp vertically and drawn in the semibold body style. Its colour
 * is supplied at construction.
 */
package com.cynelia.app.android.ui.screen.request

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.bodyMSemiBold
import com.cynelia.app.screen.common.requests.detail.RequestDetailState

// Classification text shown inside the header card
internal class RequestDetailViewHeaderCardsClosure4x1x1x1(
    private val state: RequestDetailState,
    private val classificationTextColor: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // state.classification.value is read at each invocation, not captured when the object is
        // built.
        Text(
            text = state.classification.value,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 4.dp),
            color = classificationTextColor,
            style = bodyMSemiBold,
        )
    }
}
