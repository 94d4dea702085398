/*
 * Supplies the animation spec for a Dp value that animates across LoginConnection state changes.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.cynelia.app.models.authentification.LoginConnection

/**
 * Every segment gets a spring with stiffness 400 and the default damping ratio, whatever its
 * initial and target states.
 */
internal val ConnectionButtonViewConnectionButtonViewHorizontalContentPaddingClosure2:
    @Composable Transition.Segment<LoginConnection>.() -> FiniteAnimationSpec<Dp> =
    { spring(stiffness = 400f) }
