/*
 * Produces the view model factory with multi-account support turned off.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.lifecycle.ViewModelProvider

internal object MultiAccountFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {


    /**
     * Builds a new factory on every call.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return MultiAccountViewModel.Factory(
            allowMultiAccount = false,
        )
    }
}
