/*
 * Lists three constants: two dates and a time.
 */
package com.cynelia.app.models.product.search

enum class CriteriaDateTimeType {
    DATE_1,
    DATE_2,
    TIME
}
