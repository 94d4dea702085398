/*
 * Same ascending-rank ordering as the comparator above, with the Int result type of compare
 * written out.
 */
package com.cynelia.app.screen.main.products.edition.photo

import com.cynelia.app.datas.model.db.product.Picture

import java.util.Comparator

class ProductPhotoEditionControllerOnProductUpdatedInlinedSortedByClosure2: Comparator<Picture> {
	override fun compare(a: Picture, b: Picture): Int = compareValues(a.rank, b.rank)
}
