/*
 * Plain names for the multi-choice lists, with no data attached to any constant; the
 * DialogListMulti model shown here is keyed by DialogListType rather than by this enum.
 */
package com.cynelia.app.models.general.dialogList

enum class DialogListMultiType {
    ATTRIBUTS,
    ATTRIBUTS_CUSTOM,
    LANGUAGES,
    ACTIVITIES,
    PRODUCT_STATUS,
    PRODUCT_MANDATS,
    PRODUCT_TYPE_OF_ROOM,
    PRODUCT_SERVICES,
    PRODUCT_ACTIVITIES,
    PRODUCT_STATES,
    PRODUCT_GROUP,
    TAGS,
    TAGS_WITHOUT_CRUSH,
    PRODUCT_STANDING,
    PRODUCT_VIEW_LANDSCAPE,
    PRODUCT_VIEW_ORIENTATION,
    PRODUCT_HEATING_DEVICE,
    PRODUCT_HEATING_ENERGY,
    PRODUCT_CONSTRUCTION_METHOD,
    PROXIMITIES,
    PRODUCT_TYPES,
    CATEGORIES,
    CONTACT_METHOD,
    AGENCIES,
    USER_PROFIL,
    LEAD_TYPE,
}
