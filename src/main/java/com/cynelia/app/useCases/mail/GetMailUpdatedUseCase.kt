/*
 * Reads the stored "mail_updated" value, passing an empty string as the default.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector

class GetMailUpdatedUseCase {

    operator fun invoke() =
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .loadDataDefault("mail_updated", "")

}
