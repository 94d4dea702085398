/*
 * Connects ContactCompanyController to the Android lifecycle. The ViewModel stores no state of its
 * own: state reads through to the controller on every access. Factory lets a ViewModelProvider
 * build the ViewModel with a given controller.
 */
package com.cynelia.app.android.screen.main.contact.detail.company

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.contact.detail.company.ContactCompanyController
import com.cynelia.app.screen.main.contact.detail.company.ContactCompanyState
import kotlinx.coroutines.flow.StateFlow

class CompanyViewModel(private val controller: ContactCompanyController) : ViewModel() {

    val state: StateFlow<ContactCompanyState>
        get() = controller.state

    class Factory(private val controller: ContactCompanyController) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never checked, so this factory returns a CompanyViewModel for whatever
            // class the provider asks for.
            @Suppress("UNCHECKED_CAST")
            return CompanyViewModel(controller) as T
        }
    }
}
