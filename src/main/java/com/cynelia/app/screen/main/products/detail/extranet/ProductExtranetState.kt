/*
 * Holds the empty-list label and the extranet blocs shown on screen.
 */
package com.cynelia.app.screen.main.products.detail.extranet

import com.cynelia.app.models.product.detail.additional.AdditionalBloc

data class ProductExtranetState(
    val empty: String = "",
    val listBlocs: List<AdditionalBloc> = emptyList(),
)
