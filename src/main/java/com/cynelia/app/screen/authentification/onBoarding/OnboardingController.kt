/*
 * Runs the onboarding screen. It builds a fixed list of pages from dictionary labels and exposes
 * the current page index and button labels as state. User interactions become page moves,
 * navigation events or the ending dialog. Every move changes the shared pageIndex and then calls
 * updateStateToPage, which reads it to push a new state. Continuing from the offline-mode page
 * opens the ending dialog. When that animation ends, first connection is disabled and, after a
 * short delay, a further UI-dispatcher step is launched. Skip also disables first connection, then
 * navigates to login.
 */
package com.cynelia.app.screen.authentification.onBoarding

import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.models.onboarding.OnboardingEndingDialog
import com.cynelia.app.models.onboarding.OnboardingPage
import com.cynelia.app.models.onboarding.PageType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.DisableFirstConnectionUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

class OnboardingController(
	scope: CoroutineScope,
	internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
): Controller<OnboardingState, OnboardingEvent, OnboardingInteraction>(scope) {

	companion object {
		/**
		 * The delay, in milliseconds, between the end of the load animation and the follow-up UI
		 * step.
		 */
		const val DURATION_ANIM_CHECK_MILLIS = 1000L
		/**
		 * The duration of the ending dialog's load animation, passed into OnboardingEndingDialog.
		 */
		const val DURATION_ANIM_LOAD_MILLIS = 4000L
	}

	/**
	 * Uses a default GetDictionaryLabelUseCase when none is supplied.
	 */
	constructor(scope: CoroutineScope): this(scope, GetDictionaryLabelUseCase())

	/**
	 * This index into pagesList is read by updateStateToPage. Back and OnPageChange keep it inside
	 * 0 until pagesList.size.
	 */
	internal var pageIndex = 0
	/**
	 * The list is built once, during construction, from the constructor's use case.
	 */
	private val pagesList = buildPagesList()

	override suspend fun computeInitialState(): OnboardingState {
		return OnboardingState(
			pagesList = pagesList,
			pageIndex = pageIndex,
			btnContinueText = getDictionaryLabelUseCase(Dictionary.Labels.continue_),
			btnPassText = getDictionaryLabelUseCase(Dictionary.Labels.skip)
		)
	}

	override fun onInteraction(interaction: OnboardingInteraction) {
		when(interaction) {
			OnboardingInteraction.Skip -> {
				// The first-connection flag is cleared before the login navigation event is sent.
				DisableFirstConnectionUseCase().invoke()
				scope.launch(uiDispatcher) {
					sendEvent { OnboardingEvent.NavigateToLogin(LoginOpenType.DEFAULT) }
				}
			}

			OnboardingInteraction.Back -> {
				// On the first page, Back leaves onboarding for the welcome screen instead of
				// going below zero.
				if(pageIndex == 0) {
					scope.launch(uiDispatcher) { sendEvent { OnboardingEvent.NavigateToWelcome } }
				} else {
					scope.launch(uiDispatcher){
						pageIndex--
						updateStateToPage()
					}
				}
			}

			OnboardingInteraction.ContinueBtn -> {
				// Offline mode is the last page, so Continue there opens the ending dialog.
				// Otherwise the index goes forward, for example from 0 to 1.
				if (pagesList[pageIndex].type == PageType.OFFLINE_MODE) { ending()
				} else {scope.launch(uiDispatcher) {pageIndex++
					updateStateToPage()
				}}

			}

			is OnboardingInteraction.OnPageChange -> {
				// A page outside the list is ignored: with two pages, page 2 changes nothing.
				if (interaction.page in 0 until pagesList.size) {
					pageIndex = interaction.page
					updateStateToPage()
				}
			}

			OnboardingInteraction.EndLoadAnimation -> {
				DisableFirstConnectionUseCase().invoke()

				scope.launch {
					// This wait runs in the scope's own context before the switch to the UI
					// dispatcher.
					delay(DURATION_ANIM_CHECK_MILLIS)
					scope.launch(uiDispatcher, block = OnboardingControllerOnInteractionClosure5x1(this@OnboardingController))
				}
			}
		}
	}

	private fun ending() {
		scope.launch(uiDispatcher) {
			updateState {
				// The page list and index are kept; only the ending dialog is added.
				state.value.copy(endingDialog = OnboardingEndingDialog(
					durationMillis = DURATION_ANIM_LOAD_MILLIS,
					mainText = getDictionaryLabelUseCase(Dictionary.Labels.ready_cynelia),
					subText = getDictionaryLabelUseCase(Dictionary.Labels.ready_cynelia_text)
				))
			}
		}
	}

	/**
	 * The list order sets the navigation order: index 0 is sort and search, and index 1 is offline
	 * mode.
	 */
	private fun buildPagesList() = listOf(
		OnboardingPage(
			type =  PageType.SORT_AND_SEARCH,
			title = getDictionaryLabelUseCase(Dictionary.Labels.sort_and_search),
			text = getDictionaryLabelUseCase(Dictionary.Labels.sort_and_search_text)
		),
		OnboardingPage(
			PageType.OFFLINE_MODE,
			getDictionaryLabelUseCase(Dictionary.Labels.offline_mode),
			getDictionaryLabelUseCase(Dictionary.Labels.offline_mode_text)
		)
	)

	private fun updateStateToPage() {
		// Labels are fetched again on every page update. The continue substitute starts as null.
		val btnPassText = AtomicReference<String?>(getDictionaryLabelUseCase(Dictionary.Labels.skip))
		val btnContinueText = AtomicReference<String?>(getDictionaryLabelUseCase(Dictionary.Labels.continue_))
		val btnContinueSubstitue = AtomicReference<String?>(null)
		when(pagesList[pageIndex].type) {
			PageType.SORT_AND_SEARCH -> {}
			PageType.OFFLINE_MODE -> {}
			PageType.ENABLE_NOTIFICATIONS -> {}
		}
		scope.launch(uiDispatcher){
			updateState(OnboardingControllerUpdateStateToPageClosure1x1(
				this@OnboardingController,
				btnPassText,
				btnContinueText,
				btnContinueSubstitue
			))
		}

	}
}
