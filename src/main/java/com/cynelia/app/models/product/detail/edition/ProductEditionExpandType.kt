/*
 * Names twenty-three section kinds; CHARGES and ATTRIBUTS share their names with edit-type
 * constants, but the two are separate enum types.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionExpandType {
    GENERAL,
    MANDATE,
    ADDRESS,
    PRICE,
    AVAILABILITY,
    PROGRAM,
    LIFE_ANNUITY,
    AUCTION,
    EQUIPMENTS,
    OUTDOOR,
    BUILDING,
    SECURITY,
    SPORT_EQUIPMENTS,
    INFORMATIONS,
    VIEW,
    HEATER,
    WATER,
    STATE,
    INFOS_BUILDING,
    CHARGES,
    SURFACE,
    ATTRIBUTS,
    COMMENT_LANGUAGE
}
