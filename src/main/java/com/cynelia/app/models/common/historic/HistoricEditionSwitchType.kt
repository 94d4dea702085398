/*
 * Single-constant enum whose only switch kind is an event.
 */
package com.cynelia.app.models.common.historic

enum class HistoricEditionSwitchType {
    EVENT
}
