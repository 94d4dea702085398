/*
 * Tab state: blocs the controller rebuilds on each product update.
 */
package com.cynelia.app.screen.main.products.edition.additional

import com.cynelia.app.models.product.detail.edition.ProductEditionBloc

data class ProductAdditionalsEditionState(
    val listBlocs: List<ProductEditionBloc>,
)
