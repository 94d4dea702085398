/*
 * Callbacks for checkbox add or remove and radio clicks, with the chosen value.
 */
package com.cynelia.app.android.screen.common.update

interface EditionListener<T> {
    fun itemCheckAdd(item: T, value: String)
    fun itemCheckRemove(item: T, value: String)
    fun itemRadioClicked(item: T, value: String)
}
