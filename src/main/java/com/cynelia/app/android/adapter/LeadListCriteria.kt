/*
 * Holds one changed lead item and its list index, used as a change payload.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.leads.LeadListItem

data class LeadListCriteria(val index:Int, val item:LeadListItem)
