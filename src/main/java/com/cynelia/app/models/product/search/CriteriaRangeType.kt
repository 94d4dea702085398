/*
 * Lists five range criteria: surface, ground surface, floors, rooms and bedrooms.
 */
package com.cynelia.app.models.product.search

enum class CriteriaRangeType {
    SURFACE,
    SURFACE_GROUND,
    FLOORS,
    ROOM,
    BEDROOM
}
