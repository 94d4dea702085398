/*
 * Writes "false" under the notification screen key, so the display check stops returning its
 * default of true.
 */
package com.cynelia.app.useCases.account.notification

import com.cynelia.app.Injector

class DisableNotificationScreenUseCase {
    operator fun invoke() {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("notification_screen", false.toString())
    }
}
