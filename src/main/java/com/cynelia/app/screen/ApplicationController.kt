/*
 * Coordinates the app-wide lifecycle around the current account. At construction it reopens or
 * resets account state, wipes databases when the app version changed, and subscribes to
 * token-expiry, account-id, appearance, home-initialized, dialog, toast and action flows for as
 * long as the scope lives. An account-id change runs a fixed setup chain: tokens, database, user,
 * catalog download, the pending notification URI, then jobs. Token status and the enter/leave-app
 * calls start or stop the hourly cleaning loop. The mutable flags appInForeground,
 * homeInitialized, notificationStr and resetToBeDone are shared between these paths and decide
 * when a pending notification URI may be opened.
 */
package com.cynelia.app.screen

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.extensions.toAppearanceMode
import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.models.forceUpdate.version.VersionStrCmp
import com.cynelia.app.models.notification.NotificationScreenType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetAccountByIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.account.GetFlowCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetNbAccountUseCase
import com.cynelia.app.useCases.account.IsFirstConnectionUseCase
import com.cynelia.app.useCases.account.expiration.GetFlowCurrentAccountExpiredUseCase
import com.cynelia.app.useCases.account.expiration.RemoveCurrentAccountExpiredUseCase
import com.cynelia.app.useCases.account.notification.DisplayNotificationScreenUseCase
import com.cynelia.app.useCases.account.update.IsAccountLoadedUseCase
import com.cynelia.app.useCases.account.update.SaveAccountLoadedUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.appUser.GetAppUserByIdUseCase
import com.cynelia.app.useCases.appearance.GetAppearanceUseCase
import com.cynelia.app.useCases.catalog.RemoveSomeCatalogNeedAfterMigrationUseCase
import com.cynelia.app.useCases.catalog.fetch.FetchAllCatalogsUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.database.RemoveAllDatabasesUseCase
import com.cynelia.app.useCases.forceUpdate.FetchVersionsUseCase
import com.cynelia.app.useCases.forceUpdate.GetNbSkipUseCase
import com.cynelia.app.useCases.forceUpdate.IsTimeSkipReachedUseCase
import com.cynelia.app.useCases.forceUpdate.SaveNbSkipUseCase
import com.cynelia.app.useCases.updates.CleanIdsUseCase
import com.cynelia.app.useCases.updates.GetTimeUseCase
import com.cynelia.app.useCases.updates.SaveTimeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until

class ApplicationController(scope: CoroutineScope) : Controller<ApplicationState, ApplicationEvent, ApplicationInteraction>(scope) {
	//use cases
	private val getAppearanceUseCase = GetAppearanceUseCase()
	internal val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
	//clean
	private val cleanIdsUseCase = CleanIdsUseCase()
	//account
	private val removeCurrentAccountExpiredUseCase = RemoveCurrentAccountExpiredUseCase()
	private val getNbAccountUseCase = GetNbAccountUseCase()
	private val saveAccountLoadedUseCase = SaveAccountLoadedUseCase()
	private val isAccountLoadedUseCase = IsAccountLoadedUseCase()
	private val getTimeUseCase = GetTimeUseCase()
	private val saveTimeUseCase = SaveTimeUseCase()
	private val isFirstConnectionUseCase = IsFirstConnectionUseCase()
	private val fetchVersionsUseCase = FetchVersionsUseCase()
	private val isTimeSkipReachedUseCase = IsTimeSkipReachedUseCase()
	private val getCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
	private val getAccountByIdUseCase = GetAccountByIdUseCase()
	private val displayNotificationScreenUseCase =  DisplayNotificationScreenUseCase()
	//jobs
	private var cleanJob: Job? = null
	/**
	 * Cancelled and replaced on each doActionWhenEnterApp call, so repeated app entries leave only
	 * one network collector.
	 */
	private var networkJob: Job? = null
	//catalog
	internal var catalogJob: Job? = null
	/**
	 * Set by onEnterApp and cleared by onLeaveApp; one of the three conditions in
	 * notificationCanBeDisplayed.
	 */
	internal var appInForeground = false
	/**
	 * While false, doActionWhenEnterApp returns at once and openScreenUri does nothing.
	 */
	internal var homeInitialized = false
	internal val fetchAllCatalogsUseCase = FetchAllCatalogsUseCase(scope, false)
	/**
	 * Collector of homeInitializedFlow; openScreenUri cancels it before handling a notification.
	 */
	internal var actionJob: Job?  = null
	/**
	 * Pending notification string; openScreenUri nulls it once it is handled for the matching
	 * account, so it is processed at most once.
	 */
	internal var notificationStr: String? = null
	/**
	 * Set when openScreenUri switches account, so the next successful openScreenUri sends the
	 * reset event instead of the plain one and then clears the flag.
	 */
	private var resetToBeDone = false

