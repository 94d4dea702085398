/*
 * Lists the navigation requests the home screen emits, one per destination. Objects open fixed
 * screens. OpenUsers, OpenAgencies, OpenContacts and the product events carry an open type that
 * selects the list variant. LeadAction and RequestAction also pass the TabScope the list is
 * filtered by. The id events open a single record.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.models.user.UserOpenType

sealed class HomeEvent {
    data object GotoMultiAccount : HomeEvent()
    data object GotoFastSearch : HomeEvent()
    data object GotoAddProduct : HomeEvent()
    data object GotoAddRequest : HomeEvent()
    data object GotoAddLead : HomeEvent()
    data class OpenUsers(val openType: UserOpenType) : HomeEvent()
    data class OpenAgencies(val openType: AgencyOpenType) : HomeEvent()
    data class OpenContacts(val openType: ContactOpenType) : HomeEvent()
    data class OpenProductList(val openType: ProductOpenType) : HomeEvent()
    /**
     * Same payload as OpenProductList; the two differ only in which navigation the receiver
     * performs.
     */
    data class OpenProductInCascade(val openType: ProductOpenType) : HomeEvent()
    data class LeadAction(val type: LeadOpenType, val tabScope: TabScope) : HomeEvent()
    data class RequestAction(val type: RequestListType, val tabScope: TabScope) : HomeEvent()
    data class OpenProduct(val id: Int) : HomeEvent()
    data class OpenUser(val id: Int) : HomeEvent()
    data class OpenRequest(val id: Int) : HomeEvent()
    data object AllNews : HomeEvent()
    data object AllEvents : HomeEvent()
    data object AllNotifications : HomeEvent()
}
