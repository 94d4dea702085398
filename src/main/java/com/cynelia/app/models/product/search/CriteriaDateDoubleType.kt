/*
 * Holds one constant, DATE_START_END, which stands for a paired start and end date.
 */
package com.cynelia.app.models.product.search

enum class CriteriaDateDoubleType {
    DATE_START_END
}
