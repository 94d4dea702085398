/*
 * Reads the notification screen flag, using "true" when the key is unset; any text other than a
 * case-insensitive "true" gives false.
 */
package com.cynelia.app.useCases.account.notification

import com.cynelia.app.Injector

class DisplayNotificationScreenUseCase {
    operator fun invoke(): Boolean {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage().loadDataDefault("notification_screen", true.toString()).toBoolean()
    }
}
