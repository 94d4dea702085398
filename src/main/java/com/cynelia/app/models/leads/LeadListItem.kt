/*
 * Models each kind of row a lead list can hold as one subclass of a sealed type, so a `when` over
 * LeadListItem must cover every kind; all rows share alphaEnabled, which stays true unless a
 * subclass overrides it.
 */
package com.cynelia.app.models.leads

import com.cynelia.app.models.request.RequestStatus

sealed class LeadListItem {

    /**
     * StepTypeItem overrides this with a default of false; every other row keeps the value true.
     */
    open val alphaEnabled: Boolean = true

    data class DateItem(
        val label: String
    ) : LeadListItem()

    data class ContactItem(
        val contactId: Int,
        val label: String
    ) : LeadListItem()

    data class ProductItem(
        val productId: Int,
        val picture: String? = null,
        val label: String,
        val ref: String,
        val step: String,
        val price: String
    ) : LeadListItem()

    data class StepTypeItem(
        override val alphaEnabled: Boolean = false,
        val stepLabel: String,
        val typeLabel: String
    ) : LeadListItem()

    data class OriginLanguageItem(
        val originLabel: String,
        val languageLabel: String
    ) : LeadListItem()

    data class RequestItem(
        val requestId: Int,
        val label: String,
        val priceLabel: String,
        val userName: String? = null,
        val userDate: String,
        val crossingCntCompany: String?,
        val crossingCntCompanyAll: String?,
        val status: RequestStatus
    ) : LeadListItem()

    data class SpaceItem(
        val size: Int = 16
    ) : LeadListItem()

    /**
     * isOpen starts false, so a new expand row is closed unless the caller passes true.
     */
    data class ExpandItem(
        val picture: String? = null,
        val label: String,
        val isOpen: Boolean = false,
        val type: LeadExpandType
    ) : LeadListItem()

}
