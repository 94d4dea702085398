/*
 * Single-constant enum naming the historic date as the only date kind.
 */
package com.cynelia.app.models.common.historic

enum class HistoricEditionDateType {
    HISTORIC_DATE
}
