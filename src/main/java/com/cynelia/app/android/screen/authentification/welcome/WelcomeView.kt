/*
 * Welcome screen view that inflates its layout into itself, reports the two button taps as
 * WelcomeInteraction values through onInteraction, renders WelcomeState text and button styling,
 * and turns WelcomeEvent values into navigation. The host must assign onInteraction before either
 * button is tapped, because it is lateinit. onStateChanged can be called again for each new state,
 * and each call restyles both button backgrounds.
 */
package com.cynelia.app.android.screen.authentification.welcome

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ScreenWelcomeBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.screen.authentification.welcome.WelcomeEvent
import com.cynelia.app.screen.authentification.welcome.WelcomeInteraction
import com.cynelia.app.screen.authentification.welcome.WelcomeState

class WelcomeView(context: Context) : ConstraintLayout(context) {

    /**
     * Passing this as the parent attaches the inflated views directly under this ConstraintLayout.
     */
    private val binding: ScreenWelcomeBinding = ScreenWelcomeBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * A click before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (WelcomeInteraction) -> Unit

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_primary.asColor(context))

        binding.apply {
            buttonStart.setOnClickListener {
                onInteraction(WelcomeInteraction.Start)
            }

            buttonAccount.setOnClickListener { onInteraction(WelcomeInteraction.Account) }
        }
    }

    fun onEvent(event: WelcomeEvent) {
        // Only two events navigate: NavigateToOnBoarding, with slide animations for both
        // directions, and NavigateToLogin, which passes its type under the key "type". Any other
        // event is ignored.
        when (event) {
            WelcomeEvent.NavigateToOnBoarding -> {
                navigateTo(
                    R.id.onBoardingFragment,
                    enterAnim = com.cynelia.app.android.R.anim.slide_in_right,
                    exitAnim = com.cynelia.app.android.R.anim.slide_out_left_custom,
                    popupEnterAnim = com.cynelia.app.android.R.anim.slide_in_left_custom,
                    popupExitAnim = com.cynelia.app.android.R.anim.slide_out_right,
                )
            }

            is WelcomeEvent.NavigateToLogin -> navigateTo(
                R.id.loginFragment,
                args = bundleOf(
                    "type" to event.type
                )
            )

            else -> Unit
        }
    }

    fun onStateChanged(state: WelcomeState) {
        binding.apply {
            title.setText(state.title)
            subtitle.setText(state.subTitle)

            buttonStart.apply {
                setText(state.buttonStart)

                // The !! throws a NullPointerException if the button has no background drawable.
                val drawable = background!!
                drawable.overrideColor(R.color.green.asColor(this@WelcomeView.context))
                // Both buttons use the same 61 dp corner radius, so they differ only in fill and
                // stroke.
                drawable.overrideCorners(radius = 61.getDpf())
                // A stroke width of 0 gives the start button no visible border, so the grey colour
                // shows only if the width is raised.
                drawable.overrideStroke(width = 0.getDp(), color = R.color.grey_shape_2.asColor(this@WelcomeView.context))
            }

            buttonAccount.apply {
                setText(state.buttonAccount)

                val drawable = background!!
                drawable.overrideColor(R.color.bg_primary.asColor(this@WelcomeView.context))
                drawable.overrideCorners(radius = 61.getDpf())
                // The account button keeps the page background as its fill and gets a 1 dp border,
                // which sets it apart from the green start button.
                drawable.overrideStroke(width = 1.getDp(), color = R.color.grey_shape_5.asColor(this@WelcomeView.context))
            }
        }
    }
}
