/*
 * Sealed event type whose only case, Close, is a singleton data object.
 */
package com.cynelia.app.screen.common.leads.filters

sealed class LeadListFilterEvent {
    data object Close : LeadListFilterEvent()
}
