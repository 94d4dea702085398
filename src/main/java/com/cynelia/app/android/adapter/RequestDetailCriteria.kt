/*
 * Pairs a RequestDetailItem with an integer index, with data-class value equality.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.request.detail.RequestDetailItem

data class RequestDetailCriteria(val index: Int, val item: RequestDetailItem)
