/*
 * Holds one BottomActionType value, DELETE, for historic editions.
 */
package com.cynelia.app.models.general.bottomAction

enum class HistoricEdition : BottomActionType {
    DELETE,
}