	/**
	 * The initial state comes from two dictionary labels and the saved appearance setting.
	 */
	override suspend fun computeInitialState(): ApplicationState {
		return ApplicationState(
			title = getDictionaryLabelUseCase.invoke(Dictionary.Labels.connect),
			labelOk = getDictionaryLabelUseCase.invoke(Dictionary.Labels.use_the_password),
			appearanceMode = getAppearanceUseCase.invoke()
		)
	}

	/**
	 * Firebase is initialised before the language is set and before any setUserId call made by the
	 * account-id subscription below.
	 */
	init {
		Injector.Platform.firebaseProvider.initFirebase()
		Injector.Platform.firebaseProvider.setLang(Injector.Platform.toolsManager.defaultLocale)
		//---restart database---
		if(isAccountLoadedUseCase.invoke())
		// The if has no braces, so only this line is guarded. If an account was marked loaded by a
		// previous run, its "<id>.db" database is reopened before the reset below.
		Injector.Storage.userStorage.setDatabase("${getCurrentAccountIdUseCase.invoke()}.db", null)
		//---reset all---
		removeCurrentAccountExpiredUseCase.invoke()
		// Clearing the loaded flag keeps startCleanApp from running until a token status of
		// "false" or an account id arrives through the flows.
		saveAccountLoadedUseCase.invoke(false)
		// Runs before any flow subscription, so a version change wipes the databases before the
		// account setup reopens one.
		if(checkDatabase()) println("lifecycle checkDatabase database deleted")
		else println("lifecycle checkDatabase no need to delete database")
		// With SharingStarted.Eagerly, collection starts at once in scope. The returned shared
		// flow is not kept, so these chains exist only for their onEach side effects and stop when
		// scope is cancelled.
		GetFlowCurrentAccountExpiredUseCase()
			.invoke()
			.onEach(::onCurrentAccountTokenStatusChange)
			.flowOn(Dispatchers.Default)
			.shareIn(scope, SharingStarted.Eagerly)
		GetFlowCurrentAccountIdUseCase().invoke()
			.onEach(::onAccountIdChanged)
			.flowOn(Dispatchers.Main)
			.shareIn(scope, SharingStarted.Eagerly)
		GetFlowFieldUseCase()
			.invoke(field = "Appearance")
			.onEach(::onAppearanceChange)
			.flowOn(Dispatchers.Default)
			.shareIn(scope, SharingStarted.Eagerly)
		// Kept in actionJob so openScreenUri can cancel this collector.
		actionJob = scope.launch {
			ApplicationInjector.homeInitializedFlow.collect(HomeInitializedCollector(this@ApplicationController))
		}
		// Dialogs go into the state, so they persist across recomposition. Toasts and actions
		// below are sent as one-shot events instead.
		ApplicationInjector.dialogGenericFlow
			.onEach { updateState(ApplicationControllerClosure5x1(it)) }
			.flowOn(uiDispatcher)
			.shareIn(scope, SharingStarted.Eagerly)
		ApplicationInjector.toastGenericFlow
			.onEach { sendEvent(ApplicationControllerClosure6x1(it)) }
			.flowOn(uiDispatcher)
			.shareIn(scope, SharingStarted.Eagerly)
		ApplicationInjector.actionGenericFlow
			.onEach { sendEvent(ApplicationControllerClosure7x1(it)) }
			.flowOn(uiDispatcher)
			.shareIn(scope, SharingStarted.Eagerly)
	}

	/**
	 * Each interaction is handled in its own coroutine on uiDispatcher by a closure that gets this
	 * controller.
	 */
	override fun onInteraction(interaction: ApplicationInteraction) {
		scope.launch(uiDispatcher) {
			ApplicationControllerOnInteractionClosure(interaction, this@ApplicationController).invoke(this)
		}
	}

	internal suspend fun onAppearanceChange(value: String?){
		// A null field value, or a null from toAppearanceMode, falls back to SYSTEM.
		updateState(ApplicationControllerOnAppearanceChangeClosure2(value?.toAppearanceMode() ?: AppearanceMode.SYSTEM))
	}

