/*
 * Declares the one-off navigation requests a form can raise. Each list variant carries the open
 * type the list is opened with, and the detail variant carries only the product id.
 */
package com.cynelia.app.screen.common.form

import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType

/**
 * One-off navigation asked by a form item: open a list to pick an entity, or a product's detail.
 */
sealed class FormEvent {
    data class DisplayContactList(val type: ContactOpenType) : FormEvent()
    data class DisplayProductList(val type: ProductOpenType) : FormEvent()
    data class DisplayResidenceList(val type: ResidenceOpenType) : FormEvent()
    data class DisplayUserList(val type: UserOpenType) : FormEvent()
    data class DisplayAgencyList(val type: AgencyOpenType) : FormEvent()
    data class DisplayProductDetail(val id: Int) : FormEvent()
}
