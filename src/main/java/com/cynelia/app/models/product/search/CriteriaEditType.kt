/*
 * Lists twenty-six editable field kinds, covering keywords, minimum and maximum bounds, surfaces,
 * notes and contact details.
 */
package com.cynelia.app.models.product.search

enum class CriteriaEditType {
    KEYWORD,
    PRICE_MIN,
    PRICE_MAX,
    FLOOR_MIN,
    FLOOR_MAX,
    ROOM_MIN,
    ROOM_MAX,
    REFERENCE,
    MARGIN,
    ROOM_BEDROOM,
    SURFACE_NUMBER,
    SURFACE_MIN,
    SURFACE_MAX,
    FLOOR,
    UNIT,
    COMMENT,
    NOTE,
    OBJECT,
    DESCRIPTION,
    EVENT_LOCATION,
    LASTNAME,
    FIRSTNAME,
    EMAIL,
    PHONE_1,
    PHONE_2,
    /**
     * REGULATION also exists in CriteriaAddType, but the two constants belong to separate enum
     * types.
     */
    REGULATION
}
