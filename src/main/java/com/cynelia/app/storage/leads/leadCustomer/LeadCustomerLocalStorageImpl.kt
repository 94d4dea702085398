/*
 * Implements lead customer storage by passing each DbLeadCustomers row unchanged to the injected
 * queries' insertOrReplace, with no mapping or transaction.
 */
package com.cynelia.app.storage.leads.leadCustomer

import com.cynelia.app.db.DbLeadCustomers
import com.cynelia.app.db.DbLeadCustomersQueries

class LeadCustomerLocalStorageImpl(
    private val queriesCustomer: DbLeadCustomersQueries,
) : LeadCustomerLocalStorage {

    override fun saveLeadCustomer(customer: DbLeadCustomers) {
        queriesCustomer.insertOrReplace(customer)
    }

}
