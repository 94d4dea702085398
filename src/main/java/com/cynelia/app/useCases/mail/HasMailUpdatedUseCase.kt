/*
 * Reports whether any "mail_updated" value is stored, even an empty one.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector

class HasMailUpdatedUseCase {

    operator fun invoke() =
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .loadData("mail_updated") != null

}
