/*
 * One-off controller output; its single Close case follows both interactions.
 */
package com.cynelia.app.screen.common.dialogs.mail.edition

sealed class DialogMailEditionEvent {

    data object Close : DialogMailEditionEvent()

}
