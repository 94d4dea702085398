package com.cynelia.app.models.general.bottomAction

/**
 * Send type for a crossing: mail or Whatsapp
 */
enum class CrossingSendType : BottomActionType{
    /**
     * Only these two channels are offered for sending a crossing.
     */
    MAIL,
    WHATSAPP
}
