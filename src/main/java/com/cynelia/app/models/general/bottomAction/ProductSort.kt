/*
 * Six product sort fields: two dates, price, rooms, bedrooms and surface.
 */
package com.cynelia.app.models.general.bottomAction

// PRODUCT SORT
enum class ProductSort : BottomActionType {
    DATE_CREATION,
    DATE_UPDATE,
    PRICE,
    ROOMS,
    BEDROOMS,
    SURFACE
}
