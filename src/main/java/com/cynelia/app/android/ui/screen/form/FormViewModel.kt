/*
 * Exposes a FormController's state and events to the Android UI and turns each FormEvent into a
 * dialog or a navigation step. Interactions flow in through onInteraction to the controller, which
 * owns the state and event streams; the class keeps no other state of its own. The UI collects
 * event and passes each value, together with the fragment hosting the form, to onEvent. Depending
 * on the event and the fragment, onEvent either shows a dialog or moves to another destination in
 * that fragment's navigation graph.
 */
package com.cynelia.app.android.ui.screen.form

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.agency.AgenciesDialogFragment
import com.cynelia.app.android.screen.common.residences.ResidenceDialogFragment
import com.cynelia.app.android.screen.common.users.UserDialogFragment
import com.cynelia.app.android.screen.main.contact.ContactsDialogFragment
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class FormViewModel(private val controller: FormController) : ViewModel() {

    /**
     * Both getters read the controller's flows on every access, with no copying or buffering in
     * this class.
     */
    val state: StateFlow<FormState>
        get() = controller.state
    val event: SharedFlow<FormEvent>
        get() = controller.event

    fun onInteraction(interaction: FormInteraction) = controller.onInteraction(interaction)

    /**
     * For user, contact, residence and agency lists, the kind of the hosting fragment picks the
     * path: from a DialogFragment, the list opens as a dialog built from that fragment's context,
     * with no listener. From any other fragment, it is pushed as a destination with removeCurrent
     * set to false, and the event's type is passed under the "type" key.
     */
    fun onEvent(event: FormEvent, fragment: Fragment) {
        // Product list and product detail ignore the fragment kind and always navigate. The detail
        // event goes through findNavController directly, passing the event's id under
        // "product_id", instead of through navigateTo and its removeCurrent option.
        when (event) {
            is FormEvent.DisplayUserList -> when (fragment) {
                is DialogFragment -> UserDialogFragment.show(fragment.requireContext(), type = event.type, listener = null)
                else -> fragment.navigateTo(
                    destination = R.id.usersListFragment,
                    removeCurrent = false,
                    args = bundleOf("type" to event.type),
                )
            }

            is FormEvent.DisplayContactList -> when (fragment) {
                is DialogFragment -> ContactsDialogFragment.show(fragment.requireContext(), type = event.type, listener = null)
                else -> fragment.navigateTo(
                    destination = R.id.contactsListFragment,
                    removeCurrent = false,
                    args = bundleOf("type" to event.type),
                )
            }

            is FormEvent.DisplayProductList -> fragment.navigateTo(
                destination = R.id.productListNavFragment,
                removeCurrent = false,
                args = bundleOf("type" to event.type),
            )

            is FormEvent.DisplayResidenceList -> when (fragment) {
                is DialogFragment -> ResidenceDialogFragment.show(fragment.requireContext(), type = event.type, listener = null)
                else -> fragment.navigateTo(
                    destination = R.id.residenceListFragment,
                    removeCurrent = false,
                    args = bundleOf("type" to event.type),
                )
            }

            is FormEvent.DisplayAgencyList -> when (fragment) {
                is DialogFragment -> AgenciesDialogFragment.show(fragment.requireContext(), type = event.type, listener = null)
                else -> fragment.navigateTo(
                    destination = R.id.agencyListFragment,
                    removeCurrent = false,
                    args = bundleOf("type" to event.type),
                )
            }

            is FormEvent.DisplayProductDetail -> fragment.findNavController().navigate(
                resId = R.id.productsDetailFragment,
                args = bundleOf("product_id" to event.id),
            )
        }
    }

}
