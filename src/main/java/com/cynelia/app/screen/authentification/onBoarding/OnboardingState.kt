/*
 * Immutable onboarding screen snapshot: pages, current page index, optional ending dialog and
 * button labels.
 */
package com.cynelia.app.screen.authentification.onBoarding

import com.cynelia.app.models.onboarding.OnboardingEndingDialog
import com.cynelia.app.models.onboarding.OnboardingPage

data class OnboardingState(
    val pagesList :  List<OnboardingPage>,
    val pageIndex :  Int,
    val endingDialog : OnboardingEndingDialog? = null,
    val btnPassText: String? = null,
    val btnContinueText: String,
    val btnContinueSubstitute: String? = null,
)
