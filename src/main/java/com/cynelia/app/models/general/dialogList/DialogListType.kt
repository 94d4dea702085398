/*
 * Plain enum with no data: each entry tags one kind of choice dialog, from media and countries
 * through to floors and activities.
 */
package com.cynelia.app.models.general.dialogList

/**
 * Lists the screen-scoped dialog types (IDialogListType, IDialogListMultiType) open.
 */
enum class DialogListType {
    MEDIAS,
    GROUP,
    REFERRAL,
    COUNTRIES,
    AVAILABILITY,
    AGREEMENT,
    DEVISE,
    PROGRAM_STEP,
    MARITAL_STATUS,
    MATRIMONIAL_STATUS,
    USER,
    AGENCY,
    COMPANY,
    BRAND,
    EDITION_ORIGIN,
    SUB_CATEGORIES,
    SUB_TYPE,
    STANDING,
    CONDITION,
    VIEW_TYPE,
    VIEW_LANDSCAPE,
    NATIONALITY,
    LANGUAGE_WITHOUT_COUNTRY,
    FILTER_DATE,
    AREA,
    COMPARE_SYMBOL,
    COMPARE_TYPE,
    FLOOR,
    ACTIVITIES,
}
