/*
 * Closed hierarchy of action kinds; its one variant carries a document file name.
 */
package com.cynelia.app.models.common.toast

sealed class ActionGenericType {
    data class Document(val fileName: String) : ActionGenericType()
}
