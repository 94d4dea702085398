/*
 * Sealed set of filter screen events whose only member is Close.
 */
package com.cynelia.app.screen.common.agency.filter

sealed class AgenciesFilterEvent {

    data object Close : AgenciesFilterEvent()
}
