/*
 * Transaction body that writes a product's comments, tagging each one with its list position and
 * the owning product id.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product

internal class ProductLocalStorageImplSaveProductClosure5(
    private val product: Product,
    private val impl: ProductLocalStorageImpl
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // The index is passed as the position: comments [a, b] on product 7 become (a, 0, 7) and
        // (b, 1, 7).
        product.comments.forEachIndexed { index, comment ->
            impl.queriesComment.insertOrReplace(
                ProductLocal.toDbProductComment(
                    comment,
                    index,
                    product.id
                )
            )
        }
    }
}
