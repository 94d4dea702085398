/*
 * Pairs an additional item with its position inside its bloc's list.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.product.detail.additional.AdditionalItem

data class AdditionalCriteria(val index: Int, val item: AdditionalItem)
