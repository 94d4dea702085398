/*
 * Lays out the more-info screen as a Scaffold with a header bar on top and a form filling the
 * rest. Header interactions go to the more-info callback and form interactions go to the form
 * callback, so a caller can handle the two separately.
 */
package com.cynelia.app.android.ui.screen.moreInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.moreInfo.MoreInfoInteraction
import com.cynelia.app.screen.common.moreInfo.MoreInfoState

@Composable
fun MoreInfoScreen(
    modifier: Modifier,
    moreInfoState: MoreInfoState,
    moreInfoInteraction: (MoreInfoInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = moreInfoState.headerData,
                onInteraction = { moreInfoInteraction(MoreInfoInteraction.OnHeader(it)) }
            )
        }
    ) {
        FormScreen(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth()
                .fillMaxHeight()
                .background(LocalThemeMode.current.bgSecondary),
            state = formState,
            onInteraction = { formInteraction(it) }
        )
    }
}
