/*
 * Splash screen layout. It inflates the splash binding into itself and paints its background
 * colorPrimaryDark. It then turns each SplashEvent it receives into navigation to the welcome,
 * login or main destination.
 */
package com.cynelia.app.android.screen.splash

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.NavigationSplashBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.screen.splash.SplashEvent

/**
 * The only constructor takes a Context, so the lint check for the XML-inflation constructors is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
class SplashView(context: Context) : ConstraintLayout(context) {

  // region Private properties

  private val binding = NavigationSplashBinding.inflate(LayoutInflater.from(context), this)

  // endregion

  // region Class life cycle

  init {
    setBackgroundColor(R.color.colorPrimaryDark.asColor(context))
  }

  // endregion

  // region Internal functions

  fun onEvent(event: SplashEvent) {
    // Events without a case here cause no navigation.
    when (event) {
      SplashEvent.NavigateToWelcome -> navigateTo(R.id.welcomeFragment)
      is SplashEvent.NavigateToLogin -> navigateTo(R.id.loginFragment, args = bundleOf("type" to event.type))
      SplashEvent.NavigateToHome -> navigateTo(R.id.mainFragment)
      else -> {}
    }
  }

  // endregion
}
