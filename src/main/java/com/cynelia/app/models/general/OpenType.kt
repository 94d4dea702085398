/*
 * Wraps one of five open types, for contacts, products, residences, users and agencies, in a
 * sealed class so that form code can handle them through one type. Each method dispatches on the
 * variant. getFlowId returns the integer event flow held by the wrapped type. getLabel resolves a
 * display label for an entity id through the matching use case or injector. sendEvent sends the
 * matching list-display FormEvent to a form controller. The when expressions are exhaustive over
 * the sealed variants, so a new variant needs a branch in all three methods.
 */
package com.cynelia.app.models.general

import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.item.IUpdatable
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.residences.GetResidenceByIdUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("unused")
sealed class OpenType {
    data class Contact(val type: ContactOpenType): OpenType()
    data class Product(val type: ProductOpenType): OpenType()
    data class Residence(val type: ResidenceOpenType): OpenType()
    data class User(val type: UserOpenType): OpenType()
    data class Agency(val type: AgencyOpenType): OpenType()

    /**
     * Returns the wrapped type's own flowId object, so emissions on it reach that type's
     * collectors.
     */
    fun getFlowId(): MutableSharedFlow<Int> = when (this) {
        is Contact -> this.type.flowId
        is Product -> this.type.flowId
        is Residence -> this.type.flowId
        is User -> this.type.flowId
        is Agency -> this.type.flowId
    }

    /**
     * The id may be null and is passed unchanged to the chosen lookup. The Residence and Agency
     * branches turn a null name into an empty string, so the result is never null.
     */
    fun getLabel(id: Int?): String {
        val getCurrentLanguageUseCase = GetCurrentLanguageUseCase()
        val getProductNullableByIdUseCase = GetProductNullableByIdUseCase()
        val getContactNullableByIdUseCase = GetContactNullableByIdUseCase()
        val getResidenceByIdUseCase = GetResidenceByIdUseCase()
        val getAgencyByIdUseCase = GetAgencyByIdUseCase()
        return when (this) {
            is Contact -> ContactInjector.getContactLabelIfPro(getContactNullableByIdUseCase(id))
            is Product -> ProductInjector.getTitle(getProductNullableByIdUseCase(id), getCurrentLanguageUseCase())
            is Residence -> getResidenceByIdUseCase(id).name.orEmpty()
            is User -> UserInjector.getUserLabelById(id)
            is Agency -> getAgencyByIdUseCase(id).name.orEmpty()
        }
    }

    /**
     * Suspends while the controller's send runs. Each branch builds its event inside a lambda that
     * carries the wrapped open type.
     */
    suspend fun sendEvent(
        controller: IUpdatable<FormState, FormEvent>,
    ) {
        when (this) {
            is Contact -> controller.send { FormEvent.DisplayContactList(this.type) }
            is Product -> controller.send { FormEvent.DisplayProductList(this.type) }
            is Residence -> controller.send { FormEvent.DisplayResidenceList(this.type) }
            is User -> controller.send { FormEvent.DisplayUserList(this.type) }
            is Agency -> controller.send { FormEvent.DisplayAgencyList(this.type) }
        }
    }
}
