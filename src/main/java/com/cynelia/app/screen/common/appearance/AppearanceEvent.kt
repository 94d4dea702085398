/*
 * Controller events; Back is sent after a Back interaction.
 */
package com.cynelia.app.screen.common.appearance

sealed class AppearanceEvent {

    data object Back : AppearanceEvent()
}
