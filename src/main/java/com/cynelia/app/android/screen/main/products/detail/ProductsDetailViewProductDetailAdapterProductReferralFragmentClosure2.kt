/*
 * A single stateless Function0 object that returns a new ProductReferralFragment each time it is
 * invoked.
 */
package com.cynelia.app.android.screen.main.products.detail

import com.cynelia.app.android.screen.main.products.detail.referral.ProductReferralFragment

internal object ProductsDetailViewProductDetailAdapterProductReferralFragmentClosure2 : Function0<ProductReferralFragment> {
    override fun invoke(): ProductReferralFragment = ProductReferralFragment()
}
