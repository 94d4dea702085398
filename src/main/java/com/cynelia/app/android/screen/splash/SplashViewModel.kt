/*
 * Holds a SplashController that runs in viewModelScope, so its work ends when the view model is
 * cleared, and exposes the controller's event flow.
 */
package com.cynelia.app.android.screen.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.splash.SplashController
import com.cynelia.app.screen.splash.SplashEvent
import kotlinx.coroutines.flow.SharedFlow

class SplashViewModel : ViewModel() {

  // region Internal properties

  val event: SharedFlow<SplashEvent> get() = splashController.event

  // endregion

  // region Private properties

  private val splashController = SplashController(viewModelScope)

  // endregion
}
