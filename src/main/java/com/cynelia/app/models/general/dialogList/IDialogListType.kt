/*
 * Groups, per screen or filter, the DialogListType values that screen may open, as nested enums
 * sharing the IDialogListType marker interface. Each constant keeps its list kind in the type
 * field, so a screen can switch over its own small enum and still hand a DialogListType on. One
 * DialogListType can appear under several enums, as USER, AGENCY and COMPANY do in both
 * ContactFilter and UserFilter.
 */
package com.cynelia.app.models.general.dialogList

interface IDialogListType {
    enum class MediaEditionEdit (val type: DialogListType) : IDialogListType {
        MEDIAS(DialogListType.MEDIAS),
    }
    enum class ProductGeneralEdition (val type: DialogListType) : IDialogListType {
        GROUP(DialogListType.GROUP),
        REFERRAL(DialogListType.REFERRAL),
        COUNTRIES(DialogListType.COUNTRIES),
        AVAILABILITY(DialogListType.AVAILABILITY),
        AGREEMENT(DialogListType.AGREEMENT),
        DEVISE(DialogListType.DEVISE),
        PROGRAM_STEP(DialogListType.PROGRAM_STEP),
    }
    /**
     * Has the same simple name as IDialogListMultiType.ContactFilter, so references must be
     * qualified by the outer interface.
     */
    enum class ContactFilter (val type: DialogListType) : IDialogListType {
        MARITAL_STATUS(DialogListType.MARITAL_STATUS),
        MATRIMONIAL_STATUS(DialogListType.MATRIMONIAL_STATUS),
        USER(DialogListType.USER),
        AGENCY(DialogListType.AGENCY),
        COMPANY(DialogListType.COMPANY),
        BRAND(DialogListType.BRAND),
    }
    enum class UserFilter (val type: DialogListType) : IDialogListType {
        USER(DialogListType.USER),
        AGENCY(DialogListType.AGENCY),
        COMPANY(DialogListType.COMPANY),
    }
    enum class RequestListFilter (val type: DialogListType) : IDialogListType {
        EDITION_ORIGIN(DialogListType.EDITION_ORIGIN),
        COUNTRIES(DialogListType.COUNTRIES),
        DEVISE(DialogListType.DEVISE),
        /**
         * The constant name and the mapped value differ here: SUB_CATEGORY maps to the plural
         * SUB_CATEGORIES.
         */
        SUB_CATEGORY(DialogListType.SUB_CATEGORIES),
        SUB_TYPE(DialogListType.SUB_TYPE),
        STANDING(DialogListType.STANDING),
        CONDITION(DialogListType.CONDITION),
        VIEW_TYPE(DialogListType.VIEW_TYPE),
        VIEW_LANDSCAPE(DialogListType.VIEW_LANDSCAPE),
        NATIONALITY(DialogListType.NATIONALITY),
        LANGUAGE_WITHOUT_COUNTRY(DialogListType.LANGUAGE_WITHOUT_COUNTRY),
        FILTER_DATE(DialogListType.FILTER_DATE),
        AREA(DialogListType.AREA),
        COMPARE_SYMBOL(DialogListType.COMPARE_SYMBOL),
        COMPARE_TYPE(DialogListType.COMPARE_TYPE),
        /**
         * FLOOR_MIN and FLOOR_MAX both map to FLOOR, so only the constant itself tells the two
         * fields apart; code that reads just type cannot.
         */
        FLOOR_MIN(DialogListType.FLOOR),
        FLOOR_MAX(DialogListType.FLOOR),
    }
}
