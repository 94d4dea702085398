/*
 * Transaction body that maps each Product with ProductLocal.toDbProduct and writes it through
 * insertOrIgnore, so the whole batch commits together.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product

internal class ProductLocalStorageImplSaveOrIgnoreProductsClosure(
    private val products: List<Product>,
    private val impl: ProductLocalStorageImpl
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        products.forEach { product ->
            impl.queries.insertOrIgnore(ProductLocal.toDbProduct(product))
        }
    }
}
