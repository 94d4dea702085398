/*
 * Shows content in a Compose Dialog that spans the full width, with either a header row or an
 * optional close icon drawn over the content. Back press, the header and the close icon all
 * dismiss through the same onDismissRequest callback. The two window helpers read LocalView, so
 * they must be called during composition.
 */
package com.cynelia.app.android.ui.screen.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.SecureFlagPolicy
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.models.header.HeaderData

@Composable
fun DialogFullScreen(
    onDismissRequest: () -> Unit,
    title: String? = null,
    addClose: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Tapping outside does not dismiss; only back press or the on-screen controls do.
    // usePlatformDefaultWidth false lets the dialog use the full screen width instead of the
    // platform's narrower default dialog width.
    val dialogProperties =
        DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        )
    Dialog(onDismissRequest, dialogProperties) {
        // With a title, the header sits above the content in a Column. Without one, a Box layers
        // its children, and the close icon is drawn after the content, so it appears on top at the
        // top-start corner.
        if (title != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HeaderView(
                    modifier = Modifier.fillMaxWidth(),
                    data = HeaderData.modal(title),
                    onInteraction = { onDismissRequest() },
                )
                content()
            }
        } else {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
                if (addClose) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "contentDescription",
                        modifier = Modifier
                            .padding(spaceM)
                            .clickable { onDismissRequest() },
                        tint = LocalThemeMode.current.labelSecondary,
                    )
                }
            }
        }
    }
}

/**
 * Returns a window only inside a Dialog, whose view parent implements DialogWindowProvider;
 * anywhere else the safe cast fails and the result is null.
 */
@Composable
fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window

@Composable
fun getActivityWindow(): Window? = LocalView.current.context.getActivityWindow()

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; a chain that contains no
 * Activity yields null.
 */
private fun Context.getActivityWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.getActivityWindow()
    else -> null
}
