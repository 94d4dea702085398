/*
 * Defines the closed set of app-level events. Each one is either a singleton with no data, or a
 * small value carrying an id, an open type, a tab scope, a toast, an action or a URL. Because the
 * class is sealed, an exhaustive `when` over it must handle every case, so adding a subclass
 * forces each such `when` to be updated.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.models.common.toast.ActionGeneric
import com.cynelia.app.models.common.toast.ToastGeneric
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType

sealed class ApplicationEvent {
    /**
     * Data objects have a single instance, compare equal only to themselves, and print their own
     * name from `toString`.
     */
    data object Reset : ApplicationEvent()
    data object Clear : ApplicationEvent()
    /**
     * As data classes, two events built from equal payloads are equal and share a hash code.
     */
    data class DisplayToast(val toast: ToastGeneric) : ApplicationEvent()
    data class DisplayAction(val action: ActionGeneric) : ApplicationEvent()

    /**
     * Pairs a lead open type with a tab scope, the same shape `RequestAction` uses for requests.
     */
    data class LeadAction(val type: LeadOpenType, val tabScope: TabScope, ) : ApplicationEvent()
    data class OpenContactDetail(val id: Int) : ApplicationEvent()

    data class OpenRequestDetail(val id: Int) : ApplicationEvent()
    data class OpenRequestList(val type: RequestListType) : ApplicationEvent()
    data class RequestAction(val type: RequestListType, val tabScope: TabScope) : ApplicationEvent()

    data class OpenLogin(val type: LoginOpenType) : ApplicationEvent()
    data object OpenMultiAccount : ApplicationEvent()

    /**
     * This is the only detail event whose id may be null, so handlers must cover the null case.
     */
    data class OpenLeadDetail(val id: Int?) : ApplicationEvent()
    data class OpenLeadList(val type: LeadOpenType) : ApplicationEvent()
    data class OpenContactList(val type: ContactOpenType) : ApplicationEvent()
    data class OpenUserList(val type: UserOpenType) : ApplicationEvent()
    data class OpenUserDetail(val id: Int) : ApplicationEvent()
    data class OpenResidenceList(val type: ResidenceOpenType) : ApplicationEvent()
    data class OpenResidenceDetail(val id: Int) : ApplicationEvent()

    data class OpenProductDetail(val id: Int) : ApplicationEvent()
    data class OpenProductList(val type: ProductOpenType) : ApplicationEvent()

    /**
     * The URL is kept as a raw string and is not checked here.
     */
    data class OpenOpinion(val url: String) : ApplicationEvent()

    data object OpenNotificationSetting : ApplicationEvent()
    data object OpenNotificationScreen : ApplicationEvent()
}
