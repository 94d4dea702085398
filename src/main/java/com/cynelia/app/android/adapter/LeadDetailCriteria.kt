/*
 * Pairs a changed detail item with its position inside its bloc.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.leads.detail.LeadDetailItem

data class LeadDetailCriteria(
    val index: Int,
    val item: LeadDetailItem
)
