/*
 * Pairs an AddressType with a starting string, with data-class equality and copy.
 */
package com.cynelia.app.models.location

data class AddressItem(val type: AddressType, val startValue: String)
