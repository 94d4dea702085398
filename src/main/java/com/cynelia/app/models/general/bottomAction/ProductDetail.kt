/*
 * Nine product detail actions, from editing and media to sharing and printing, as BottomActionType
 * values.
 */
package com.cynelia.app.models.general.bottomAction

// ACTION
enum class ProductDetail : BottomActionType {
    UPDATE,
    TAKE_A_PHOTO,
    ADD_FROM_GALLERY,
    CREATE_REQUEST,
    CREATE_RDV,
    PUBLISH_HOME,
    SEND_MAIL,
    SEND_WHATSAPP,
    PRINT
}
