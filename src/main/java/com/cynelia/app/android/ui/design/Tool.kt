/*
 * Turns the app's own design tokens (colour, font, icon and keyboard enums from the models
 * package) into concrete Compose and Android values. Each function is a stateless lookup in the
 * companion object, so callers use Tool.getColor(...) and similar directly, in any order. Colours
 * are the only theme-dependent result: the caller passes the active Palette and the same ColorSet
 * yields that palette's value. Text styles, drawable ids and keyboard types are fixed and do not
 * depend on any palette.
 */
package com.cynelia.app.android.ui.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.palette.Palette
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.general.KeyboardType

/**
 * Holds no state of its own; everything lives in the companion object, so no instance is needed to
 * call these lookups.
 */
class Tool {
    companion object {
        /**
         * Resolves a colour token against the given palette, so switching theme only means passing
         * a different Palette. The when has no else branch, so any ColorSet value added later will
         * not compile until it is mapped here.
         */
        fun getColor(themeMode: Palette, colorSet: ColorSet): Color {
            return when(colorSet) {
                ColorSet.Brand.PRIMARY -> themeMode.brandPrimary
                ColorSet.Brand.SECONDARY -> themeMode.brandSecondary
                ColorSet.Background.PRIMARY_DARK -> themeMode.bgPrimaryDark
                ColorSet.Background.PRIMARY_WHITE -> themeMode.bgPrimaryWhite
                ColorSet.Background.SECONDARY -> themeMode.bgSecondary
                ColorSet.Background.TERTIARY -> themeMode.bgTertiary
                ColorSet.Background.DISABLED -> themeMode.bgDisabled
                ColorSet.Background.GREEN -> themeMode.bgGreen
                ColorSet.Background.PLACEHOLDER -> themeMode.bgPlaceholder
                ColorSet.Border.BRIGHT -> themeMode.borderBright
                ColorSet.Border.DUSKY -> themeMode.borderDusky
                ColorSet.Border.TOP_BOTTOM -> themeMode.borderTopBottom
                ColorSet.Label.PRIMARY_DARK -> themeMode.labelPrimaryDark
                ColorSet.Label.PRIMARY_WHITE -> themeMode.labelPrimaryWhite
                ColorSet.Label.TERTIARY -> themeMode.labelTertiary
                ColorSet.Label.SECONDARY_GREEN -> themeMode.labelSecondaryGreen
                ColorSet.Label.SECONDARY -> themeMode.labelSecondary
                ColorSet.Functional.SUCCESS -> themeMode.functionalSuccess
                ColorSet.Functional.WARNING -> themeMode.functionalWarning
                ColorSet.Functional.ERROR -> themeMode.functionalError
                ColorSet.Neutral.BLACK -> themeMode.neutralBlack
                ColorSet.Neutral.WHITE -> themeMode.neutralWhite
                ColorSet.Neutral.WHITE_TRANSPARENCY -> themeMode.neutralWhiteTransparency
                ColorSet.Other.BLUE_DARK -> themeMode.otherBlueDark
                ColorSet.Other.BLUE -> themeMode.otherBlue
                ColorSet.Other.GOLD -> themeMode.otherGold
                ColorSet.Other.PURPLE -> themeMode.otherPurple
                ColorSet.Other.TRANSPARENT -> themeMode.otherTransparent
                ColorSet.Other.GREEN -> themeMode.otherGreen
                // NONE is not read from the palette and is the same under every theme. Compose
                // treats Color.Unspecified as "no colour set", and callers can test it with
                // isSpecified before drawing.
                ColorSet.Other.NONE -> Color.Unspecified
                // Token and palette names do not always match from here on: Info.DEFAULT reads
                // infoBlue, and the Tags entries read the tagsInvert and otherPink fields.
                // Renaming on either side must keep these pairs together.
                ColorSet.Info.DEFAULT -> themeMode.infoBlue
                ColorSet.Tags.RED -> themeMode.tagsInvertRed
                ColorSet.Tags.BRAND -> themeMode.tagsInvertBrand
                ColorSet.Tags.PINK -> themeMode.otherPink
                ColorSet.Classification.VERY_ACTIVE -> themeMode.classificationVeryActive
                ColorSet.Classification.ACTIVE -> themeMode.classificationActive
                ColorSet.Classification.LOW_ACTIVE -> themeMode.classificationLowActive
                ColorSet.Classification.VERY_LOW_ACTIVE -> themeMode.classificationVeryLowActive
                ColorSet.Classification.NORMAL -> themeMode.classificationNormal
                // NOT_SPECIFIED reads classificationUndisclosed, so the palette field name differs
                // from the token name.
                ColorSet.Classification.NOT_SPECIFIED -> themeMode.classificationUndisclosed
            }
        }

        /**
         * Returns one of the package-level TextStyle values. No palette is involved, so the result
         * is the same in every theme; callers wanting a themed text colour combine it with
         * getColor. The when is exhaustive without an else branch, so a new FontSet value must be
         * added here before it compiles.
         */
        fun getStyle(fontSet: FontSet): TextStyle {
            return when(fontSet) {
                FontSet.TITLE_XL -> titleXL
                FontSet.TITLE_L -> titleL
                FontSet.TITLE_ML -> titleML
                FontSet.TITLE_M -> titleM
                FontSet.TITLE_S -> titleS
                FontSet.BODY_L_SEMI_BOLD -> bodyLSemiBold
                FontSet.BODY_L_REGULAR -> bodyLRegular
                FontSet.BODY_M_SEMI_BOLD -> bodyMSemiBold
                FontSet.BODY_M_REGULAR -> bodyMRegular
                FontSet.BODY_S_SEMI_BOLD -> bodySSemiBold
                FontSet.BODY_S_MEDIUM -> bodySMedium
                FontSet.BODY_XS_SEMI_BOLD -> bodyXSSemiBold
            }
        }

        /**
         * Returns an Android drawable resource id for an icon token, meant for painterResource or
         * similar. The when has no else branch, so every IconSet value must appear here.
         */
        fun getIcon(icon: IconSet): Int {
            return when (icon) {
                IconSet.ARROW_DOWN -> R.drawable.ic_arrow_down
                IconSet.ARROW_UP -> R.drawable.ic_arrow_up
                // TIMER and TIME, further down, both resolve to the same ic_timer drawable.
                IconSet.TIMER -> R.drawable.ic_timer
                // LINK uses ic_link_2, while LINK_EXTERNAL below uses ic_link; the token names do
                // not follow the file names.
                IconSet.LINK -> R.drawable.ic_link_2
                IconSet.TRASH -> R.drawable.ic_trash
                IconSet.MAIL -> R.drawable.ic_mail
                // Several tokens point to drawables with a different name, e.g. PICKER uses the
                // forward-navigation arrow and BOOKMARK uses ic_heart_empty. Match on the token,
                // not the file name, when swapping art.
                IconSet.PICKER -> R.drawable.ic_nav_forward
                IconSet.WHATSAPP -> R.drawable.ic_whatsapp
                IconSet.LOCK -> R.drawable.ic_lock
                IconSet.LINK_EXTERNAL -> R.drawable.ic_link
                IconSet.INFO -> R.drawable.ic_info
                IconSet.CLEAR -> R.drawable.ic_clear
                IconSet.CHECK -> R.drawable.ic_check
                IconSet.DOTS -> R.drawable.ic_dots
                IconSet.BACK -> R.drawable.ic_nav_back
                IconSet.CLOSE -> R.drawable.ic_close
                IconSet.DONE_ALL -> R.drawable.ic_done_all
                IconSet.MICROSOFT -> R.drawable.ic_microsoft
                IconSet.MOVE -> R.drawable.ic_move
                IconSet.PHOTO -> R.drawable.ic_photo
                IconSet.GALLERY -> R.drawable.ic_pictures
                IconSet.RICOH -> R.drawable.ic_ricoh
                IconSet.EDIT -> R.drawable.ic_edit
                IconSet.PRINT -> R.drawable.ic_print
                IconSet.BOOK_TRANSACTION -> R.drawable.ic_transaction_book
                IconSet.BOOK_MANAGEMENT -> R.drawable.ic_gestion_book
                IconSet.BOOKMARK -> R.drawable.ic_heart_empty
                IconSet.CALENDAR -> R.drawable.ic_calendar
                IconSet.LEAD -> R.drawable.ic_lead
                IconSet.REQUEST -> R.drawable.ic_request
                IconSet.RESIDENCE -> R.drawable.ic_residence
                IconSet.AGENCY -> R.drawable.ic_agency
                IconSet.USER -> R.drawable.ic_user
                IconSet.NOTIFICATION -> R.drawable.ic_notif
                IconSet.LANGUAGE -> R.drawable.ic_language
                IconSet.APPEARANCE -> R.drawable.ic_phone
                IconSet.AIRPORT -> R.drawable.ic_airport
                IconSet.MOTORWAY -> R.drawable.ic_motorway
                IconSet.BUS -> R.drawable.ic_bus
                IconSet.STATION -> R.drawable.ic_station
                IconSet.BUS_STATION -> R.drawable.ic_bus_station
                IconSet.TGV_STATION -> R.drawable.ic_tgv_station
                IconSet.METRO -> R.drawable.ic_metro
                IconSet.PORT -> R.drawable.ic_port
                IconSet.MAIN_ROAD -> R.drawable.ic_main_road
                IconSet.TAXI -> R.drawable.ic_taxi
                IconSet.TRAM -> R.drawable.ic_tram
                IconSet.PRIMARY_SCHOOL -> R.drawable.ic_primary_school
                IconSet.SECONDARY_SCHOOL -> R.drawable.ic_secondary_school
                IconSet.UNIVERSITY -> R.drawable.ic_university
                IconSet.CITY_CENTER -> R.drawable.ic_city_center
                IconSet.SHOP -> R.drawable.ic_shop
                IconSet.CRECHE -> R.drawable.ic_creche
                IconSet.NURSERY -> R.drawable.ic_nursery
                IconSet.HOSPITAL -> R.drawable.ic_hospital
                IconSet.DOCTOR -> R.drawable.ic_doctor
                IconSet.CONGRESS_CENTER -> R.drawable.ic_congress_center
                IconSet.PARKING -> R.drawable.ic_feature_parking
                IconSet.SUPERMARKET -> R.drawable.ic_supermarket
                IconSet.CINEMA -> R.drawable.ic_cinema
                IconSet.GOLF -> R.drawable.ic_golf
                IconSet.SEA -> R.drawable.ic_sea
                IconSet.PARK -> R.drawable.ic_park
                IconSet.POOL -> R.drawable.ic_feature_pool
                IconSet.SKI -> R.drawable.ic_ski
                IconSet.BEACH -> R.drawable.ic_feature_beach
                IconSet.SPORT_HALL -> R.drawable.ic_sport_hall
                IconSet.TENNIS -> R.drawable.ic_tennis
                IconSet.LAKE -> R.drawable.ic_lake
                IconSet.CROSSING -> R.drawable.ic_crossing
                IconSet.EXCLUSIVE -> R.drawable.ic_feature_exclusif
                IconSet.CO_EXCLUSIVE -> R.drawable.ic_feature_co_exclusif
                IconSet.ROOM -> R.drawable.ic_feature_room
                IconSet.BEDROOM -> R.drawable.ic_feature_bedroom
                IconSet.SURFACE -> R.drawable.ic_feature_surface
                IconSet.FLOOR -> R.drawable.ic_feature_floor
                IconSet.PANORAMIC -> R.drawable.ic_feature_panoramic
                IconSet.CRUSH -> R.drawable.ic_feature_crush
                IconSet.FURNISHED -> R.drawable.ic_feature_furnished
                IconSet.AIR_CONDITIONING -> R.drawable.ic_feature_air_conditioning
                IconSet.SECURITY -> R.drawable.ic_feature_security
                IconSet.WIFI -> R.drawable.ic_feature_wifi
                IconSet.HANDICAPPED -> R.drawable.ic_feature_handicaped
                IconSet.LIFT -> R.drawable.ic_feature_lift
                IconSet.OUTDOOR -> R.drawable.ic_feature_outdoor
                IconSet.TIME -> R.drawable.ic_timer
                // 0 is never a valid Android resource id, so NONE gives no drawable. Callers must
                // check for 0 before loading it; painterResource(0) would fail.
                IconSet.NONE -> 0
            }
        }

        /**
         * Maps the app's KeyboardType to the Compose KeyboardType of the same simple name. The
         * Compose type is written fully qualified because the imported model type already uses
         * that name.
         */
        fun getKeyboardType(type: KeyboardType): androidx.compose.ui.text.input.KeyboardType {
            // Unlike the other lookups, this when ends in an else branch that falls back to Text.
            // A KeyboardType value added later therefore compiles silently and gets a plain text
            // keyboard unless a branch is added.
            return when (type) {
                // ADDRESS shares the plain Text keyboard; the result only picks which soft
                // keyboard is shown, so any address-specific behaviour must come from the text
                // field itself.
                KeyboardType.ADDRESS -> androidx.compose.ui.text.input.KeyboardType.Text
                KeyboardType.NUMBER -> androidx.compose.ui.text.input.KeyboardType.Number
                KeyboardType.DECIMAL -> androidx.compose.ui.text.input.KeyboardType.Decimal
                KeyboardType.PHONE -> androidx.compose.ui.text.input.KeyboardType.Phone
                KeyboardType.MAIL -> androidx.compose.ui.text.input.KeyboardType.Email
                // In Compose, KeyboardType.Password only changes the soft keyboard and does not
                // hide the characters. The field still needs a visual transformation such as
                // PasswordVisualTransformation to mask input.
                KeyboardType.PASSWORD -> androidx.compose.ui.text.input.KeyboardType.Password
                // The keyboard type carries no line setting. MULTILINE gets the same Text keyboard
                // as ADDRESS, and multiple lines are allowed only through the text field's own
                // singleLine or maxLines parameters.
                KeyboardType.MULTILINE -> androidx.compose.ui.text.input.KeyboardType.Text
                else -> androidx.compose.ui.text.input.KeyboardType.Text
            }
        }
    }
}
