/*
 * Lists eleven kinds of criteria that can be added, from contacts and surfaces to co-agencies.
 */
package com.cynelia.app.models.product.search

enum class CriteriaAddType {
    CONTACT,
    SURFACE,
    REGULATION,
    USER,
    AGENCY,
    COMPANY,
    BRAND,
    PRODUCT,
    OWNER,
    RESIDENCE,
    COAGENCY
}
