/*
 * Process-wide singleton holding app-level state, event streams and the account-switch routine.
 * Each stream is a public mutable flow paired with a read-only view of it. The state flows (token
 * set, home initialized, network) keep a current value, while the shared flows (catalog statuses,
 * dialogs, toasts, actions) carry one-off events. getCounter reads the network state, and
 * switchAccount drives the four held use cases and the DataInjector cache client.
 */
package com.cynelia.app.screen

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.common.toast.ActionGeneric
import com.cynelia.app.models.common.toast.ToastGeneric
import com.cynelia.app.useCases.account.SetCurrentAccountUseCase
import com.cynelia.app.useCases.account.update.SaveAccountLoadedUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.product.filter.ClearProductFiltersUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

object ApplicationInjector {

    private val saveAccountLoadedUseCase = SaveAccountLoadedUseCase()
    private val setCurrentAccountUseCase = SetCurrentAccountUseCase()
    private val clearProductFiltersUseCase = ClearProductFiltersUseCase()
    private val removeFieldUseCase = RemoveFieldUseCase()

    val mutableAppTokenSetFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val appTokenSetFlow: StateFlow<Boolean> = mutableAppTokenSetFlow.asStateFlow()

    /**
     * Built with no replay or buffer, so emit suspends until every current collector takes the
     * value, and a value emitted while nothing collects is dropped.
     */
    val mutableCatalogFlow: MutableSharedFlow<CatalogStatus> = MutableSharedFlow()
    val catalogFlow: SharedFlow<CatalogStatus> = mutableCatalogFlow.asSharedFlow()

    val mutableCatalogUserFlow: MutableSharedFlow<CatalogStatus> = MutableSharedFlow()
    val catalogUserFlow: SharedFlow<CatalogStatus> = mutableCatalogUserFlow.asSharedFlow()

    val mutableHomeInitializedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val homeInitializedFlow: StateFlow<Boolean> = mutableHomeInitializedFlow.asStateFlow()

    /** Appli level popup modal. */
    val mutableDialogGenericFlow: MutableSharedFlow<DialogGeneric> = MutableSharedFlow()
    val dialogGenericFlow: SharedFlow<DialogGeneric> = mutableDialogGenericFlow.asSharedFlow()

    /** Appli level toast message. */
    val mutableToastGenericFlow: MutableSharedFlow<ToastGeneric> = MutableSharedFlow()
    val toastGenericFlow: SharedFlow<ToastGeneric> = mutableToastGenericFlow.asSharedFlow()

    /** Appli level action modal. */
    val mutableActionGenericFlow: MutableSharedFlow<ActionGeneric> = MutableSharedFlow()
    val actionGenericFlow: SharedFlow<ActionGeneric> = mutableActionGenericFlow.asSharedFlow()

    /**
     * Seeded once from the remote client's connectivity check when the object is first
     * initialized; after that the value changes only through writes to this flow.
     */
    val mutableNetworkFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        DataInjector.Network.remoteClient.isNetworkConnected()
    )
    val networkFlow: StateFlow<Boolean> = mutableNetworkFlow.asStateFlow()

    fun getCounter(nb: Int): String {
        // Online, a count of 0 gives an empty string and 5 gives "5"; offline, any count gives an
        // empty string.
        return if (networkFlow.value) {
            if (nb == 0) {
                ""
            } else {
                "$nb"
            }
        } else {
            ""
        }
    }

    enum class CatalogStatus {
        NONE, ERROR, SUCCESS
    }

    /** when new Account is selected */
    fun switchAccount(newId: String) {
        // Drops the stored home_tab field and the calendar and home caches before the new account
        // id is set.
        removeFieldUseCase("home_tab")

        DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.CALENDAR)
        DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.HOME)

        // Marks the account as not loaded, then stores the new current id, then clears the product
        // filters.
        saveAccountLoadedUseCase(false)
        setCurrentAccountUseCase(newId)
        clearProductFiltersUseCase()
    }
}
