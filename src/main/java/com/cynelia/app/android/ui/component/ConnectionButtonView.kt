/*
 * Draws a login button whose content follows a LoginConnection state. ConnectionButtonView builds
 * one Transition keyed on the connection value and passes it to four private content composables.
 * Each one shows its own content through transition.AnimatedVisibility only while its predicate
 * matches, and all four are stacked in one centered Box, so outgoing and incoming content
 * cross-fade in the same spot. The horizontal padding animates on that same transition, but the
 * container color is picked straight from the connection. The previews render single content
 * pieces with fixed-target transitions.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.models.authentification.LoginConnection

@Composable
fun ConnectionButtonView(
    modifier: Modifier,
    label: String,
    connection: LoginConnection,
    onClick: () -> Unit,
) {
    // This runs on every recomposition, not only when the connection changes, so the same state
    // can print several times.
    println("ConnectionButtonView connection: $connection")

    // `transition` drives the master state, and keeps all the sub-animations in sync.
    val transition = updateTransition(targetState = connection, label = "master transition")
    // Padding is 12.dp for Loading, Error and Success and 16.dp otherwise. A change from Idle to
    // Loading springs it from 16.dp down to 12.dp, alongside the content fades.
    val horizontalContentPadding by transition.animateDp(
        transitionSpec = { spring(stiffness = SpringStiffness) },
        label = "button's content padding",
    ) { state ->
        when (state) {
            // The container-color when below lists six states with no else, so this else branch
            // covers Idle, IdleDisable and Restore.
            LoginConnection.Loading, is LoginConnection.Error, LoginConnection.Success -> 12.dp
            else -> 16.dp
        }
    }

    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 1.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = when (connection) {
                is LoginConnection.Error -> localThemeMode.current.functionalError
                LoginConnection.Idle -> localThemeMode.current.brandPrimary
                LoginConnection.IdleDisable -> localThemeMode.current.bgDisabled
                LoginConnection.Loading -> localThemeMode.current.brandPrimary
                LoginConnection.Restore -> localThemeMode.current.brandPrimary
                LoginConnection.Success -> localThemeMode.current.brandPrimary
            },
            disabledContainerColor = localThemeMode.current.bgDisabled,
        ),
        contentPadding = PaddingValues(horizontal = horizontalContentPadding, vertical = 0.dp),
    ) {
        // The order sets the drawing order: PrimaryContent is drawn last, on top, while it fades
        // in over a leaving spinner or icon.
        Box(contentAlignment = Alignment.Center) {
            LoadingContent(transition)

            SuccessContent(transition)

            ErrorContent(transition)

            PrimaryContent(label, transition)
        }
    }
}

@Composable
private fun LoadingContent(transition: Transition<LoginConnection>) {
    // The 0.1f visibility threshold lets the alpha spring count as finished once it is within 0.1
    // of zero. The spinner is then removed a little before it is fully transparent.
    transition.AnimatedVisibility(
        visible = { state: LoginConnection -> state == LoginConnection.Loading },
        enter = fadeIn(),
        exit = fadeOut(animationSpec = spring(stiffness = SpringStiffness, visibilityThreshold = 0.1f)),
        content = {
            ConnectionIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.surface,
            )
        },
    )
}


@Composable
private fun SuccessContent(transition: Transition<LoginConnection>) {
    // Content is shown only for the Success state, with the same fade timing as the loading
    // spinner.
    transition.AnimatedVisibility(
        visible = { state: LoginConnection -> state == LoginConnection.Success },
        modifier = Modifier,
        enter = fadeIn(),
        exit = fadeOut(animationSpec = spring(stiffness = SpringStiffness, visibilityThreshold = 0.1f)),
        content = { ConnectionSuccess() },
    )
}


@Composable
private fun ErrorContent(transition: Transition<LoginConnection>) {
    // An is-check is used because Error carries data, so any Error instance shows the error
    // content.
    transition.AnimatedVisibility(
        visible = { state: LoginConnection -> state is LoginConnection.Error },
        modifier = Modifier,
        enter = fadeIn(),
        exit = fadeOut(animationSpec = spring(stiffness = SpringStiffness, visibilityThreshold = 0.1f)),
        content = { ConnectionError() },
    )
}

@Composable
private fun PrimaryContent(
    label: String,
    transition: Transition<LoginConnection>,
) {
    // The label is visible for Idle, IdleDisable and Restore. It enters by expanding from the
    // center with damping 0.5, which overshoots a little, and exits by shrinking toward the
    // center, so the content width narrows toward the spinner or icon. Text color reads
    // transition.targetState, so only Idle uses neutralBlack. The color flips as soon as the
    // target changes, even while the label is still fading out.
    transition.AnimatedVisibility(
        visible = { state: LoginConnection ->
            state == LoginConnection.Idle || state == LoginConnection.IdleDisable || state == LoginConnection.Restore
        },
        modifier = Modifier,
        enter = fadeIn() +
            expandHorizontally(
                animationSpec = spring(dampingRatio = 0.5f, stiffness = SpringStiffness, visibilityThreshold = IntSize.VisibilityThreshold),
                expandFrom = Alignment.CenterHorizontally,
            ),
        exit = fadeOut(animationSpec = spring(stiffness = SpringStiffness, visibilityThreshold = 0.1f)) +
            shrinkHorizontally(
                animationSpec = spring(stiffness = SpringStiffness, visibilityThreshold = IntSize.VisibilityThreshold),
                shrinkTowards = Alignment.CenterHorizontally,
            ),
        content = {
            val isIdle = transition.targetState is LoginConnection.Idle
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = spaceM),
                color = if (isIdle) localThemeMode.current.neutralBlack else localThemeMode.current.labelTertiary,
                textAlign = TextAlign.Center,
                style = bodyLSemiBold,
            )
        },
    )
}

/**
 * A fresh updateTransition starts with its current state equal to its target, so the label appears
 * already settled with no enter animation.
 */
