/*
 * Maps a Choice to its name, for use wherever a Choice-to-text function is expected.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.models.common.Choice

internal object ProductGeneralControllerListItemsBuildingClosure2 : (Choice) -> CharSequence {
    override fun invoke(choice: Choice): CharSequence {
        return choice.name
    }
}
