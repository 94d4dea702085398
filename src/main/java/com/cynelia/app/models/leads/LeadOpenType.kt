/*
 * Enumerates four lead-opening modes, with DEFAULT among them.
 */
package com.cynelia.app.models.leads

enum class LeadOpenType {
    DEFAULT,
    LEADS_ALL,
    NEW_LEADS,
    LEADS_PENDING
}
