/*
 * Enum with a single constant, COPY, so it has exactly one value.
 */
package com.cynelia.app.models.mail

enum class MailSwitchType { COPY }
