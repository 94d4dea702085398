/*
 * Pairs a changed CriteriaItem with its position in its bloc.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.product.search.CriteriaItem

data class Criteria(val index: Int, val item: CriteriaItem)
