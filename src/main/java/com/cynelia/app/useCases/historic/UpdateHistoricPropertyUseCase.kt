/*
 * Passes a historic id and a list of HistoricProduct to the current user storage's
 * historic-property local storage, and returns nothing.
 */
package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.historic.HistoricProduct

class UpdateHistoricPropertyUseCase {
    operator fun invoke(historicId: Int, historicPropertyList: List<HistoricProduct>) {
        Injector.Storage.userStorage.provideHistoricPropertyLocalStorage()
            .updateHistoricProperty(historicId, historicPropertyList)
    }
}
