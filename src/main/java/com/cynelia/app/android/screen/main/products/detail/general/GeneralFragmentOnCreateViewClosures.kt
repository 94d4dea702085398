/*
 * Supplies the callbacks for the General tab's Compose content, each as a small class that
 * implements a function type. Most of them capture the GeneralFragment and read its viewModel only
 * when invoked. The fullscreen, close and more-info ones capture a view model directly.
 * Interactions flow into GeneralViewModel, its form model, the fullscreen model or the more-info
 * model. The last class collects more-info events and hands them back with the fragment.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.cynelia.app.android.screen.main.products.detail.general.fullscreen.FullScreen
import com.cynelia.app.android.screen.main.products.detail.general.fullscreen.FullscreenViewModel
import com.cynelia.app.android.ui.screen.moreInfo.MoreInfoViewModel
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.moreInfo.MoreInfoInteraction
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralInteraction
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Passes each form interaction of the general tab to its form view model.
 */
internal class GeneralFragmentOnCreateViewClosure1x1x1x1x1(private val fragment: GeneralFragment) : (FormInteraction) -> Unit {
    override fun invoke(interaction: FormInteraction) = fragment.viewModel.formViewModel.onInteraction(interaction)
}

/**
 * Reads fragment.viewModel at call time, so it reaches the model of whichever fragment it was
 * given.
 */
internal class GeneralFragmentOnCreateViewClosure1x1x1x1x2(private val fragment: GeneralFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onInteraction(ProductGeneralInteraction.ToggleCart)
}

internal class GeneralFragmentOnCreateViewClosure1x1x1x1x3(private val fragment: GeneralFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onInteraction(ProductGeneralInteraction.ToggleBookmark)
}

/**
 * Closing the fullscreen gallery gives the orientation back to portrait.
 */
internal class GeneralFragmentOnCreateViewClosure1x1x1x1x4x1(private val fragment: GeneralFragment) : () -> Unit {
    override fun invoke() {
        // requestedOrientation applies to the whole activity, so portrait is restored for every
        // screen in it, not only for this tab.
        fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fragment.viewModel.onInteraction(ProductGeneralInteraction.DismissFullscreen)
    }
}

/**
 * state.value is read inside the composable, so FullScreen recomposes whenever the given State
 * changes.
 */
internal class GeneralFragmentOnCreateViewClosure1x1x1x1x4x2(
    private val state: State<FullscreenState>,
    private val viewModel: FullscreenViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FullScreen(
            modifier = Modifier.fillMaxSize(),
            fullscreenState = state.value,
            onInteraction = { viewModel.onInteraction(it) },
        )
    }
}

/**
 * Acts like a tap on the close button in the more-info dialog's header.
 */
internal class GeneralFragmentOnCreateViewClosure1x1x1x1x5(private val viewModel: MoreInfoViewModel) : () -> Unit {
    override fun invoke() = viewModel.onInteraction(MoreInfoInteraction.OnHeader(HeaderDataType.Close))
}

/**
 * Collects the "more info" dialog's events (and its form's) and handles them with the fragment.
 */
internal class GeneralFragmentOnCreateViewClosure1x1x1x1x6x1x1x1(
    private val viewModel: MoreInfoViewModel,
    private val fragment: GeneralFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused. The call returns only when event completes or the collecting
     * coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.event.collect { viewModel.onEvent(it, fragment) }
    }
}
