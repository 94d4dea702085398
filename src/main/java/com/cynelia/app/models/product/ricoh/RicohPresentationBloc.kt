/*
 * Groups an Int id with an ordered list of RicohPresentationItem; generated equality compares
 * both.
 */
package com.cynelia.app.models.product.ricoh

data class RicohPresentationBloc(
    val id:         Int,
    val list:       List<RicohPresentationItem>
)
