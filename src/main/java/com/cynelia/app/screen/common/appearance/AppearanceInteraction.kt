/*
 * User actions for the controller: Back, or Select carrying the chosen AppearanceMode.
 */
package com.cynelia.app.screen.common.appearance

import com.cynelia.app.models.appearance.AppearanceMode

sealed class AppearanceInteraction {

    data object Back : AppearanceInteraction()

    data class Select(val type: AppearanceMode) : AppearanceInteraction()
}
