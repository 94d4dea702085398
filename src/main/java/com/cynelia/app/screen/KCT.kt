/*
 * Groups app-wide string constants: a shared empty string, the label group keys under LabelEntry
 * and the date patterns under Date. Each is a const val, so it is a compile-time constant inlined
 * at every use site and usable in annotations and `when` branches.
 */
package com.cynelia.app.screen

object KCT {

    const val empty: String = ""

    /**
     * Most names match their string exactly, but a few do not, so code matching incoming keys must
     * compare against the value, not the name.
     */
    object LabelEntry {
        const val action_assessment = "action_assessment"
        const val action_method = "action_method"
        const val action_type = "action_type"
        /**
         * book_step and book_type hold register_step and register_type.
         */
        const val book_step = "register_step"
        const val book_type = "register_type"
        const val callback_type = "callback_type"
        const val contact_activity = "contact_activity"
        const val contact_civil_status = "contact_civil_status"
        const val contact_method = "contact_method"
        const val contact_relationship = "contact_relationship"
        const val general = "general"
        const val lead_step = "lead_step"
        const val lead_type = "lead_type"
        const val property_activity = "property_activity"
        const val property_agreement = "property_agreement"
        const val property_areas = "property_areas"
        const val property_availability = "property_availability"
        const val property_category = "property_category"
        const val property_condition = "property_condition"
        const val property_floor = "property_floor"
        const val property_group = "property_group"
        const val property_location = "property_location"
        const val property_proximity = "property_proximity"
        const val property_regulation = "property_regulation"
        const val property_service = "property_service"
        const val property_standing = "property_standing"
        const val property_status = "property_status"
        const val property_step = "property_step"
        const val property_subcategory = "property_subcategory"
        const val property_subtype = "property_subtype"
        const val property_type = "property_type"
        const val property_view_landscape = "property_view_landscape"
        const val property_view_type = "property_view_type"
        const val referral = "referral"
        const val request_rating = "request_rating"
        const val subreferral = "subreferral"
        const val subscription = "subscription"
        const val tags = "tags"
        const val unit_area = "unit_area"
        const val user_group = "user_group"
        /**
         * The value has no underscore, unlike the name.
         */
        const val whats_new = "whatsnew"
    }

    /**
     * Read as date patterns: dd is the day, MM the month number, MMM and MMMM the short and full
     * month name, yyyy the year and HH the 24-hour hour, while dashes, slashes and spaces are
     * copied as written.
     */
    object Date {
        const val format_HH_mm = "HH:mm"
        const val format_HH_mm_ss = "HH:mm:ss"
        const val format_MMMM_yyyy = "MMMM yyyy"
        const val format_dd_MMM = "dd MMM"
        const val format_dd_MMMM = "dd MMMM"
        const val format_dd_MMMM_yyyy = "dd MMMM yyyy"
        const val format_dd_MMM_yyy = "dd MMM yyyy"
        const val format_dd_MMM_yyyy_HH_mm = "dd MMM yyyy - HH:mm"
        const val format_dd_MM_yy = "dd/MM/yy"
        /**
         * The à is outside the ASCII pattern letters A–Z and a–z, so it is printed as is.
         */
        const val format_dd_MM_yy_HH_mm = "dd/MM/yy à HH:mm"
        const val format_dd_MM_yy_HH_mm_bis = "dd/MM/yy - HH:mm"

        // EXEMPLE : 24/12/2012 - 12:22
        const val format_dd_MM_yyyy_HH_mm = "dd/MM/yyyy - HH:mm"
        const val format_yyyyMMdd = "yyyyMMdd"
        const val format_yyyyMMddTHHmmssZ = "yyyyMMddTHHmmssZ"
        const val format_yyyy_MM_dd = "yyyy-MM-dd"
        /**
         * The digits are literal, so any time formats as midnight: 24/12/2012 12:22 gives
         * 2012-12-24 00:00:00.
         */
        const val format_yyyy_MM_dd_00 = "yyyy-MM-dd 00:00:00"
        /**
         * The day and time are both literal, giving the first of the month at midnight: 24/12/2012
         * gives 2012-12-01 00:00:00.
         */
        const val format_yyyy_MM_dd_01 = "yyyy-MM-01 00:00:00"
        const val format_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"
    }
}
