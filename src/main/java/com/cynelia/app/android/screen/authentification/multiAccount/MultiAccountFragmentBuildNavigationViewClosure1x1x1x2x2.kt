/*
 * The removal dialog's confirm button: it shows confirmRemove.okAction and, on tap, sends
 * RemoveAccount with the id of the profile pending removal.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.cynelia.app.models.multiAccount.MultiAccountRemove
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountInteraction

/**
 * The confirm button of the removal dialog: removes the account.
 */
internal class MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x2(
    private val confirmRemove: MultiAccountRemove,
    private val fragment: MultiAccountFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The id is taken from the dialog's own data, so the removal targets the profile the
        // dialog was opened for.
        TextButton(onClick = { fragment.viewModel.onInteraction(MultiAccountInteraction.RemoveAccount(confirmRemove.id)) }) {
            Text(text = confirmRemove.okAction)
        }
    }
}
