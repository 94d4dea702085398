/*
 * Immutable screen state holding the no-results label and the contract blocs to show.
 */
package com.cynelia.app.screen.main.products.detail.contract

import com.cynelia.app.models.product.detail.additional.AdditionalBloc

data class ProductContractState (
    val empty : String = "",
    val listBlocs : List<AdditionalBloc>  = emptyList(),
)
