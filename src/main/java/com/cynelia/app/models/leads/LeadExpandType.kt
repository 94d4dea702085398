/*
 * Gives exactly two lead expansion kinds: product and request.
 */
package com.cynelia.app.models.leads

enum class LeadExpandType {
    PRODUCT,
    REQUEST
}