@PreviewNexusDefault
@Composable
private fun PrimaryButtonPreview() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        PrimaryContent(
            label = "Se connecter",
            transition = updateTransition(targetState = LoginConnection.Idle, label = "master transition"),
        )
    }
}

@PreviewNexusDefault
@Composable
private fun PrimaryDisabledButtonPreview() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        PrimaryContent(
            label = "Se connecter",
            transition = updateTransition(targetState = LoginConnection.IdleDisable, label = "master transition"),
        )
    }
}

/**
 * This preview renders the whole button, so it shows the Loading container color and 12.dp padding
 * around the spinner.
 */
@PreviewNexusDefault
@Preview
@Composable
private fun LoadingButtonPreview() {
    Box(contentAlignment = Alignment.Center) {
        ConnectionButtonView(
            modifier = Modifier,
            label = "Se connecter",
            connection = LoginConnection.Loading,
            onClick = {},
        )
    }
}

@PreviewNexusDefault
@Composable
private fun SuccessButtonPreview() {
    // The cast types the transition as Transition<LoginConnection>, which is the parameter type
    // SuccessContent expects.
    Box(contentAlignment = Alignment.Center) {
        SuccessContent(
            transition = updateTransition(targetState = LoginConnection.Success as LoginConnection, label = "master transition"),
        )
    }
}

@PreviewNexusDefault
@Composable
private fun ErrorButtonPreview() {
    Box(contentAlignment = Alignment.Center) {
        ErrorContent(
            transition = updateTransition(targetState = LoginConnection.Error(""), label = "master transition"),
        )
    }
}

/**
 * This value is shared by the padding spring, every fade-out and both size changes, so they settle
 * at a similar pace; 400f equals Spring.StiffnessMediumLow.
 */
private const val SpringStiffness = 400f
