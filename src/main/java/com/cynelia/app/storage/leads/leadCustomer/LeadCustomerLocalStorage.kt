/*
 * Declares the one write operation that stores a lead customer row.
 */
package com.cynelia.app.storage.leads.leadCustomer

import com.cynelia.app.db.DbLeadCustomers

interface LeadCustomerLocalStorage {
    fun saveLeadCustomer(customer: DbLeadCustomers)
}
