/*
 * Wraps a ProductReferralController in an AndroidX ViewModel, so the controller is kept across
 * configuration changes for the ViewModel's lifetime, and exposes its state flow unchanged.
 */
package com.cynelia.app.android.screen.main.products.detail.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.products.detail.referral.ProductReferralController
import com.cynelia.app.screen.main.products.detail.referral.ProductReferralState
import kotlinx.coroutines.flow.StateFlow

class ProductReferralViewModel(private val controller: ProductReferralController) : ViewModel() {

    class Factory(
        private val controller: ProductReferralController
    ): ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a ProductReferralViewModel through an unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProductReferralViewModel(controller) as T
        }
    }

    /**
     * The getter reads controller.state on every access instead of storing it.
     */
    val state: StateFlow<ProductReferralState>
        get() = controller.state
}
