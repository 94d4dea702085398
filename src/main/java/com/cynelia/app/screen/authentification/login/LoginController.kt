/*
 * Backs the login screen: computeInitialState fills in the labels, the PREFILL account and the
 * biometrics warning, and onInteraction maps each action to a state change or a LoginEvent. Both
 * the password path and the Microsoft path end in onAuthentication. That method checks the result
 * and saves the account, then either renews the tokens or switches account and waits for it to
 * load. connection moves from IdleDisable or Idle to Loading, then to Success or Error. Navigation
 * happens only through sendEvent.
 */
package com.cynelia.app.screen.authentification.login

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.authentification.LoginAccount
import com.cynelia.app.models.authentification.LoginCheck
import com.cynelia.app.models.authentification.LoginConnection
import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.models.authentification.MicrosoftConnection
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.platforms.biometrics.BiometricsProviderImpl
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.account.GetNbAccountUseCase
import com.cynelia.app.useCases.account.InsertOrReplaceAccountUseCase
import com.cynelia.app.useCases.account.expiration.SaveCurrentAccountExpiredUseCase
import com.cynelia.app.useCases.account.update.GetFlowAccountLoadedUseCase
import com.cynelia.app.useCases.appUser.GetAppUserByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Signs in with a username and password, or with a Microsoft token, stores the account and makes
 * it current. A new current account is loaded by ApplicationController; the main screen opens once
 * it reports the account loaded. Signing in again to the current account (PREFILL) only renews its
 * tokens.
 */
