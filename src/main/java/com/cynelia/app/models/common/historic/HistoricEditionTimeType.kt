/*
 * Tells the historic start time apart from the historic end time.
 */
package com.cynelia.app.models.common.historic

enum class HistoricEditionTimeType {
    HISTORIC_START_TIME, HISTORIC_END_TIME
}
