/*
 * Holds one constant, ADDITIONAL_CRITERIA, for an expandable criteria group.
 */
package com.cynelia.app.models.product.search

enum class CriteriaExpandType {
    ADDITIONAL_CRITERIA
}
