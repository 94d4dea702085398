/*
 * Drives a screen that lists the stored accounts and lets the user pick, add or delete one. The
 * mutable accountsList field holds the entries shown. Each interaction replaces or filters it,
 * then pushes new state or sends a one-shot event. computeInitialState builds state from
 * accountsList as it is when called. The init block then loads the real accounts and listens for
 * account-loaded changes. Picking another account sets loading and calls
 * ApplicationInjector.switchAccount. The loaded flow must later emit "true" before loading is
 * cleared and an event is sent.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.Injector
import com.cynelia.app.uiDispatcher
import com.cynelia.app.db.DbAppUsers
import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetNbAccountUseCase
import com.cynelia.app.useCases.account.RemoveAccountUseCase
import com.cynelia.app.useCases.account.update.GetFlowAccountLoadedUseCase
import com.cynelia.app.useCases.appUser.GetAppUserByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.user.FetchUserByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * When isSelect is true, manageMultiAccountState never appends the add entry, so the list holds
 * only stored accounts.
 */
class MultiAccountController(scope: CoroutineScope, internal val isSelect: Boolean) :
    Controller<
        MultiAccountState, MultiAccountEvent, MultiAccountInteraction
        >(scope) {

    internal val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val removeAccountUseCase = RemoveAccountUseCase()

    private val getNbAccountUseCase = GetNbAccountUseCase()
    private val getCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
    private val getAppUserByIdUseCase = GetAppUserByIdUseCase()
    private val fetchUserByIdUseCase = FetchUserByIdUseCase()
    private val getCurrentUserIdUseCase = GetCurrentAccountIdUseCase()

    internal var accountsList: List<MultiAccount> = emptyList()
    // Starts as the current account id string and is overwritten by each LoadAccount interaction
    // before the comparison and switch.
    internal var loadAccountId: String? = getCurrentAccountIdUseCase()
    // The current account id parsed to Int. It is compared with MultiAccount ids to set isCurrent
    // and to keep the current profile out of edit mode. It is null when no current id is returned.
    private val currentUserId = getCurrentUserIdUseCase()?.toInt()


    init {
        // shareIn with SharingStarted.Eagerly starts collecting at once in scope, so
        // onLoadedStateChanged runs on every later emission for the scope's lifetime, though the
        // shared flow is never kept.
        scope.launch(uiDispatcher) {
            val state = manageMultiAccountState()
            updateState(MultiAccountControllerClosure1x1(state, this@MultiAccountController))

            // Skip the current value, only react to later changes of the loaded state
            GetFlowAccountLoadedUseCase()()
                .drop(1)
                .onEach { onLoadedStateChanged(it) }
                .flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly)
        }
    }

    override suspend fun computeInitialState(): MultiAccountState {
        return getStandardMultiAccountState()
    }

    // Loading, edit mode and banner are always reset here. Callers add the banner or a changed
    // list through copy.
    private fun getStandardMultiAccountState(): MultiAccountState {
        return MultiAccountState(
            loading = false,
            editMode = false,
            title = getDictionaryLabelUseCase(
                Dictionary.Labels.who_is_this
            ),
            subTitle = getDictionaryLabelUseCase(
                Dictionary.Labels.delete_the_accounts_you_want
            ),
            buttonLabel = getDictionaryLabelUseCase(
                Dictionary.Labels.manage_profiles
            ),
            banner = null,
            accountList = accountsList
        )
    }

    private suspend fun manageMultiAccountState(): MultiAccountState {
        accountsList = getAllAccountsUseCase()
        // An exact match with the limit returns early with the banner and no add entry, whatever
        // isSelect is. For example, 6 stored accounts give 6 entries plus the banner. With 5
        // stored accounts and isSelect false, the list has 5 entries plus the add entry.
        if (accountsList.size == MAX_ACCOUNTS) {
            return getStandardMultiAccountState().copy(
                banner = Pair(
                    getDictionaryLabelUseCase(
                        Dictionary.Labels.maximum_number_of_profiles_reached
                    ),
                    getDictionaryLabelUseCase(
                        Dictionary.Labels.delete_some_from_the_account
                    )
                ),
                accountList = accountsList
            )
        }
        if (!isSelect) {
            // The add entry uses id -1 and an empty imageUrl. It is appended to the field itself,
            // so later filters see it too.
            accountsList += MultiAccount(
                id = -1, label = getDictionaryLabelUseCase(
                    Dictionary.Labels.add_an_account
                ), imageUrl = "", type = MultiAccountType.Add
            )
        }

        return getStandardMultiAccountState().copy(accountList = accountsList)
    }

    override fun onInteraction(interaction: MultiAccountInteraction) {
        if (interaction is MultiAccountInteraction.RemoveAccount) {
            scope.launch(uiDispatcher) {
                removeAccountUseCase(interaction.id)
                // The account is removed first. The list is narrowed and state updated only if at
                // least one account remains, so removing the last account leaves the state
                // untouched.
                if (getNbAccountUseCase() > 0) {
                    accountsList = accountsList.filterNot { it.id == interaction.id }
                    updateState(MultiAccountControllerOnInteractionClosure1x2(this@MultiAccountController))
                }
            }
        } else if (interaction == MultiAccountInteraction.EditProfil) {
            scope.launch(uiDispatcher) {
                // Edit mode drops the add entry and the current user's profile, and turns every
                // other profile into a removable entry. For example, profiles 1, 2, 3 with current
                // user 2, plus the add entry, become entries 1 and 3 of type Remove.
                accountsList = accountsList.filter { it.type == MultiAccountType.Profil && it.id != currentUserId }
                    .map { it.copy(type = MultiAccountType.Remove) }
                updateState(MultiAccountControllerOnInteractionClosure2x4(this@MultiAccountController))
            }
        } else if (interaction == MultiAccountInteraction.Terminate) {
            scope.launch(uiDispatcher) {
                accountsList = getAllAccountsUseCase()
                val state = manageMultiAccountState()
                updateState { state }
            }
        } else if (interaction == MultiAccountInteraction.AddAccount) {
            scope.launch(uiDispatcher) {
                sendEvent(MultiAccountControllerOnInteractionClosure4x1)
            }
        } else if (interaction is MultiAccountInteraction.LoadAccount) {
            // The current id is read before the coroutine launches. The ids are compared as
            // strings, so interaction id 4 matches the stored "4".
            val currentAccount = getCurrentAccountIdUseCase()
            loadAccountId = interaction.id.toString()
            println("MultiAccountController LoadAccount loadAccountId: $loadAccountId currentAccountId: $currentAccount")

            scope.launch(uiDispatcher) {
                if (currentAccount == loadAccountId) {
                    sendEvent { MultiAccountEvent.GoBack }
                } else {
                    // Loading stays true until onLoadedStateChanged receives "true" from the
                    // loaded flow.
                    updateState { it.copy(loading = true, accountList = accountsList) }

                    loadAccountId?.let { ApplicationInjector.switchAccount(it) }
                }
            }
        } else if (interaction is MultiAccountInteraction.ConfirmRemove) {
            scope.launch(uiDispatcher) {
                updateState(MultiAccountControllerOnInteractionClosure6x1(interaction, this@MultiAccountController))
            }
        } else if (interaction == MultiAccountInteraction.ConfirmRemoveDismiss) {
            scope.launch(uiDispatcher) {
                updateState(MultiAccountControllerOnInteractionClosure7x1)
            }
        }

    }

    internal suspend fun onLoadedStateChanged(accountLoaded: String?) {
        println("MultiAccountController onLoadedStateChanged accountLoaded: $accountLoaded")
        // Only the exact string "true" ends loading. Null and any other value are ignored.
        if (accountLoaded != "true") return
        updateState { it.copy(loading = false) }
        sendEvent(MultiAccountControllerOnLoadedStateChangedClosure3)
    }

    // Each stored account is looked up locally first. If that fails, the user is fetched, and
    // after a non-null fetch it is read locally again. If the user is still null, the entry gets
    // an empty label and an empty imageUrl but is still listed as a Profil.
    private suspend fun getAllAccountsUseCase(): List<MultiAccount> {
        val accountsId =
            Injector.Storage.applicationStorage.provideAccountLocalStorage().getAllAccounts()
        val accountsList: MutableList<MultiAccount> = emptyList<MultiAccount>().toMutableList()
        for (account in accountsId) {
            val user = getAppUserByIdUseCase(account.id) ?: run {
                fetchUserByIdUseCase(account.id)?.let { getAppUserByIdUseCase(account.id) }
            }
            MultiAccount(
                id = account.id,
                label = getLabel(user),
                imageUrl = user?.picture ?: "",
                type = MultiAccountType.Profil,
                isCurrent = account.id == currentUserId
            ).let { accountsList.add(it) }
        }

        return accountsList
    }

    // The first name is kept only if it is non-empty, followed by the first letter of the last
    // name. For example, "Anna" and "Berg" give "Anna B", an empty first name with "Berg" gives
    // "B", and a null user gives "".
    private fun getLabel(user: DbAppUsers?): String =
        listOfNotNull(
            user?.firstname?.takeIf { it.isNotEmpty() },
            user?.lastname?.firstOrNull()
        ).joinToString(" ")

    companion object {
        const val MAX_ACCOUNTS = 6
    }
}
