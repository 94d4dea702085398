/*
 * Serializable DtoApi payload carrying a list of Contact.
 */
package com.cynelia.app.datas.model.dto.contact

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * A missing contacts field decodes to an empty list.
 */
@Serializable
data class DtoContacts(
    val contacts: List<Contact> = emptyList(),
) : DtoApi()
