/*
 * Holds the contact id and the company bloc shown for it.
 */
package com.cynelia.app.screen.main.contact.detail.company

import com.cynelia.app.models.contact.ContactBloc

data class ContactCompanyState (
    val id: Int,
    val companyBloc: ContactBloc
)
