package com.cynelia.app.models.product.search

/**
 * Kinds of number criteria; no screen builds one yet.
 */
enum class CriteriaNumberType
