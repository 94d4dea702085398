/*
 * Lists two date constants, the same first two as CriteriaDateTimeType but without TIME.
 */
package com.cynelia.app.models.product.search

enum class CriteriaDatesType {
    DATE_1,
    DATE_2
}
