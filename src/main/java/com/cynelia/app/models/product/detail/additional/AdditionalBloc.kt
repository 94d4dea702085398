/*
 * One typed block of additional items; background defaults to off.
 */
package com.cynelia.app.models.product.detail.additional

data class AdditionalBloc(
    val id: Int,
    val type: AdditionalBlocType,
    val hasBg: Boolean = false,
    val list: List<AdditionalItem>,
)
