/*
 * Fits a ProductGeneralController into the Android ViewModel lifecycle. State and events are read
 * straight from the controller, and user interactions are forwarded to it. The controller's form
 * is wrapped once in a FormViewModel. onEvent turns one-off events into navigation or browser
 * actions using a Fragment passed on each call, so no Fragment is held. The nested Factory lets
 * ViewModelProvider build the instance around a given controller.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralController
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralEvent
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralInteraction
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GeneralViewModel(
    private val controller: ProductGeneralController
) : ViewModel() {

    /**
     * These getters read the controller's flows on every access, so this class keeps no copy of
     * state or events.
     */
    val state: StateFlow<ProductGeneralState>
        get() = controller.state
    val event: SharedFlow<ProductGeneralEvent>
        get() = controller.event

    /**
     * Built once with the ViewModel, so the wrapped form lasts as long as the ViewModel does.
     */
    val formViewModel: FormViewModel = FormViewModel(controller.form)

    fun onInteraction(interaction: ProductGeneralInteraction) {
        this.controller.onInteraction(interaction)
    }

    /**
     * DisplayResidence keeps the current screen on the back stack and passes the id under
     * "residence_id"; OpenBrowser does nothing when the fragment has no view.
     */
    fun onEvent(event: ProductGeneralEvent, fragment: Fragment) {
        when (event) {
            is ProductGeneralEvent.DisplayResidence -> fragment.navigateTo(
                R.id.residenceDetailFragment, removeCurrent = false, args = bundleOf("residence_id" to event.residenceId)
            )

            is ProductGeneralEvent.OpenBrowser -> fragment.view?.openBrowser(event.url)
        }
    }

    class Factory(
        private val controller: ProductGeneralController
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because a GeneralViewModel is returned whatever modelClass is
         * asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GeneralViewModel(controller) as T
        }
    }
}
