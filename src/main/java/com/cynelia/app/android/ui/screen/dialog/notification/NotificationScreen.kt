/*
 * Shows a notification permission prompt built entirely from a NotificationPermissionState and
 * reports the user's choice through the interaction callback. A scrolling outer column stacks
 * three blocks: a header (icon, title, description), an illustration and a pair of buttons. Each
 * button sends one fixed NotificationPermissionInteraction value, so the caller decides what
 * activating or ignoring does. Apart from the scroll position, the composable keeps no state of
 * its own.
 */
package com.cynelia.app.android.ui.screen.dialog.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.form.ButtonView
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.titleXL
import com.cynelia.app.models.form.data.FactoryButtonData
import com.cynelia.app.screen.common.dialogs.notificationPermission.NotificationPermissionInteraction
import com.cynelia.app.screen.common.dialogs.notificationPermission.NotificationPermissionState

@Composable
fun NotificationScreen(
    modifier: Modifier,
    state: NotificationPermissionState,
    interaction: (NotificationPermissionInteraction) -> Unit
) {
    // The scroll state is remembered, so the scroll position survives recompositions when the
    // state changes. SpaceEvenly shares any leftover height among the header, the illustration and
    // the button block.
    Column(
        modifier =
            modifier.verticalScroll(rememberScrollState()).fillMaxSize()
                .background(localThemeMode.current.bgPrimaryWhite).padding(horizontal = spaceM),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {


        // The header centers its children horizontally and puts spaceM between the icon, the title
        // and the description.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spaceM)
        ) {
            Icon(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_notif_big),
                contentDescription = "contentDescription", // Description pour l'accessibilité
                tint = localThemeMode.current.labelPrimaryDark // Couleur de l'icône
            )

            // The explicit 21.sp fontSize overrides the size that comes from the titleXL style,
            // because Text parameters take precedence over the style.
            Text(
                modifier = Modifier,
                text = state.title,
                color = localThemeMode.current.labelPrimaryDark,
                fontSize = 21.sp,
                style = titleXL

            )

            // The description is centered in the secondary label color, and its 21.sp also
            // overrides the size from bodyLRegular.
            Text(
                modifier = Modifier,
                text = state.description,
                color = localThemeMode.current.labelSecondary,
                textAlign = TextAlign.Center,
                fontSize = 21.sp,
                style = bodyLRegular


            )
        }
        Image(
            painter = painterResource(id = R.drawable.onboarding_frame_notif),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )

        // This column adds its own spaceM horizontal padding on top of the outer column's padding,
        // so the buttons sit further in than the header.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = spaceM),
            verticalArrangement = Arrangement.spacedBy(spaceM)
        ) {


            // The label and look come from state.btnActivate, and a click only emits Activate.
            ButtonView(
                modifier = Modifier.fillMaxWidth(),
                data = state.btnActivate,
                onClick = {
                    interaction(NotificationPermissionInteraction.Activate)
                }
            )
            // The label and look come from state.btnIgnore, and a click only emits Ignore.
            ButtonView(
                modifier = Modifier.fillMaxWidth(),
                data = state.btnIgnore,
                onClick = {
                    interaction(NotificationPermissionInteraction.Ignore)
                }
            )

        }

    }
}

@Preview
@Composable
fun NotificationScreenPreview() {
    // The sample state uses a primary button for activating and a secondary one for ignoring, and
    // the empty callback makes clicks do nothing.
    NotificationScreen(modifier = Modifier.fillMaxSize(),state =  NotificationPermissionState(title = "Activez les notifications", description = "Recevez des notifications sur vos annonces et événements importants liés à vos propriétés.", btnActivate = FactoryButtonData.primary(label = "Activer les notifications") , btnIgnore = FactoryButtonData.secondary(label = "Ignorer")) , interaction ={})
}
