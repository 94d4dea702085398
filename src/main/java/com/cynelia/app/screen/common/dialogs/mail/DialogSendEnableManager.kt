package com.cynelia.app.screen.common.dialogs.mail

/**
 * Which parts of the mail dialog accept input: everything is locked while the content loads, and
 * sending needs a language, a currency, a receiver and a subject.
 */
data class DialogSendEnableManager(
    val sendEnable: Boolean,
    val switchEnable: Boolean,
    val receiverEnable: Boolean,
    val languageEnable: Boolean,
    val currencyEnable: Boolean,
    val subjectEnable: Boolean,
    val messageEnable: Boolean,
)
