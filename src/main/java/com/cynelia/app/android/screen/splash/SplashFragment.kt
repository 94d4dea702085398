/*
 * Runs the splash screen. It builds a SplashView as its layout and gets a SplashViewModel. Once
 * the view exists, it passes each SplashEvent from the view model's flow to that view, which
 * navigates. The status bar and navigation bar both use colorPrimaryDark.
 */
package com.cynelia.app.android.screen.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * The cast in splashView works only while the fragment's root view is the SplashView made by
 * buildNavigationView.
 */
class SplashFragment : NavigationFragment() {

  // region Private properties

  private val splashView get() = view as SplashView

  // endregion

  // region Override properties

  override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

  override val statusBarColor get() = R.color.colorPrimaryDark.asColor(context)

  override val navigationBarMode get() = NavigationBarMode.Color(R.color.colorPrimaryDark)

  // endregion

  // region Override function

  override fun buildNavigationView(): SplashView {
    // The view needs a context when it is built, so this must not run before the fragment is
    // attached.
    return SplashView(requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection runs while the view lifecycle is at least CREATED. It is cancelled when the
      // view is destroyed, so events never reach a view that has been torn down.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.event.collect { splashView.onEvent(it) }
      }
    }
  }

  // endregion

  // region Private properties

  private val viewModel: SplashViewModel by viewModels()

  // endregion
}
