/*
 * Declares product storage: single and bulk saves, deletes by id, one-shot and Flow-based reads,
 * paged reads with sort, order and filters, and counts. The Flow members let callers observe
 * bookmarked products, carted products and single rows.
 */
package com.cynelia.app.storage.property

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.db.DbProduct
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ProductSort
import kotlinx.coroutines.flow.Flow

interface ProductLocalStorage {
    fun saveProduct(product: Product)
    fun saveProducts(products: List<Product>)
    fun saveOrIgnoreProducts(products: List<Product>)
    fun deleteAllProductById(ids: List<Int>)
    fun getFlowProductById(id: Int): Flow<DbProduct?>
    fun getProductById(id: Int): DbProduct
    fun getNullableProductById(id: Int): DbProduct?
    fun getFlowProduct(): Flow<Long>
    fun getAllProductsCarted(): List<DbProduct>
    fun clear()
    fun count(): Long
    val flowAllProductsBookmarked: Flow<List<DbProduct>>
    val flowAllProductsCarted: Flow<List<DbProduct>>
    fun getProductsByIds(ids: List<Int>): List<DbProduct>
    /**
     * When sort and order are omitted, results are requested by DATE_UPDATE in DESCENDING order.
     * Filters, offset and limit must always be passed.
     */
    fun getProducts(
        sort: ProductSort = ProductSort.DATE_UPDATE,
        order: BottomSortType = BottomSortType.DESCENDING,
        productFilters: DbProductFilters,
        offset: Long,
        limit: Long
    ): List<DbProduct>

    fun getProductIds(offset: Long, limit: Long): List<Int>
}
