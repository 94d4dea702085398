/*
 * Passes a database lead customer row straight to the user's lead customer local storage.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.db.DbLeadCustomers

class SaveLeadCustomerUseCase {

    operator fun invoke(customer: DbLeadCustomers) {
        Storage.userStorage.provideLeadCustomerLocalStorage().saveLeadCustomer(customer)
    }
}