	internal suspend fun onCurrentAccountTokenStatusChange(tokenStatus: String?){
		println("lifecycle token onAccountTokenExpired: $tokenStatus")
		// Null is ignored. Only the exact string "false" counts as a valid token. Any other value,
		// for example "true" or "", marks the account unloaded, stops jobs and sends the expiry
		// event.
		if(tokenStatus == null) return
		if(tokenStatus == "false"){
			saveAccountLoadedUseCase.invoke(true)
			startJobs()
		} else {
			saveAccountLoadedUseCase.invoke(false)
			stopJobs()
			sendEvent(ApplicationControllerOnCurrentAccountTokenStatusChangeClosure2)
		}
	}

	//account
	internal suspend fun onAccountIdChanged(accountId: String?){
		println("lifecycle uri onAccountIdChanged accountId: $accountId")
		// Jobs are stopped first, so the previous account's cleaning loop cannot run during the
		// switch or after logout.
		stopJobs()
		if (accountId == null){
			saveAccountLoadedUseCase.invoke(false)
			// With no account id, the event is sent only when this is not the first connection.
			if(!isFirstConnectionUseCase.invoke()) sendEvent(ApplicationControllerOnAccountIdChangedClosure2)
		} else {
			//---firebase user---
			Injector.Platform.firebaseProvider.setUserId(accountId)
			//-----set tokens----
			DataInjector.Storage.cacheClient.clear()
			// accountId must be numeric, because toInt() throws on anything else. The cache is
			// cleared and the tokens are set before the database, user and catalog steps run.
			val account = Injector.Storage.applicationStorage.provideAccountLocalStorage().getAccount(accountId.toInt())
			DataInjector.Network.remoteClient.setTokens(accessToken = account.access_token, refreshToken = account.refresh_token)
			//------check firebase token-------
			Injector.Platform.firebaseProvider.getFirebaseToken()
			//------start database----
			Injector.Storage.userStorage.setDatabase("$accountId.db", null)
			//-----app user---
			DataInjector.Manager.userManager.getUser(userId = accountId.toInt())
			//---catalog---
			downloadCatalog()
			//---background---
			scope.launch(backgroundDispatcher, block = ApplicationControllerOnAccountIdChangedClosure3())
			//notification
			openScreenUri()
			//-----jobs----
			saveAccountLoadedUseCase.invoke(true)
			// The loaded flag is saved as true just before this call because startCleanApp returns
			// early when it is false.
			startJobs()
		}
	}

	private suspend fun downloadCatalog(){
		// The collector is launched before the fetch starts, so status emitted by the fetch can
		// reach CatalogStatusCollector.
		println("lifecycle Application download catalog...")
		catalogJob?.cancel()
		catalogJob = scope.launch(uiDispatcher) { ApplicationInjector.catalogUserFlow.collect(CatalogStatusCollector(this@ApplicationController)) }
		fetchAllCatalogsUseCase.invoke()
	}

	//lifecycle
	fun onEnterApp() {
		// Marks the app foreground and restarts network monitoring. Jobs restart only if an
		// account is loaded.
		println("lifecycle uri ENTER APP ***************** isAccountLoadedUseCase: ${isAccountLoadedUseCase.invoke()} homeInitialized: $homeInitialized")
		appInForeground = true
		DataInjector.Network.remoteClient.startMonitor()
		if(isAccountLoadedUseCase.invoke()) startJobs()
	}

	fun onLeaveApp() {
		println("lifecycle uri LEAVE APP *****************")
		// Leaving the app clears the foreground flag, so openScreenUri does nothing until the app
		// is entered again.
		appInForeground = false
		DataInjector.Network.remoteClient.stopMonitor()
		stopJobs()
	}

	//screen
	fun getUrlOpinion(): String? {
		// Returns null when there is no current account or no app user for it. A missing agency
		// name becomes an empty company value.
		return GetCurrentAccountUseCase().invoke()?.let { account ->
			GetAppUserByIdUseCase().invoke(account.id)?.let { appUser ->
				val company = GetAgencyNullableByIdUseCase().invoke(appUser.agency_id)?.name ?: ""
				"https://survey.example/fr/sondageapp?champs_tracking=mobile&email=${appUser.email}&firstname=${appUser.firstname}&lastname=${appUser.lastname}&company=$company"
			}
		}
	}

