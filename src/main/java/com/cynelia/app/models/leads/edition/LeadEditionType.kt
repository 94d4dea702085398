/*
 * Kinds of lead edition, with HISTORIC_DATE as its single constant.
 */
package com.cynelia.app.models.leads.edition

enum class LeadEditionType {
    HISTORIC_DATE;
}
