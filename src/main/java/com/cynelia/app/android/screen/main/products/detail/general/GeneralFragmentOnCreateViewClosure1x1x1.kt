/*
 * Composable body that fills a Box with a product form, a cart and bookmark button pinned to the
 * bottom, and up to two full-screen dialogs. It reads the fragment view model's state and its form
 * state as Compose state, so each emission recomposes this body. A non-null fullscreen value opens
 * a dialog backed by a FullscreenViewModel. A non-null moreInfo value opens a dialog backed by a
 * MoreInfoViewModel.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.cynelia.app.android.extensions.dropShadow
import com.cynelia.app.android.screen.main.products.detail.general.fullscreen.FullscreenViewModel
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.screen.dialog.DialogFullScreen
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.android.ui.screen.moreInfo.MoreInfoScreen
import com.cynelia.app.android.ui.screen.moreInfo.MoreInfoViewModel

import kotlinx.coroutines.launch

internal class GeneralFragmentOnCreateViewClosure1x1x1(
    private val fragment: GeneralFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val state by fragment.viewModel.state.collectAsState()
        val formState by fragment.viewModel.formViewModel.state.collectAsState()
        // Box draws its children in order, so the button is drawn over the form and any dialog
        // comes after both.
        Box(
            Modifier.fillMaxSize()
        ) {
            FormScreen(
                modifier = Modifier.fillMaxSize(),
                state = formState,
                onInteraction = GeneralFragmentOnCreateViewClosure1x1x1x1x1(fragment),
            )
            // Arguments go by position: modifier, carted flag, bookmarked flag, then two handler
            // objects that each hold the fragment; the shadow uses a rounded shape with 91dp
            // corners in black at 15% alpha.
            ButtonCartBookmarkView(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = spaceM)
                    .dropShadow(
                        RoundedCornerShape(91.dp),
                        Color.Black.copy(0.15f),
                        18.dp,
                        8.dp,
                        0.dp,
                    ),
                state.isCarted,
                state.isBookmarked,
                GeneralFragmentOnCreateViewClosure1x1x1x1x2(fragment),
                GeneralFragmentOnCreateViewClosure1x1x1x1x3(fragment),
            )
            // This block runs again on every recomposition while fullscreen is set, so the
            // orientation request is repeated each time.
            state.fullscreen?.let { fullscreen ->
                // Let the device rotate freely while the gallery is shown
                fragment.requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                // remember has no keys, so the view model is built from the id and fullscreen
                // values seen when this branch enters composition; later changes reach it only
                // after the branch leaves and comes back.
                val vmFullScreen = remember {
                    FullscreenViewModel(
                        state.id,
                        fullscreen,
                    )
                }
                // Kept as a State object rather than delegated, so the content closure receives it
                // and reads the current value itself.
                val stateFullScreen = vmFullScreen.state.collectAsState()
                DialogFullScreen(
                    onDismissRequest = GeneralFragmentOnCreateViewClosure1x1x1x1x4x1(fragment),
                    content = { GeneralFragmentOnCreateViewClosure1x1x1x1x4x2(stateFullScreen, vmFullScreen)() },
                )
            }
            if (state.moreInfo != null) {
                // The non-null assertion holds because of the null check just above; as with the
                // gallery, the model is built once while this branch stays composed.
                val vmMoreInfo = remember {
                    MoreInfoViewModel(
                        state.moreInfo!!
                    )
                }
                val stateMoreInfo by vmMoreInfo.state.collectAsState()
                val stateMoreInfoForm by vmMoreInfo.formViewModel.state.collectAsState()
                DialogFullScreen(
                    onDismissRequest = GeneralFragmentOnCreateViewClosure1x1x1x1x5(vmMoreInfo),
                ) {
                    // Keyed on vmMoreInfo, so the launch happens once per view model instance; the
                    // coroutine belongs to the view lifecycle scope, not to this effect.
                    LaunchedEffect(vmMoreInfo) {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // repeatOnLifecycle starts the block when the view lifecycle reaches
                            // CREATED, cancels it when it drops below, and restarts it on return.
                            fragment.viewLifecycleOwner.repeatOnLifecycle(
                                Lifecycle.State.CREATED,
                                block = GeneralFragmentOnCreateViewClosure1x1x1x1x6x1x1x1(vmMoreInfo, fragment),
                            )
                        }
                    }
                    // Screen interactions go to vmMoreInfo and form interactions go to its
                    // formViewModel, matching the two states passed in.
                    MoreInfoScreen(
                        modifier = Modifier.fillMaxSize(),
                        moreInfoState = stateMoreInfo,
                        moreInfoInteraction = { moreInfoInteraction ->
                            vmMoreInfo.onInteraction(moreInfoInteraction)
                        },
                        formState = stateMoreInfoForm,
                        formInteraction = { formInteraction ->
                            vmMoreInfo.formViewModel.onInteraction(formInteraction)
                        },
                    )
                }
            }
        }
    }

}
