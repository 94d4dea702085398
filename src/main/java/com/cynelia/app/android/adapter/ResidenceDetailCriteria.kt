/*
 * Pairs a changed bloc item with its index in the bloc.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.residence.detail.ResidenceDetailItem

data class ResidenceDetailCriteria(val index: Int, val item: ResidenceDetailItem) {
}