	suspend fun doActionWhenEnterApp(){
		// Nothing happens until the home screen is initialised.
		if(!homeInitialized) return
		println("lifecycle uri doActionWhenEnterApp *****************************")
		DataInjector.Network.remoteClient.checkNetwork()
		//---check version---
		if(!checkVersionDisplayed()){
			//---check notification permission---
			if(displayNotificationScreenUseCase.invoke() && Injector.Platform.toolsManager.needToAskForPermissionNotification()){
				// The permission screen has priority. Otherwise, with no pending notification the
				// account count is checked, and with one the URI is opened.
				scope.launch(uiDispatcher, block = ApplicationControllerDoActionWhenEnterAppClosure2(this@ApplicationController))
			} else if(notificationStr == null) checkAccount()
			else openScreenUri()
		}
		//---check network---
		networkJob?.cancel()
		networkJob = ApplicationInjector.networkFlow
			.onEach(ApplicationControllerDoActionWhenEnterAppClosure3(this@ApplicationController))
			.flowOn(uiDispatcher)
			.launchIn(scope)
	}

	//check version
	private suspend fun checkVersionDisplayed(): Boolean {
		// Returns true only when it has put a force-update dialog into the state. An empty version
		// list returns false.
		val versions = fetchVersionsUseCase.invoke()
		if(versions.isEmpty()) return false
		val versionName = Injector.Platform.toolsManager.versionName
		val currentVersion = VersionStrCmp(versionName)
		// The code treats the first entry of the list as the latest version.
		val lastVersion = VersionStrCmp(versions.first().version)
		println("force lastVersion: ${versions.first().version} currentVersion: $versionName")
		//---check higher---
		if(!lastVersion.isHigherThan(currentVersion)){
			// When the latest version is not newer than the installed one, the skip count is reset
			// to 3 and no dialog is shown.
			SaveNbSkipUseCase().invoke(3)
			return false
		}
		//---check time---
		if(!isTimeSkipReachedUseCase.invoke()) return false
		//---check skip---
		val nbSkip = GetNbSkipUseCase().invoke()
		//---check required---
		val index = versions.indexOfFirst { it.version == currentVersion.versionName }
		val required =
			if (index <= 1 && nbSkip > 0) versions.first().required ?: false
			else true
		updateState(ApplicationControllerCheckVersionDisplayedClosure2(this, required, versions.first(), nbSkip))
		return true
	}

	/**
	 * On first run the version is only saved and false is returned. On a version change, some
	 * catalogs are removed, the new version is saved and all databases are deleted, then true is
	 * returned.
	 */
	private fun checkDatabase(): Boolean {
		val currentVersion = Injector.Platform.toolsManager.versionName
		val savedVersion = Injector.Platform.toolsManager.savedVersion
		if(savedVersion.isNullOrEmpty()){
			Injector.Platform.toolsManager.saveVersion(currentVersion); return false
		}
		println("lifecycle currentVersion: $currentVersion savedVersion: $savedVersion")
		if(currentVersion != savedVersion) {
			println("lifecycle version not the same")
			RemoveSomeCatalogNeedAfterMigrationUseCase().invoke()
			Injector.Platform.toolsManager.saveVersion(currentVersion)
			RemoveAllDatabasesUseCase().invoke()
			return true
		}
		return false
	}

	private fun checkAccount(){
		println("lifecycle uri checkAccount nbAccount: ${getNbAccountUseCase.invoke()}")
		// The expired current account is removed first, so the count excludes it. Exactly one
		// account means nothing to do. Zero or two or more accounts send the event.
		removeCurrentAccountExpiredUseCase.invoke()
		if(getNbAccountUseCase.invoke() == 1) return
		scope.launch(uiDispatcher) { sendEvent(ApplicationControllerCheckAccountClosure1x1) }
	}

	private fun notificationCanBeDisplayed(): Boolean {
		return notificationStr != null && appInForeground && homeInitialized
	}