class LoginController(scope: CoroutineScope, private val type: LoginOpenType) :
    Controller<LoginState, LoginEvent, LoginInteraction>(scope) {

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val insertOrReplaceAccountUseCase = InsertOrReplaceAccountUseCase()
    /**
     * This use case is read twice in onAuthentication: once to tell a renewal from a switch, and
     * once to see whether any account is current yet.
     */
    private val getCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()

    /**
     * Runs once to seed the state; only PREFILL reads the current account and its user, so DEFAULT
     * and ADD start with no account card and an empty username.
     */
    override suspend fun computeInitialState(): LoginState {
        // PREFILL signs the current account in again: its username is filled in and its user shown.
        val account = if (type == LoginOpenType.PREFILL) GetCurrentAccountUseCase()() else null
        val user = account?.let { GetAppUserByIdUseCase()(it.id) }
        // Stay connected starts checked, so displayWarning starts true exactly when a warning
        // exists.
        val stayConnected = LoginCheck(getDictionaryLabelUseCase(Dictionary.Labels.stay_connected), true)
        // The warning is null, and never displayed, when biometrics are available and set on the
        // device.
        val warning = if (BiometricsProviderImpl().isBiometricsAvailableAndSet()) null
            else getDictionaryLabelUseCase(Dictionary.Labels.your_phone_is_not_secure)
        // Account name example: firstname "Jo" with lastname "Ray" gives "Jo R", an empty
        // firstname gives "R", and an empty lastname drops the initial; an empty picture becomes
        // null, and only DEFAULT gets no header.
        return LoginState(
            header = if (type == LoginOpenType.DEFAULT) null else HeaderData.detail(),
            account = user?.let { LoginAccount(listOfNotNull(it.firstname.takeIf { name -> name.isNotEmpty() }, it.lastname.firstOrNull()).joinToString(" "), it.picture.ifEmpty { null }) },
            usernameLabel = getDictionaryLabelUseCase(Dictionary.Labels.username),
            passwordLabel = getDictionaryLabelUseCase(Dictionary.Labels.password),
            connectLabel = getDictionaryLabelUseCase(Dictionary.Labels.connect),
            microsoftLabel = getDictionaryLabelUseCase(Dictionary.Labels.connect_with_microsoft),
            connection = LoginConnection.IdleDisable,
            stayConnected = stayConnected,
            warning = warning,
            displayWarning = warning != null && stayConnected.isChecked,
            username = account?.username ?: "",
        )
    }

    /**
     * Each interaction runs in its own coroutine on uiDispatcher, so a sign-in that suspends does
     * not stop later interactions from being handled.
     */
    override fun onInteraction(interaction: LoginInteraction) {
        scope.launch(uiDispatcher) {
            when (interaction) {
                is LoginInteraction.OnUsernameChange -> updateState { checkFields(it.copy(username = interaction.username)) }
                is LoginInteraction.OnPasswordChange -> updateState { checkFields(it.copy(password = interaction.password)) }
                // displayWarning is recomputed from the new value, so unchecking hides the warning
                // while its text stays in the state.
                LoginInteraction.OnStayConnectedChange -> updateState {
                    val check = it.stayConnected.copy(isChecked = !it.stayConnected.isChecked)
                    it.copy(stayConnected = check, displayWarning = it.warning != null && check.isChecked)
                }
                LoginInteraction.OnConnect -> {
                    // This is a snapshot taken before Loading is set; a second OnConnect that
                    // finds Loading returns without sending anything.
                    val current = state.value
                    // An empty username or password is refused: the button stays disabled and
                    // nothing is sent.
                    if (current.username.isBlank() || current.password.isEmpty() || current.connection == LoginConnection.Loading) return@launch
                    updateState { it.copy(connection = LoginConnection.Loading) }
                    // Only the username is trimmed, so " jo " is sent and stored as "jo"; the
                    // password is sent exactly as typed and needs only one character, a space
                    // included.
                    val username = current.username.trim()
                    onAuthentication(DataInjector.Manager.authenticationManager.getAuthentication(username, current.password), username)
                }
                // Only asks the host to open the Microsoft sign-in; its outcome comes back as
                // OnMicrosoftConnectionReceived.
                LoginInteraction.OnMicrosoft -> sendEvent { LoginEvent.OpenMicrosoft }
                is LoginInteraction.OnMicrosoftConnectionReceived -> when (val connection = interaction.connection) {
                    is MicrosoftConnection.Error -> updateState { it.copy(connection = LoginConnection.Error(connection.error)) }
                    is MicrosoftConnection.Success -> {
                        // Unlike OnConnect, this path makes no field or Loading check, and it
                        // stores the account under connection.user rather than the typed username.
                        updateState { it.copy(connection = LoginConnection.Loading) }
                        onAuthentication(DataInjector.Manager.authenticationManager.getMicrosoftAuthentication(connection.token), connection.user)
                    }
                }
                // DEFAULT, and PREFILL with a single stored account, ignore back, so there the
                // screen can only be left by signing in.
                LoginInteraction.OnBack -> when {
                    type == LoginOpenType.ADD -> sendEvent { LoginEvent.GotoBack }
                    // An expired account can only be left for another stored profile.
                    type == LoginOpenType.PREFILL && GetNbAccountUseCase()() > 1 -> sendEvent { LoginEvent.GotoMultiAccount }
                    else -> {}
                }
            }
        }
    }

    /**
     * Any field edit replaces connection, so an Error from a failed sign-in clears as soon as
     * either field changes; for example, username "jo" with an empty password gives IdleDisable.
     */
    private fun checkFields(state: LoginState): LoginState = state.copy(
        connection = if (state.username.isBlank() || state.password.isEmpty()) LoginConnection.IdleDisable else LoginConnection.Idle
    )

    private suspend fun onAuthentication(result: DataEntity, username: String) {
        // Success needs a DataOneEntity carrying a DtoAuthentication; any other shape counts as
        // failure even when no error is set.
        val authentication = (result as? DataOneEntity)?.entity as? DtoAuthentication
        if (result.error != null || authentication == null) {
            // The state keeps the server's error text when there is one, otherwise the generic
            // dictionary message, and the user stays on this screen.
            updateState { it.copy(connection = LoginConnection.Error(result.error ?: getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred))) }
            return
        }
        // The account is saved in both branches before either one runs, with the stay-connected
        // choice as it reads at this moment.
        insertOrReplaceAccountUseCase(authentication, username, "", state.value.stayConnected.isChecked)
        // A match means the account is already current, so only its session is renewed and no
        // switch happens.
        if (getCurrentAccountIdUseCase() == authentication.userId) {
            // Same account: the client takes the new tokens and the expired flag is lowered.
            DataInjector.Network.remoteClient.setTokens(accessToken = authentication.accessToken, refreshToken = authentication.refreshToken)
            SaveCurrentAccountExpiredUseCase()(false)
        } else {
            // On a first sign-in no account database is open yet, and switchAccount clears the
            // product filters of the open one.
            if (getCurrentAccountIdUseCase() == null) Injector.Storage.userStorage.setDatabase("${authentication.userId}.db", null)
            ApplicationInjector.switchAccount(authentication.userId)
            // Suspends until the loaded flag reads "true"; Success and the home event wait for it,
            // and the state stays Loading in the meantime.
            GetFlowAccountLoadedUseCase()().first { it == "true" }
        }
        updateState { it.copy(connection = LoginConnection.Success) }
        // An added account comes from the profiles over the main screen, which it goes back to;
        // the other sign-ins replace the screen they are on, and home takes their place.
        sendEvent { LoginEvent.GotoHome(reset = type == LoginOpenType.ADD) }
    }
}
