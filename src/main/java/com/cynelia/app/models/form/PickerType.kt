/*
 * Lists the pickers a form can open, each pairing a display title with a property string. Each
 * title comes from calling CatalogList.getDictionaryLabelUseCase with a Dictionary.Labels key when
 * the enum class is initialized, which happens once, on first use of any constant. After that the
 * strings stay as they were for the life of the class. Several constants share a label key or a
 * property string, so neither field on its own identifies a constant.
 */
package com.cynelia.app.models.form

import com.cynelia.app.storage.dictionary.Dictionary

/**
 * title is the dictionary-derived heading and property is a fixed key string, both read-only and
 * set per constant below. Declaration order fixes ordinal and values() order, so inserting or
 * reordering constants changes both.
 */
enum class PickerType(val title: String, val property: String) {
    /**
     * NONE carries empty strings in both fields and is the only constant that makes no dictionary
     * call.
     */
    NONE("", ""),
    PHONE_CODES(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.telephone_code), "phone_codes"),
    AGENCY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.agency), "agency"),
    COMPANY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.company), "company"),
    NETWORK(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.network), "network"),
    CUSTOM_TAGS(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.tags), "custom_tags"),
    ROOM_OR_BEDROOM(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.room), "room_or_bedroom"),
    SUB_REFERRAL(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.specific_origin), "sub_referral"),
    /**
     * NOTE's property is "mark", which matches its label key rather than its constant name, so
     * code keyed on property sees "mark" here.
     */
    NOTE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.mark), "mark"),
    COUNTRY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.country), "country"),
    CURRENCY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.currency), "currency"),
    LANGUAGES(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.language), "languages"),
    SPOKEN_LANGUAGES(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.spoken_language), "spoken_languages"),
    /**
     * LANGUAGES_APP reuses the spoken_language label of SPOKEN_LANGUAGES, so the two show the same
     * title and differ only in property.
     */
    LANGUAGES_APP(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.spoken_language), "languages_app"),
    DATE_TYPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.date), "date_type"),
    LOT(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.unit), "lot"),
    /**
     * STICKY_PRODUCT_CATEGORY, STICKY_PRODUCT_TYPE and STICKY_PRODUCT_STEP carry the same property
     * strings as CATEGORY, TYPE and STEP. A search by property through values() in declaration
     * order would therefore reach these sticky constants first.
     */
    STICKY_PRODUCT_CATEGORY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.category), "property_category"),
    STICKY_PRODUCT_TYPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.property_type), "property_type"),
    STICKY_PRODUCT_STEP(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.step), "property_step"),
    TAGS(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.tags), "tags"),
    REFERRAL(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.referral), "referral"),
    GROUP(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.group), "property_group"),
    AGREEMENT(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.agreement), "property_agreement"),
    AVAILABILITY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.availability), "property_availability"),
    STEP(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.step), "property_step"),
    STEP_CONTRACT(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.contract), "contract_step"),
    PERIOD(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.period), "property_period"),
    FLOOR(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.floor), "property_floor"),
    VIEW_TYPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.view_type), "property_view_type"),
    VIEW_ORIENTATION(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.orientation), "property_orientation"),
    VIEW_LANDSCAPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.direction_view), "property_view_landscape"),
    HEATING_DEVICE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.heating_device), "property_heating_device"),
    HEATING_ENERGY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.energy), "property_heating_type"),
    HEATING_ACCESS(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.access), "property_heating_access"),
    WATER_ACCESS(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.hot_water), "property_hot_water_access"),
    WATER_DEVICE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.hot_water_device), "property_hot_water_device"),
    WATER_WASTE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.waste_water), "property_waste_water"),
    CONDITION(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.condition), "property_condition"),
    STANDING(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.standing), "property_standing"),
    CONSTRUCTION_METHOD(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.construction_method), "property_construction_method"),
    KEY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.key), "property_key"),
    SIGNAGE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.signage), "signage_step"),
    AREA(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.area), "unit_area"),
    /**
     * LENGTH takes its title from the area label, just as AREA does, so only the property
     * separates unit_length from unit_area.
     */
    LENGTH(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.area), "unit_length"),
    /**
     * The type label key serves TYPE_OF_ROOM, TYPE_OF_LAND, TYPE and REGISTER_TYPE, so all four
     * show the same title.
     */
    TYPE_OF_ROOM(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.type), "property_areas"),
    FLOORING(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.flooring), "property_flooring"),
    TYPE_OF_LAND(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.type), "property_land"),
    SERVICE_PROPERTY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.category), "property_service_category"),
    STATUS(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.status), "property_status"),
    /**
     * CATEGORY shares its property with STICKY_PRODUCT_CATEGORY and its category label key with
     * both that constant and SERVICE_PROPERTY.
     */
    CATEGORY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.category), "property_category"),
    SUB_CATEGORY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.subcategory), "property_subcategory"),
    TYPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.type), "property_type"),
    SUBTYPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.subtype), "property_subtype"),
    SERVICE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.service), "property_service"),
    ACTIVITY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.activity), "property_activity"),
    PROXIMITY(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.proximity), "property_proximity"),
    CLASSIFICATION(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.classification), "request_rating"),
    SUBSCRIPTION(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.subscription), "subscription"),
    REGISTER_TYPE(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.type), "register_type"),
    REGISTER_STEP(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.step), "register_step"),
    /**
     * REGISTER_AGREEMENT repeats both AGREEMENT's label key and its property string, so only
     * identity tells the two constants apart.
     */
    REGISTER_AGREEMENT(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.agreement), "property_agreement"),
    /**
     * The semicolon closes the constant list, so any new constant goes before it.
     */
    REGISTER_USER(CatalogList.getDictionaryLabelUseCase(Dictionary.Labels.user), "user_group");

}
