/*
 * Loads the saved appearance setting from application storage and converts the stored text to an
 * AppearanceMode.
 */
package com.cynelia.app.useCases.appearance

import com.cynelia.app.Injector
import com.cynelia.app.extensions.toAppearanceMode
import com.cynelia.app.models.appearance.AppearanceMode

class GetAppearanceUseCase {
    operator fun invoke(): AppearanceMode {
        // When nothing is stored under the key, the default is SYSTEM's ordinal as text, the same
        // form that toAppearanceMode receives for stored values.
        val appearanceValue = Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .loadDataDefault("Appearance", AppearanceMode.SYSTEM.ordinal.toString());
        return appearanceValue.toAppearanceMode()
    }
}
