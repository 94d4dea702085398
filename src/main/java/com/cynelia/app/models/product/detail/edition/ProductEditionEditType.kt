/*
 * Enumerates the edit kinds, one constant per editable value, spanning references, address,
 * prices, fees, estimations, coordinates, rental amounts, building details, areas, surface items,
 * attributes, comment parts and media; the ordinals follow this declaration order.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionEditType {
    LIFE_ANNUITY_LENGTH,
    REFERENCE,
    MANDAT_REFERENCE,
    ADDRESS_ADDITIONAL,
    CITY_BROADCASTED,
    PRICE_SALE,
    PRICE_NET_SELLER,
    PRICE_NEGOCIABLE,
    PRICE_TAX,
    VALUE,
    RENTAL_PROVISION,
    DEPOSIT_GUARANTEE,
    RENTAL_INVENTORY,
    PROGRAM_NAME,
    PRICE_CONTRIBUTION,
    TENANT_AMOUNT,
    BUYER_FEES,
    OWNER_FEES,
    BUYER_FEES_PERCENT,
    OWNER_FEES_PERCENT,
    MINIMUM_BID,
    ESTIMATION_MIN,
    ESTIMATION_MAX,
    COORDINATES_LATITUDE,
    COORDINATES_LONGITUDE,
    PRICE_MIN,
    PRICE_MAX,
    RENTAL_VALUE,
    RENTAL_MAX,
    NB_ROOMS,
    LEVEL,
    RENOVATION_YEAR,
    RENOVATION_COST,
    STYLE,
    FACADES,
    LENGTH,
    HEIGHT,
    NB_FLOORS,
    BUILD_IN,
    CHARGES,
    AREA_LIVING,
    AREA_TOTAL,
    AREA_WEIGHTED,
    /**
     * A surface item's quantity and its surface are two separate edit kinds, so each is edited on
     * its own.
     */
    SURFACE_ITEM_QUANTITY,
    SURFACE_ITEM_SURFACE,
    ATTRIBUTS,
    COMMENT_TITLE,
    COMMENT_SUBTITLE,
    COMMENT_HOOK,
    COMMENT_SMALL,
    COMMENT_FULL,
    MEDIA_EDITION
}
