/*
 * Draws the login form purely from LoginState and keeps no state of its own. The text fields show
 * state.username and state.password, and each keystroke goes out as an interaction, so the text
 * only changes once the caller feeds back a new state. The back header, checkbox, connect and
 * Microsoft buttons likewise only emit interactions. What the user sees of a connection attempt
 * comes from state.connection: an Error shows its message, and Loading disables the Microsoft
 * button.
 */
package com.cynelia.app.android.screen.authentification.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.cynelia.app.android.ui.component.ConnectionButtonView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceL
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.titleL
import com.cynelia.app.models.authentification.LoginConnection
import com.cynelia.app.screen.authentification.login.LoginInteraction
import com.cynelia.app.screen.authentification.login.LoginState

/**
 * The login form: the account signed in again (if any), username and password, "stay connected",
 * the connection button and the Microsoft sign-in. Every change goes out as a LoginInteraction.
 */
@Composable
fun LoginScreen(
    modifier: Modifier,
    state: LoginState,
    onInteraction: (LoginInteraction) -> Unit,
) {
    val theme = localThemeMode.current
    // Scrolls the whole form when its content is taller than the space given by modifier.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // The header is drawn only when the state has one, and any interaction it reports is
        // turned into OnBack.
        state.header?.let { header ->
            HeaderView(modifier = Modifier.fillMaxWidth(), data = header, onInteraction = { onInteraction(LoginInteraction.OnBack) })
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(spaceL),
            verticalArrangement = Arrangement.spacedBy(spaceM),
        ) {
            // The account's user name is shown as a centred title only when the state carries an
            // account.
            state.account?.let { account ->
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = account.userName,
                    style = titleL,
                    color = theme.labelPrimaryDark,
                    textAlign = TextAlign.Center,
                )
            }
            // A controlled field: the typed text is sent as OnUsernameChange, and if the caller
            // does not update state.username, the field keeps showing the old value.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.username,
                onValueChange = { onInteraction(LoginInteraction.OnUsernameChange(it)) },
                label = { Text(state.usernameLabel) },
                singleLine = true,
            )
            // Shown masked with a password keyboard, and controlled the same way through
            // OnPasswordChange.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.password,
                onValueChange = { onInteraction(LoginInteraction.OnPasswordChange(it)) },
                label = { Text(state.passwordLabel) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The interaction carries no value, so the new checked state only appears when the
                // next state sets stayConnected.isChecked.
                Checkbox(
                    checked = state.stayConnected.isChecked,
                    onCheckedChange = { onInteraction(LoginInteraction.OnStayConnectedChange) },
                )
                Text(text = state.stayConnected.label, style = bodyMRegular, color = theme.labelPrimaryDark)
            }
            // The warning needs both displayWarning true and a non-null warning text.
            if (state.displayWarning) {
                state.warning?.let { Text(text = it, style = bodyMRegular, color = theme.functionalWarning) }
            }
            (state.connection as? LoginConnection.Error)?.let {
                // The error message is shown only while connection is an Error.
                Text(text = it.error, style = bodyMRegular, color = theme.functionalError)
            }
            // The button receives the whole connection value along with the label and reports a
            // tap as OnConnect.
            ConnectionButtonView(
                modifier = Modifier.fillMaxWidth(),
                label = state.connectLabel,
                connection = state.connection,
                onClick = { onInteraction(LoginInteraction.OnConnect) },
            )
            // Disabled while connection is Loading, so a Microsoft sign-in cannot start during a
            // running connection.
            OutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onInteraction(LoginInteraction.OnMicrosoft) },
                enabled = state.connection != LoginConnection.Loading,
            ) {
                Text(text = state.microsoftLabel, style = bodyLSemiBold, color = theme.labelPrimaryDark)
            }
        }
    }
}
