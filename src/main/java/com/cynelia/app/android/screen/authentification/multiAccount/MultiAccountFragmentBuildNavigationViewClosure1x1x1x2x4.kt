/*
 * Shows confirmRemove.title as the title of the removal dialog.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cynelia.app.models.multiAccount.MultiAccountRemove

/**
 * The title of the removal dialog.
 */
internal class MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x4(private val confirmRemove: MultiAccountRemove) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = confirmRemove.title)
    }
}
