/*
 * Drives the onboarding carousel from OnboardingController through its view model.
 * buildNavigationView creates the views and wires page swipes and the skip, back and continue
 * buttons to interactions. onViewCreated then collects state, which fills the pager and buttons
 * and shows or removes the ending screen, and events, which navigate. The ending screen's progress
 * animation sends EndLoadAnimation when it finishes.
 */
package com.cynelia.app.android.screen.authentification.onBoarding

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.OnboardingTabAdapter
import com.cynelia.app.android.databinding.ScreenOnboardingBinding
import com.cynelia.app.android.databinding.ScreenOnboardingEndingBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.screen.authentification.onBoarding.OnboardingEvent
import com.cynelia.app.screen.authentification.onBoarding.OnboardingInteraction
import com.cynelia.app.screen.authentification.onBoarding.OnboardingState
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * The onboarding carousel (onBoardingFragment): its pages, skip, back and continue; the last
 * page ends with a short loading screen, then login.
 */
class OnboardingFragment : NavigationFragment() {

    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * Set in buildNavigationView and only read after the view exists.
     */
    private lateinit var binding: ScreenOnboardingBinding
    /**
     * Kept on the fragment, so the same adapter is reused if the view is rebuilt.
     */
    private val tabAdapter = OnboardingTabAdapter()
    /**
     * Non-null exactly while the ending screen is attached; this keeps it from being added twice.
     */
    private var ending: ScreenOnboardingEndingBinding? = null

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val statusBarColor: Int
        get() = R.color.bg_primary.asColor(context)

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): View = ConstraintLayout(requireContext()).also { root ->
        root.fitsSystemWindows = true
        root.setBackgroundColor(R.color.bg_primary.asColor(requireContext()))
        binding = ScreenOnboardingBinding.inflate(LayoutInflater.from(requireContext()), root)
        binding.pager.adapter = tabAdapter
        // The tab configuration sets nothing, so the tabs carry no text and only follow the pages.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
        // onPageSelected also fires after a state-driven setCurrentItem. For example, pageIndex 2
        // with the pager on 1 moves to 2 and reports OnPageChange(2); the next state's pageIndex
        // then matches currentItem, so the pager is not moved again.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.onInteraction(OnboardingInteraction.OnPageChange(position))
        })
        binding.action.setOnClickListener { viewModel.onInteraction(OnboardingInteraction.Skip) }
        binding.back.setOnClickListener { viewModel.onInteraction(OnboardingInteraction.Back) }
        binding.buttonContinue.setOnClickListener { viewModel.onInteraction(OnboardingInteraction.ContinueBtn) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State and events get separate coroutines because collect never returns, so one coroutine
        // could not collect both.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(::onEvent)
            }
        }
    }

    private fun onStateChanged(state: OnboardingState) {
        tabAdapter.submitList(state.pagesList)
        // Only moves the pager when it differs from the state, so an unchanged index does not
        // retrigger the page callback.
        if (binding.pager.currentItem != state.pageIndex) binding.pager.setCurrentItem(state.pageIndex, true)
        binding.action.text = state.btnPassText
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the skip text disappears.
        binding.action.visibility = if (state.btnPassText == null) View.INVISIBLE else View.VISIBLE
        // A substitute text, when present, replaces the normal continue text.
        binding.buttonContinue.text = state.btnContinueSubstitute ?: state.btnContinueText
        manageEnding(state)
    }

    /**
     * The ending screen covers the carousel while its progress runs for the dialog's duration,
     * then reports the end of the animation.
     */
    private fun manageEnding(state: OnboardingState) {
        val dialog = state.endingDialog
        // Does nothing while the fragment has no view, or a view that is not a ViewGroup.
        val root = view as? ViewGroup ?: return
        if (dialog == null) {
            ending?.let { root.removeView(it.root) }
            ending = null
            return
        }
        // Later states that still carry the dialog leave the running animation alone instead of
        // restarting it.
        if (ending != null) return
        val endingBinding = ScreenOnboardingEndingBinding.inflate(LayoutInflater.from(requireContext()), root, false)
        endingBinding.title.text = dialog.mainText
        endingBinding.text.text = dialog.subText
        endingBinding.root.setBackgroundColor(R.color.bg_primary.asColor(requireContext()))
        // Added last and matching the parent, so it is drawn over the whole carousel.
        root.addView(endingBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ending = endingBinding
        endingBinding.progress.max = 100
        // Animates progress from 0 to 100 over durationMillis; with 2000 ms, it advances about 5
        // points every 100 ms.
        ObjectAnimator.ofInt(endingBinding.progress, "progress", 0, 100).apply {
            duration = dialog.durationMillis
            doOnEnd { viewModel.onInteraction(OnboardingInteraction.EndLoadAnimation) }
            start()
        }
    }

    private fun onEvent(event: OnboardingEvent) {
        when (event) {
            // Login receives the event's type under the "type" argument.
            OnboardingEvent.NavigateToWelcome -> navigateTo(R.id.welcomeFragment)
            is OnboardingEvent.NavigateToLogin -> navigateTo(R.id.loginFragment, args = bundleOf("type" to event.type))
        }
    }
}