	fun openScreenUri(){
		// The URI is opened only with a pending string, the app in foreground and home
		// initialised; otherwise notificationStr stays for a later call.
		if(!notificationCanBeDisplayed()) return
		val uri = Injector.Platform.toolsManager.stringToUri(notificationStr) ?: return
		// -1 stands for no current account, so any URI user id differs from it.
		val currentUserId = getCurrentAccountIdUseCase.invoke()?.toInt() ?: -1
		println("lifecycle uri openScreenUri: $uri currentUserId: $currentUserId appInForeground: $appInForeground homeInitialized: $homeInitialized")
		//---switch---
		if(uri.userId != currentUserId){
			getAccountByIdUseCase.invoke(uri.userId)?.let {
				println("lifecycle uri switch account")
				ApplicationInjector.switchAccount(it.id.toString())
				resetToBeDone = true
			} ?: scope.launch(backgroundDispatcher, block = ApplicationControllerOpenScreenUriClosure(uri))
			return
		}
		//---notification---
		actionJob?.let { it.cancel() }
		println("lifecycle uri do notification resetToBeDone: $resetToBeDone")
		scope.launch(uiDispatcher){
			if(resetToBeDone){
				resetToBeDone = false
				sendEvent(ApplicationControllerOpenScreenUriClosure2x1)
			} else sendEvent(ApplicationControllerOpenScreenUriClosure2x2)
		}
		// Cleared before the screen dispatch, so a second call returns at the gate instead of
		// opening the screen twice.
		notificationStr = null
		when(uri.screen){
			NotificationScreenType.USER -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure3(uri, this))
			NotificationScreenType.PRODUCT -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure4(uri, this))
			NotificationScreenType.CONTACT -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure5(uri, this))
			NotificationScreenType.LEAD -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure6(uri, this))
			NotificationScreenType.REQUEST -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure7(uri, this))
			NotificationScreenType.RESIDENCE -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure8(uri, this))
			// SETTING opens only when the URI is flagged as a setting notification.
			NotificationScreenType.SETTING -> { if(uri.isSettingNotification) scope.launch(uiDispatcher) { sendEvent(ApplicationControllerOpenScreenUriClosure9x1) }}
			NotificationScreenType.COUNTER -> {
				// COUNTER needs at least two path segments: a counter type, then an id. The casts
				// throw if a segment is not a String, and an unknown counter type opens nothing.
				if(uri.path.size >= 2){
					val counter = uri.path[0] as String
					val id = uri.path[1] as String
					when(counter){
						"product" -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure12(id, this))
						"lead" -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure10(id, this))
						"agreement" -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure13(id, this))
						"request" -> scope.launch(uiDispatcher, block = ApplicationControllerOpenScreenUriClosure11(id, this))
					}
				}
			}
			else -> {}
		}
	}

	/**
	 * startJobs and stopJobs currently drive only the cleaning loop.
	 */
	private fun startJobs(){
		println("lifecycle START JOBS....")
		startCleanApp()
	}

	private fun stopJobs(){
		println("lifecycle STOP JOBS....")
		stopCleanApp()
	}

	private fun startCleanApp(){
		// The old loop is stopped first, so calling this twice never runs two loops. The loop only
		// starts with an account loaded.
		stopCleanApp()
		if(!isAccountLoadedUseCase.invoke()) return
		cleanJob = scope.launch(backgroundDispatcher) {
			while (isActive) {
				var time = getTimeUseCase.invoke("cleaning")
				//---for the initial case---
				if(time == 0L){
					println("lifecycle CLEANING no time saved wait ${DELAY_CLEANING}")
					saveTimeUseCase.invoke("cleaning")
					delay(DELAY_CLEANING)
				}
				// minutes elapsed since the last cleaning
				val nb = Instant.fromEpochMilliseconds(time).until(Clock.System.now(), DateTimeUnit.MINUTE, TimeZone.UTC)
				// Example: the last cleaning was 25 minutes ago, so nb=25 and remaining=35, which
				// logs 0h35m and waits 2,100,000 ms before cleaning.
				if(nb < NB_HOUR * 60){
					val remaining = NB_HOUR * 60 - nb
					val hours = remaining / 60
					val minutes = remaining - (hours * 60)
					println("lifecycle CLEANING waiting ${hours}h${minutes}m...")
					delay(remaining * 60 * 1000L)
				}
				//---saved time----
				saveTimeUseCase.invoke("cleaning")
				//---action ----
				cleanIdsUseCase.invoke()
				//----delay----
				delay(DELAY_CLEANING)
			}
		}
	}

	private fun stopCleanApp(){
		cleanJob?.cancel()
		cleanJob = null
	}

	companion object {
		/**
		 * One hour in milliseconds, used for the pause after each cleaning and for the initial
		 * wait. NB_HOUR is the minimum gap in hours between cleanings.
		 */
		private const val DELAY_CLEANING = 3600_000L
		private const val NB_HOUR = 1
	}
}
