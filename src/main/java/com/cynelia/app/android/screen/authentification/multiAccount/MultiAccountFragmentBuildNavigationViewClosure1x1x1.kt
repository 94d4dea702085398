/*
 * Draws the multi-account screen from the fragment's view model state. When that state holds a
 * pending removal, it also shows a themed confirmation dialog. The state is collected as Compose
 * state, so each new value recomposes both the screen and the dialog. The screen and the dialog
 * buttons get separate closure objects that carry the fragment. The confirm and dismiss buttons
 * also carry the removal item. The dialog's body text comes from the removal item's msg field.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.localThemeMode

internal class MultiAccountFragmentBuildNavigationViewClosure1x1x1(private val fragment: MultiAccountFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flow is collected only while this composable is in composition, and reading it
        // through the delegate makes recomposition follow every new value.
        val state by fragment.viewModel.state.collectAsState()

        // Receives the whole state plus a callback holder bound to the same fragment, so screen
        // actions reach the same view model.
        MultiAccountScreen(state, MultiAccountFragmentBuildNavigationViewClosure1x1x1x1(fragment))
        // Ask for confirmation while an account removal is pending
        state.confirmRemove?.let { confirmRemove ->
            AlertDialog(
                onDismissRequest = MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x1(fragment),
                confirmButton = { MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x2(confirmRemove, fragment)() },
                dismissButton = { MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x3(confirmRemove, fragment)() },
                title = { MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x4(confirmRemove)() },
                text = { Text(text = confirmRemove.msg) },
                containerColor = localThemeMode.current.bgPrimaryWhite,
                iconContentColor = localThemeMode.current.bgPrimaryDark,
                titleContentColor = localThemeMode.current.labelPrimaryDark,
                textContentColor = localThemeMode.current.labelSecondary,
                tonalElevation = 10.dp,
            )
        }
    }
}
