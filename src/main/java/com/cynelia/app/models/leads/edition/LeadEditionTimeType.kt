/*
 * Two constants that tell a historic start time from a historic end time.
 */
package com.cynelia.app.models.leads.edition

enum class LeadEditionTimeType {
    HISTORIC_START_TIME,
    HISTORIC_END_TIME;
}
