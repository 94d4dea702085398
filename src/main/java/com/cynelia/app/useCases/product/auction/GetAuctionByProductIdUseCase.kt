/*
 * Looks up a product's stored auction and converts it with ProductLocal.toAuction; when storage
 * returns null the conversion is skipped and null is returned.
 */
package com.cynelia.app.useCases.product.auction

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Auction

class GetAuctionByProductIdUseCase {

    fun invoke(productId: Int): Auction? = Injector.Storage.userStorage.provideProductAuctionLocalStorage().getAuctionByProductId(productId)?.run {
        ProductLocal.toAuction(this)
    }

}
