/*
 * A single stateless Function0 object that returns a new ProductHistoricFragment each time it is
 * invoked.
 */
package com.cynelia.app.android.screen.main.products.detail

import com.cynelia.app.android.screen.main.products.detail.historic.ProductHistoricFragment

internal object ProductsDetailViewProductDetailAdapterProductHistoricFragmentClosure2 : Function0<ProductHistoricFragment> {
    override fun invoke(): ProductHistoricFragment = ProductHistoricFragment()
}
