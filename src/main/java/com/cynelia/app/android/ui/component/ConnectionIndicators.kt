/*
 * Supplies what the connection button shows in each state: a thin, round-capped spinner while
 * loading, and a success mark or an error mark. The two marks take their AnimatedVisibilityScope
 * receiver and pass it to ConnectionButtonViewComposables, so they can only be called inside
 * animated-visibility content.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/**
 * The spinner of the connection button while it is loading.
 */
@Composable
internal fun ConnectionIndicator(modifier: Modifier, color: Color) {
    // The caller's modifier sets the size; the 1.5 dp stroke and the round caps are fixed.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = 1.5.dp, strokeCap = StrokeCap.Round)
}

/**
 * The check the connection button shows once connected.
 */
@Composable
internal fun AnimatedVisibilityScope.ConnectionSuccess() = ConnectionButtonViewComposables.lambda2(this)

/**
 * The cross the connection button shows when the connection failed.
 */
@Composable
internal fun AnimatedVisibilityScope.ConnectionError() = ConnectionButtonViewComposables.lambda3(this)
