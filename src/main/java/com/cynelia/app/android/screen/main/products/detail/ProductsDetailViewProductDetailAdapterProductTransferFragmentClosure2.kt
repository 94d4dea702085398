/*
 * A single stateless Function0 object that returns a new ProductTransferFragment each time it is
 * invoked.
 */
package com.cynelia.app.android.screen.main.products.detail

import com.cynelia.app.android.screen.main.products.detail.transfer.ProductTransferFragment

internal object ProductsDetailViewProductDetailAdapterProductTransferFragmentClosure2 : Function0<ProductTransferFragment> {
    override fun invoke(): ProductTransferFragment = ProductTransferFragment()
}
