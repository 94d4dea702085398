/*
 * Serializable DtoApi payload carrying exactly one Contact.
 */
package com.cynelia.app.datas.model.dto.contact

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoContact(
    val contact: Contact,
) : DtoApi()
