/*
 * Comparator that orders pictures by ascending rank through compareValues, so equal ranks compare
 * as zero.
 */
package com.cynelia.app.screen.main.products.edition.photo

import com.cynelia.app.datas.model.db.product.Picture

import java.util.Comparator

class ProductPhotoEditionControllerOnProductUpdatedInlinedSortedByClosure: Comparator<Picture> {
	override fun compare(a: Picture, b: Picture) = compareValues(a.rank, b.rank)
}
