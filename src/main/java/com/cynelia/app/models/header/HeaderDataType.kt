/*
 * Header results: ActionClick carries an Int action id; Close carries nothing.
 */
package com.cynelia.app.models.header

sealed class HeaderDataType {
    data class ActionClick(val id: Int): HeaderDataType()
    data object Close: HeaderDataType()
}
