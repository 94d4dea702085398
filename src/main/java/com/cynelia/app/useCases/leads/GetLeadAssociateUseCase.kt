/*
 * Finds local contacts linked to a lead's customer by matching the customer's names, email and
 * phone country numbers against contact storage, and converts the matches to Contact models.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Platform
import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.db.contact.Contact

class GetLeadAssociateUseCase(
    private val getLeadCustomerByIdUseCase: GetLeadCustomerByIdUseCase = GetLeadCustomerByIdUseCase()
) {

    operator fun invoke(leadId: Int): List<Contact> {
        // A lead with no stored customer gives an empty list.
        val customer = getLeadCustomerByIdUseCase.invoke(leadId) ?: return emptyList()
        val countryCodePhone = Platform.toolsManager.getPhoneCountryNumber(customer.phone)
        val countryCodeMobile = Platform.toolsManager.getPhoneCountryNumber(customer.mobile)
        // Missing names or email are passed as empty strings, and both phone values are passed in
        // string form.
        return Storage
            .userStorage
            .provideContactLocalStorage()
            .getContactsAssociate(
                customer.firstname ?: "",
                customer.lastname ?: "",
                customer.email ?: "",
                countryCodePhone.toString(),
                countryCodeMobile.toString()
            )
            .map { ContactLocal.toContact(it) }
    }
}
