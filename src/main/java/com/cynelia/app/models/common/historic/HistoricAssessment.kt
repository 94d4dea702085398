/*
 * Pairs a text label with an integer star count, with no range check.
 */
package com.cynelia.app.models.common.historic

data class HistoricAssessment(val label: String, val stars: Int)
